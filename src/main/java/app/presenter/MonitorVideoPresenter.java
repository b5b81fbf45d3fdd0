/*
 * Pages a monitor video list and flattens each page into one row list. Every result that reports
 * children is followed by those children, and results without children are left out. refresh and
 * loadMore apply the same mapping and differ only in the builder and observer they take from the
 * list proxy, which is built lazily from the view.
 */
package app.presenter;

import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.AppList;
import com.eltalix.hdheating.model.IKeyAppListProxy;
import com.eltalix.hdheating.model.monitor.BaseMonitorModel;
import com.eltalix.hdheating.model.monitor.MonitorVideoModel;

import app.di.BasePresenter;
import app.di.PresenterInjector;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import framework.rx.RxUtils;

public class MonitorVideoPresenter extends BasePresenter<Object> implements PresenterInjector {

    public MonitorVideoPresenter(App context) {

    }

    public IKeyAppListProxy listProxy;

    /**
     * The view must implement IKeyAppListProxy.IAppListView, since it is cast when the proxy is
     * first made.
     */
    public final IKeyAppListProxy<BaseMonitorModel> getListProxy() {
        if (listProxy == null) {
            listProxy = new IKeyAppListProxy(
                    (IKeyAppListProxy.IAppListView) getView(), this);
        }
        return listProxy;
    }

    public void refresh() {
        TreeMap params = getListProxy().getRefreshBuild().build().toRequestMap();
        RxUtils.subscribe(
                apiClient.getMonitorVideo(params)
                        .map(new Function<MonitorVideoModel, AppList<BaseMonitorModel>>() {
                            @Override
                            public AppList<BaseMonitorModel> apply(MonitorVideoModel monitorVideoModel) throws Exception {

                                AppList<BaseMonitorModel> list = new AppList<>();
                                List<BaseMonitorModel> rows = new ArrayList<>();

                                List<MonitorVideoModel.PageResultBean.ResultBean> result = monitorVideoModel.getPageResult().getResult();
                                for (MonitorVideoModel.PageResultBean.ResultBean info : result) {
                                    // Each parent appears directly before its children; e.g.
                                    // results A (children a1, a2) and B (no children) give rows A,
                                    // a1, a2.
                                    if (info.isHasChild()) {
                                        rows.add(info);
                                        rows.addAll(info.getChildren());
                                    }
                                }
                                // rows holds both result beans and their children, which the
                                // BaseMonitorModel list type allows.
                                list.setList(rows);
                                // The total comes from the page result's totalElements, not from
                                // rows.size(); in the example above rows holds 3 entries whatever
                                // that total is.
                                list.setTotalRow(monitorVideoModel.getPageResult().getTotalElements());

                                return list;
                            }
                        })
                , getListProxy().createRefreshListDataObserver().setErrorUIReference(getView()).setShow(false));
    }

    public void loadMore() {
        // Same flattening as refresh, but the parameters come from the require builder and the
        // rows go to the require observer.
        TreeMap params = getListProxy().getRequireBuild().build().toRequestMap();
        RxUtils.subscribe(
                apiClient.getMonitorVideo(params)
                        .map(new Function<MonitorVideoModel, AppList<BaseMonitorModel>>() {
                            @Override
                            public AppList<BaseMonitorModel> apply(MonitorVideoModel monitorVideoModel) throws Exception {
                                AppList<BaseMonitorModel> list = new AppList<>();
                                List<BaseMonitorModel> rows = new ArrayList<>();

                                List<MonitorVideoModel.PageResultBean.ResultBean> result = monitorVideoModel.getPageResult().getResult();
                                for (MonitorVideoModel.PageResultBean.ResultBean info : result) {
                                    // Childless results are skipped here too, so a page can map to
                                    // fewer rows than it had results, even to none.
                                    if (info.isHasChild()) {
                                        rows.add(info);
                                        rows.addAll(info.getChildren());
                                    }
                                }
                                list.setList(rows);
                                list.setTotalRow(monitorVideoModel.getPageResult().getTotalElements());
                                return list;
                            }
                        })
                , getListProxy().createRequireListDataObserver().setErrorUIReference(getView()).setShow(false));

    }
}
