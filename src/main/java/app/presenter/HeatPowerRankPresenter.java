/*
 * Pages a heat power ranking list for a chosen rank type through a list proxy. refresh uses the
 * proxy's refresh builder and observer, and loadMore uses its require builder and observer.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.IKeyAppListProxy;
import com.eltalix.hdheating.model.heat.rank.HeatPowerRank;

import app.di.BasePresenter;
import app.di.PresenterInjector;

import java.util.TreeMap;

import framework.rx.RxUtils;

public class HeatPowerRankPresenter extends BasePresenter<Object> implements PresenterInjector {

    public HeatPowerRankPresenter(App context) {

    }

    public IKeyAppListProxy listProxy;

    /**
     * Created lazily from the view present at the first call; the view must implement
     * IKeyAppListProxy.IAppListView for the cast to succeed.
     */
    public final IKeyAppListProxy<HeatPowerRank.ResultBean> getListProxy() {
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy(
                    (IKeyAppListProxy.IAppListView) getView(), this);
        }
        return listProxy;
    }

    public void refresh(int rankType) {
        TreeMap params = getListProxy().getRefreshBuild().build().toRequestMap();
        // rankType is passed to the API beside the paging map rather than inside it.
        RxUtils.subscribe(apiClient.getHeatPowerRanking(params, rankType),
                getListProxy().createRefreshListDataObserver().setErrorUIReference(getView()).setShow(false));
    }

    public void loadMore(int rankType) {
        TreeMap params = getListProxy().getRequireBuild().build().toRequestMap();
        RxUtils.subscribe(apiClient.getHeatPowerRanking(params, rankType),
                getListProxy().createRequireListDataObserver().setErrorUIReference(getView()).setShow(false));

    }
}
