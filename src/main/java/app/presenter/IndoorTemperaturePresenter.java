/*
 * Pages an indoor temperature list through a list proxy. Parameters are sent as a request body
 * rather than a query map. refresh uses the proxy's refresh builder and observer, and loadMore
 * uses the require builder and observer.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.IKeyAppListProxy;
import com.eltalix.hdheating.model.indoor.BaseIndoorTemperatureModel;

import app.di.BasePresenter;
import app.di.PresenterInjector;

import okhttp3.RequestBody;

import framework.rx.RxUtils;

public class IndoorTemperaturePresenter extends BasePresenter<Object> implements PresenterInjector {

    public IndoorTemperaturePresenter(App context) {

    }

    public IKeyAppListProxy listProxy;

    /**
     * Lazily created from the view present at the first call, which must implement
     * IKeyAppListProxy.IAppListView.
     */
    public final IKeyAppListProxy<BaseIndoorTemperatureModel> getListProxy() {
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy(
                    (IKeyAppListProxy.IAppListView) getView(), this);
        }
        return listProxy;
    }

    public void refresh() {
        // The body is built from the refresh builder's parameters, and its results go to the
        // refresh observer.
        RequestBody params = getListProxy().getRefreshBuild().build().toRequestBody();
        RxUtils.subscribe(apiClient.getIndoorTemperatureList(params),
                getListProxy().createRefreshListDataObserver().setErrorUIReference(getView()).setShow(false));
    }

    public void loadMore() {
        RequestBody params = getListProxy().getRequireBuild().build().toRequestBody();
        RxUtils.subscribe(apiClient.getIndoorTemperatureList(params),
                getListProxy().createRequireListDataObserver().setErrorUIReference(getView()).setShow(false));

    }
}
