/*
 * Drives a paged alarm list through a list proxy. refresh takes parameters from the proxy's
 * refresh builder and sends results to its refresh observer; loadMore uses the require builder and
 * observer the same way.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.IKeyAppListProxy;
import com.eltalix.hdheating.model.alarm.AlarmInfoModel;

import app.di.BasePresenter;
import app.di.PresenterInjector;

import java.util.TreeMap;

import framework.rx.RxUtils;

public class AlarmPresenter extends BasePresenter<Object> implements PresenterInjector {

    public AlarmPresenter(App context) {

    }

    public IKeyAppListProxy listProxy;

    /**
     * Built on first use from the view present at that call; the view must implement
     * IKeyAppListProxy.IAppListView or the cast fails.
     */
    public final IKeyAppListProxy<AlarmInfoModel.ResultBean> getListProxy() {
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy(
                    (IKeyAppListProxy.IAppListView) getView(), this);
        }
        return listProxy;
    }

    public void refresh() {
        TreeMap params = getListProxy().getRefreshBuild().build().toRequestMap();
        RxUtils.subscribe(apiClient.getAlarmInfos(params),
                getListProxy().createRefreshListDataObserver().setErrorUIReference(getView()).setShow(false));
    }

    public void loadMore() {
        TreeMap params = getListProxy().getRequireBuild().build().toRequestMap();
        RxUtils.subscribe(apiClient.getAlarmInfos(params),
                getListProxy().createRequireListDataObserver().setErrorUIReference(getView()).setShow(false));

    }
}
