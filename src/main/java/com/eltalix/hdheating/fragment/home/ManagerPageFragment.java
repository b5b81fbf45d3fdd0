/*
 * Shows a heating dashboard for one selected project: the project name, a heating-day counter and
 * a list of data cards. loadProjectData is the single load path, used by the lazy first load,
 * pull-to-refresh, error retry and project switches. It gets the project list from App's cache or
 * from the server, fires eight per-project requests in parallel, and zips them into one list that
 * keeps only the results that did not fail, in a fixed order. initFields must run first because it
 * creates dataList and its adapter and registers this fragment for project changes; onDestroy
 * removes that registration.
 */
package com.eltalix.hdheating.fragment.home;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.adapter.DataManagerAdapter;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.fragment.BaseLazyFragment;
import com.eltalix.hdheating.model.heat.BaseHeatDataModel;
import com.eltalix.hdheating.model.heat.HeatCostDataModel;
import com.eltalix.hdheating.model.heat.HeatEnergyBriefModel;
import com.eltalix.hdheating.model.heat.HeatGeneralSurveyDataModel;
import com.eltalix.hdheating.model.heat.HeatOperatingIndexModel;
import com.eltalix.hdheating.model.heat.HeatRealTimeLoadDataModel;
import com.eltalix.hdheating.model.heat.HeatRoomTemperatureModel;
import com.eltalix.hdheating.model.heat.HeatStatisticalDataModel;
import com.eltalix.hdheating.model.heat.HeatTodayGeneralSurveyDataModel;
import com.eltalix.hdheating.model.observe.IProjectObserver;
import com.eltalix.hdheating.model.observe.ProjectChangeObservable;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.http.HeatingApi;
import app.player.util.AppUtils;
import app.player.util.DialogUtils;
import app.player.util.HtmlTagHandler;
import app.ui.dialog.DividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function9;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import framework.util.DensityUtils;
import lib.android.base.util.LogUtils;

@LayoutId(R.layout.fragment_manager)
public class ManagerPageFragment extends BaseLazyFragment implements View.OnClickListener, IProjectObserver {
    @BindView(R.id.locationTxt)
    public TextView locationTxt;
    @BindView(R.id.projectLayout)
    public ConstraintLayout projectLayout;
    /**
     * Shared with App: initFields seeds it from App's cache and loadProjectData replaces it with
     * every list it receives. While it is null, the picker click does nothing.
     */
    public List<ProjectModel> projectModelList;
    /**
     * The project whose data is shown. loadProjectData fills it with the first project only when
     * it is still null, so a choice made in the picker or through notifyProjectChange survives
     * later refreshes.
     */
    public ProjectModel currentProject;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    public DataManagerAdapter dataManagerAdapter;
    /**
     * The backing list of dataManagerAdapter. loadProjectData clears it when a load starts, onNext
     * refills it, and notifyDataSetChanged follows each change.
     */
    public List<MultiItemEntity> dataList;
    /**
     * Set once a project switch has started a load, so the lazy first load does not send the same
     * requests a second time.
     */
    public boolean projectChanged;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.heatTimeTxt)
    public TextView heatTimeTxt;

    @Override
    public void setListeners() {
        super.setListeners();
        projectLayout.setOnClickListener(this);
        //  添加下拉刷新
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more stays off; only pull-down refresh is wired, and onLoadMore is left empty.
        smartRefreshLayout.setEnableLoadMore(false);
        //  最后一条数据是否可以上拉加载更多
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {//  刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down reloads the current project; finishRefresh in onNext or onError ends
                // the spinner.
                loadProjectData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //  项目名称
        if (projectModelList != null && projectModelList.size() > 0) {
            // Picks the first cached project so the header has a name before any request returns.
            // loadProjectData keeps this choice because it only fills currentProject when it is
            // null.
            currentProject = projectModelList.get(0);
            locationTxt.setText(projectModelList.get(0).getProjectName());
        }
        //  列表数据
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // Puts 12 dp dark-grey gaps between the cards.
        DividerItemDecoration decoration = new DividerItemDecoration(getHostActivity(), 0, DensityUtils.dp2px(12),
                getResources().getColor(R.color.gray_ff363a43), 0, 0);
        feetRecyclerView.addItemDecoration(decoration);
        // The adapter already wraps dataList from initFields, so later loads only change that list
        // and notify the adapter.
        feetRecyclerView.setAdapter(dataManagerAdapter);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Skips the lazy load when notifyProjectChange has already started one for a switched
        // project.
        if (!projectChanged) {
            loadProjectData();
        }
    }

    @Override
    public void onPauseVisible() {
        super.onPauseVisible();
        // Re-applies the status bar style each time the page becomes visible again.
        setStatusBar();
    }

    /**
     * 请求数据
     */
    public final void loadProjectData() {
        // Old cards are removed at once, so data from the previous project does not stay on screen
        // while the new requests run.
        dataList.clear();
        dataManagerAdapter.notifyDataSetChanged();
        // Filled by the zip function and copied into dataList in onNext.
        final List<MultiItemEntity> loadedList = new ArrayList<>();

        Observable<List<ProjectModel>> allProject = HeatingApi.getInstance().getAllProjects();

        // Uses the project list cached in App when there is one, which avoids a request; once
        // MePageFragment.logout clears that cache, the list is fetched with getAllProjects.
        Observable<List<ProjectModel>> g = App.getInstance().getProjectList() != null ? Observable.just(App.getInstance().getProjectList())
                : allProject;

        Observable<Boolean> observable = g.flatMap(new Function<List<ProjectModel>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<ProjectModel> projectModelList) throws Exception {
                // Whichever source supplied the list, it is written back to App and to this
                // fragment, so the picker and notifyProjectChange index into the same list.
                App.getInstance().setProjectList(projectModelList);
                ManagerPageFragment.this.projectModelList = projectModelList;
                // With an empty list no per-project requests are made. The flow falls through to
                // Observable.just(true), so onNext still runs and the list stays empty.
                if (projectModelList.size() > 0) {
                    if (currentProject == null)
                        currentProject = projectModelList.get(0);

                    //  供热面积 及 概况
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("projectId", currentProject.getId());
                    HeatGeneralSurveyDataModel heatGeneralSurveyDataModel = new HeatGeneralSurveyDataModel();
                    // Every request below follows the same pattern. A placeholder model flagged as
                    // an error is prepared, and onErrorResumeNext emits it instead of failing, so
                    // one failed request cannot abort the zip; the zip function later drops every
                    // flagged model.
                    heatGeneralSurveyDataModel.setError(true);
                    Observable g1 = HeatingApi.getInstance().getHeatGeneralSurvey(maps)
                            .onErrorResumeNext(Observable.just(heatGeneralSurveyDataModel))
                            .observeOn(Schedulers.io());
                    //  今日概况
                    Map<String, Object> maps2 = new HashMap<>();
                    maps2.put("projectId", currentProject.getId());
                    HeatTodayGeneralSurveyDataModel heatTodaySurveyDataModel = new HeatTodayGeneralSurveyDataModel();
                    heatTodaySurveyDataModel.setError(true);
                    Observable g2 = HeatingApi.getInstance().getHeatTodayGeneralSurvey(maps2)
                            .onErrorResumeNext(Observable.just(heatTodaySurveyDataModel))
                            .observeOn(Schedulers.io());

                    //  实时负荷
                    Map<String, Object> maps3 = new HashMap<>();
                    maps3.put("projectId", currentProject.getId());
                    maps3.put("timeInterval", 3600);
                    HeatRealTimeLoadDataModel heatRealTimeLoadDataModel = new HeatRealTimeLoadDataModel();
                    heatRealTimeLoadDataModel.setError(true);
                    Observable g3 = HeatingApi.getInstance().getHeatRealTimeLoad(maps3)
                            .onErrorResumeNext(Observable.just(heatRealTimeLoadDataModel))
                            .observeOn(Schedulers.io());

                    //  运行指数
                    Map<String, Object> maps4 = new HashMap<>();
                    maps4.put("projectId", currentProject.getId());
                    BaseHeatDataModel heatOperatingIndexModel = new HeatOperatingIndexModel();
                    heatOperatingIndexModel.setError(true);
                    Observable g4 = HeatingApi.getInstance().getHeatOperatingIndex(maps4)
                            .onErrorResumeNext(Observable.just((HeatOperatingIndexModel) heatOperatingIndexModel))
                            .observeOn(Schedulers.io());

                    //  统计
                    Map<String, Object> maps5 = new HashMap<>();
                    maps5.put("projectId", currentProject.getId());
                    HeatStatisticalDataModel heatStatisticalDataModel = new HeatStatisticalDataModel();
                    heatStatisticalDataModel.setError(true);
                    // Requests g5 to g8 are subscribed on the io scheduler, while g1 to g4 only
                    // move their emissions there with observeOn.
                    Observable g5 = HeatingApi.getInstance().getHeatStatistics(maps5)
                            .onErrorResumeNext(Observable.just(heatStatisticalDataModel))
                            .subscribeOn(Schedulers.io());
                    //  能耗费用
                    Map<String, Object> maps6 = new HashMap<>();
                    maps6.put("projectId", currentProject.getId());
                    HeatCostDataModel heatCostDataModel = new HeatCostDataModel();
                    heatCostDataModel.setError(true);
                    Observable g6 = HeatingApi.getInstance().getHeatCost(maps6)
                            .onErrorResumeNext(Observable.just(heatCostDataModel))
                            .subscribeOn(Schedulers.io());

                    //  能量简报
                    Map<String, Object> maps7 = new HashMap<>();
                    maps7.put("projectId", currentProject.getId());
                    HeatEnergyBriefModel heatEnergyBriefModel = new HeatEnergyBriefModel();
                    heatEnergyBriefModel.setError(true);
                    Observable g7 = HeatingApi.getInstance().getHeatEnergyBrief(maps7)
                            .onErrorResumeNext(Observable.just(heatEnergyBriefModel))
                            .subscribeOn(Schedulers.io());

                    //  典型用户室温
                    Map<String, Object> maps8 = new HashMap<>();
                    maps8.put("projectId", currentProject.getId());
                    HeatRoomTemperatureModel heatRoomTemperatureModel = new HeatRoomTemperatureModel();
                    heatRoomTemperatureModel.setError(true);
                    Observable g8 = HeatingApi.getInstance().getHeatRoomTemperature(maps8)
                            .onErrorResumeNext(Observable.just(heatRoomTemperatureModel))
                            .subscribeOn(Schedulers.io());

                    // zip pairs the first emission of each of the nine sources. Because the ninth
                    // is a single-item just(true), it emits at most once per load, and that
                    // Boolean is what the function returns and onNext receives.
                    return Observable.zip(g1, g2, g3, g4, g5, g6, g7, g8, Observable.just(true), new Function9<HeatGeneralSurveyDataModel, HeatTodayGeneralSurveyDataModel, HeatRealTimeLoadDataModel
                            , HeatOperatingIndexModel, HeatStatisticalDataModel, HeatCostDataModel, HeatEnergyBriefModel, HeatRoomTemperatureModel, Boolean, Boolean>() {
                        @Override
                        public Boolean apply(HeatGeneralSurveyDataModel baseHeatDataModel, HeatTodayGeneralSurveyDataModel baseHeatDataModel2, HeatRealTimeLoadDataModel baseHeatDataModel3, HeatOperatingIndexModel baseHeatDataModel4, HeatStatisticalDataModel baseHeatDataModel5, HeatCostDataModel baseHeatDataModel6, HeatEnergyBriefModel baseHeatDataModel7, HeatRoomTemperatureModel baseHeatDataModel8, Boolean aBoolean) throws Exception {
                            // Cleared first so the list holds only this run's results. Cards are
                            // added in source order, starting with g1, and a failed request just
                            // leaves its card out: if only the operating-index call fails, seven
                            // cards remain and statistics comes straight after real-time load.
                            loadedList.clear();
                            if (!baseHeatDataModel.isError())
                                loadedList.add(baseHeatDataModel);
                            if (!baseHeatDataModel2.isError())
                                loadedList.add(baseHeatDataModel2);
                            if (!baseHeatDataModel3.isError())
                                loadedList.add(baseHeatDataModel3);
                            if (!baseHeatDataModel4.isError())
                                loadedList.add(baseHeatDataModel4);
                            if (!baseHeatDataModel5.isError())
                                loadedList.add(baseHeatDataModel5);
                            if (!baseHeatDataModel6.isError())
                                loadedList.add(baseHeatDataModel6);
                            if (!baseHeatDataModel7.isError())
                                loadedList.add(baseHeatDataModel7);
                            if (!baseHeatDataModel8.isError())
                                loadedList.add(baseHeatDataModel8);

                            return aBoolean;
                        }
                    });

                }
                // Reached only when the project list is empty.
                return Observable.just(true);
            }
        });

        RxUtils.subscribe(observable, new SubscriberCallback<Boolean>(this) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // currentProject is still null when the list was empty, so both header updates are
                // guarded.
                if (currentProject != null)
                    locationTxt.setText(currentProject.getProjectName());

                // Ends the pull-down spinner once the results are in; onError does the same when
                // the stream itself fails, such as on a failed project-list request.
                smartRefreshLayout.finishRefresh();
                if (currentProject != null) {
                    //  供热第XX天
                    // Counted up to today, or to the season's end once it has ended; 0 before it starts.
                    long heatingUntil = Math.min(System.currentTimeMillis(), currentProject.getHeatingEndDate());
                    // The day number is the whole days elapsed plus one, so the start day itself
                    // is day 1. Example: start at 0 ms and heatingUntil at 216,000,000 ms (2.5
                    // days) gives 216000000/24/3600/1000 = 2 by integer division, plus 1, so day
                    // 3. Before the start the label reads 0.
                    String heatingTime = (heatingUntil < currentProject.getHeatingStartDate() ? 0
                            : (heatingUntil - currentProject.getHeatingStartDate()) / 24 / 3600 / 1000 + 1) + "";
                    // The number sits inside a font tag, so Html.fromHtml, with HtmlTagHandler for
                    // the tags, draws it in white within the surrounding label text.
                    String htmlLoading = String.format("供热第<font  color='#FFFFFF' size='14'>%1$s</font>天", heatingTime);
                    heatTimeTxt.setText(Html.fromHtml(htmlLoading, null, new HtmlTagHandler()));
                }
                LogUtils.log("dataManagerAdapter == " + dataManagerAdapter.getData().size());
                // The zip function filled loadedList; it is copied into the adapter's list here,
                // on the main thread, and the adapter learns of the change only here.
                dataList.clear();
                dataList.addAll(loadedList);
                dataManagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void showProgress() {
                LogUtils.log("dataManagerAdapter == " + dataManagerAdapter.getData().size());
            }

            @Override
            public void onError(Throwable ex) {
                // The base callback handles the error, and setErrorUIReference points it at this
                // fragment's error UI; the refresh spinner is stopped here.
                super.onError(ex);
                smartRefreshLayout.finishRefresh();
            }
        }.setShow(false).setErrorUIReference(this));
    }

    /**
     * 项目(楼盘)被切换
     */
    @Override
    public void notifyProjectChange(int projectIndex) {
        // A switch can arrive before this fragment has a list, so it falls back to App's cached
        // one.
        if (projectModelList == null) {
            projectModelList = App.getInstance().getProjectList();
        }

        // An index past the end of the list is ignored, which leaves the current project and its
        // data unchanged.
        if (projectModelList != null && projectModelList.size() > projectIndex) {
            // Marks that a load has started, so lazyLoad does not repeat it.
            projectChanged = true;
            currentProject = projectModelList.get(projectIndex);
            locationTxt.setText(projectModelList.get(projectIndex).getProjectName());
            loadProjectData();
        }
    }

    /**
     * 选择楼盘
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.projectLayout:
                // The picker needs the list; the click is ignored until one has loaded.
                if (projectModelList == null) return;
                List<String> items = AppUtils.getProjectNames(projectModelList);
                // The dialog lists project names in list order, so the chosen index maps straight
                // into projectModelList.
                DialogUtils.showSelectDialog(getHostActivity(), items, locationTxt, index -> {
                    locationTxt.setText(projectModelList.get(index).getProjectName());
                    currentProject = projectModelList.get(index);
                    // Reloading is left to the observers. This fragment registered itself in
                    // initFields, and its notifyProjectChange does the reload.
                    ProjectChangeObservable.getInstance().notificationAll(index);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Called when the lifecycle owner is destroyed.
     */
    @Override
    public void onDestroy() {
        // Undoes the addNotify from initFields, so a destroyed fragment no longer receives
        // switches.
        ProjectChangeObservable.getInstance().removeNotify(this);
        super.onDestroy();
    }

    @Override
    public boolean isAllowDealErrorUI() {
        return true;
    }

    @Override
    public void onErrorReload() {
        super.onErrorReload();
        // The error UI's retry repeats the whole load, project list included.
        loadProjectData();
    }

    @Override
    public boolean isAllowShowProgressUI() {
        return true;
    }

    @Override
    public void initFields() {
        super.initFields();
        // Pairs with removeNotify in onDestroy.
        ProjectChangeObservable.getInstance().addNotify(this);
        dataList = new ArrayList<>();
        // Created here because initView attaches the adapter and loadProjectData clears and
        // refills dataList; both would fail on null.
        dataManagerAdapter = new DataManagerAdapter(dataList);
        projectModelList = App.getInstance().getProjectList();
        // Starts out false so that the first lazyLoad performs the initial load.
        projectChanged = false;
        LogUtils.log("projectModelList = " + (projectModelList == null));
    }
}
