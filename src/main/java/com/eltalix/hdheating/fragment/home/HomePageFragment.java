/*
 * Shows a home dashboard for one selected heating project: an optional weather card above a
 * two-column grid of function tiles, reloaded by pull-down refresh, error reload or a project
 * change. loadHomePage fetches every project, keeps the current one (or takes the first), then
 * zips a weather request and a function-count request for it. A map step builds the new item list
 * into pendingPageData, and onNext swaps that list into the adapter, swaps the divider decoration
 * and stores the project list on App. Picking a project in the dialog notifies
 * ProjectChangeObservable, whose callback notifyProjectChange sets currentProject and reloads.
 * functionAdapter is created in initData and used by initView and initListener, so it must exist
 * before they run.
 */
package com.eltalix.hdheating.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.AlarmListActivity;
import com.eltalix.hdheating.activity.ConfigurationActivity;
import com.eltalix.hdheating.activity.EnergyRankActivity;
import com.eltalix.hdheating.activity.HistoryDataActivity;
import com.eltalix.hdheating.activity.MonitorListActivity;
import com.eltalix.hdheating.activity.RealTimeDataActivity;
import com.eltalix.hdheating.activity.indoortemperature.IndoorTemperatureInputActivity;
import com.eltalix.hdheating.adapter.HomeFunctionAdapter;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.fragment.BaseLazyFragment;
import com.eltalix.hdheating.model.home.FunctionItemModel;
import com.eltalix.hdheating.model.home.HomeFunctionModel;
import com.eltalix.hdheating.model.home.WeatherModel;
import com.eltalix.hdheating.model.observe.IProjectObserver;
import com.eltalix.hdheating.model.observe.ProjectChangeObservable;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.HomePageDividerDecorate;
import com.eltalix.hdheating.widget.HomePageNoWeatherDividerDecorate;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.http.HeatingApi;
import app.player.util.AppUtils;
import app.player.util.DialogUtils;
import app.player.util.SpanSizeItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;

/**
 * 主页
 */
@LayoutId(R.layout.fragment_home_page)
public class HomePageFragment extends BaseLazyFragment implements View.OnClickListener, IProjectObserver, HomeFunctionAdapter.ProjectClickListener {

    /**
     * Filled by HomePageFragment_ViewBinding from the inflated layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    public HomeFunctionAdapter functionAdapter;

    /**
     * Project list from the last successful load; null until then, which onProjectClick and
     * notifyProjectChange check for.
     */
    public List<ProjectModel> projectList;
    public WeatherModel weather;
    /**
     * Set to the first project only while null, so a refresh keeps the user's pick; it is the
     * project passed to every opened activity.
     */
    public ProjectModel currentProject;
    /**
     * Written inside the zip function and read by the following map step of the same load.
     */
    public HomeFunctionModel functionModel;
    /**
     * Built in the map step and copied into the adapter only in onNext, so a failed load leaves
     * the shown grid unchanged.
     */
    private List<MultiItemEntity> pendingPageData;

    @Override
    public void initListener() {
        super.initListener();
        // The weather card is also an adapter item; taps on anything but a FunctionItemModel are
        // ignored.
        functionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!(functionAdapter.getItem(position) instanceof FunctionItemModel)) {
                return;
            }
            FunctionItemModel itemModel = (FunctionItemModel) functionAdapter.getItem(position);
            Intent intent;
            Bundle args;
            // Each known id opens its activity with currentProject under "serial_key"; an id
            // outside 0 to 6 does nothing.
            switch (itemModel.getFunctionId()) {
                case 0: //实时
                    intent = new Intent(getHostActivity(), RealTimeDataActivity.class);
                    args = new Bundle();
                    args.putSerializable("serial_key", currentProject);
                    intent.putExtras(args);
                    startActivity(intent);
                    break;
                case 1: //历史
                    intent = new Intent(getHostActivity(), HistoryDataActivity.class);
                    args = new Bundle();
                    args.putSerializable("serial_key", currentProject);
                    intent.putExtras(args);
                    startActivity(intent);
                    break;
                case 2: //监控
                    intent = new Intent(getHostActivity(), MonitorListActivity.class);
                    args = new Bundle();
                    args.putSerializable("serial_key", currentProject);
                    intent.putExtras(args);
                    startActivity(intent);
                    break;
                case 3: //报警
                    intent = new Intent(getHostActivity(), AlarmListActivity.class);
                    args = new Bundle();
                    args.putSerializable("serial_key", currentProject);
                    intent.putExtras(args);
                    startActivity(intent);
                    break;
                case 4: //配置
                    intent = new Intent(getHostActivity(), ConfigurationActivity.class);
                    args = new Bundle();
                    args.putSerializable("serial_key", currentProject);
                    intent.putExtras(args);
                    startActivity(intent);
                    break;
                case 5: //能效排名
                    intent = new Intent(getHostActivity(), EnergyRankActivity.class);
                    args = new Bundle();
                    args.putSerializable("serial_key", currentProject);
                    intent.putExtras(args);
                    startActivity(intent);
                    break;
                case 6: //添抄
                    intent = new Intent(getHostActivity(), IndoorTemperatureInputActivity.class);
                    args = new Bundle();
                    args.putSerializable("serial_key", currentProject);
                    intent.putExtras(args);
                    startActivity(intent);
                    break;
            }
        });

        //下拉刷新
        smartRefreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is active; load more is off and onLoadMore is empty.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHomePage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Two columns, so an item with span size 2 takes a whole row and one with span size 1
        // takes half.
        feetRecyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        // This decoration sits at index 0 and is replaced in onNext by one that matches whether
        // weather loaded.
        feetRecyclerView.addItemDecoration(new HomePageDividerDecorate(getHostActivity()));
        feetRecyclerView.setAdapter(functionAdapter);
        functionAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Every adapter item must implement SpanSizeItem or this cast throws; both weather
                // and function items are put in.
                return ((SpanSizeItem)functionAdapter.getData().get(i)).getSpanSize();
            }
        });
        loadHomePage();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        showContent();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onProjectClick(TextView textView) {
        if(projectList == null)
            return;
        List<String> projectNames =  AppUtils.getProjectNames(projectList);
        // The callback gets the chosen index into projectList; notifying all observers also
        // reaches this fragment's notifyProjectChange, which reloads the page.
        DialogUtils.showProjectPicker(getHostActivity(), projectNames, textView, index -> {
            textView.setText(projectList.get(index).getProjectName());
            currentProject = projectList.get(index);
            ProjectChangeObservable.getInstance().notificationAll(index);
        });
    }

    /**
     * 获取首页信息
     */
    public final void loadHomePage() {
        // The project list request runs first; its result decides which project the weather and
        // function requests use.
        Observable<WeatherModel> weatherObservable = HeatingApi.getInstance()
                .getAllProjects()
                .flatMap(new Function<List<ProjectModel>, ObservableSource<WeatherModel>>() {
                    @Override
                    public ObservableSource<WeatherModel> apply(List<ProjectModel> projectModels) throws Exception {
                        //保存工程列表
                        projectList = projectModels;
                        //默认选择第一个工程
                        if(projectModels.size() > 0 && currentProject == null) {
                            currentProject = projectModels.get(0);
                        }
                        Observable<WeatherModel> weatherObservable = requestWeather(currentProject);
                        Observable<HomeFunctionModel> functionObservable = requestFunctionModel(currentProject);
                        // zip waits for both requests; it passes the weather result on and keeps
                        // the function model in a field for the map step.
                        return Observable.zip(weatherObservable, functionObservable, new BiFunction<WeatherModel, HomeFunctionModel, WeatherModel>() {
                            @Override
                            public WeatherModel apply(WeatherModel weatherModel, HomeFunctionModel model) throws Exception {
                                functionModel = model;
                                return weatherModel;
                            }
                        });
                    }
                });

        RxUtils.subscribe(weatherObservable
                .map(new Function<WeatherModel, List<ProjectModel>>() {
                    @Override
                    public List<ProjectModel> apply(WeatherModel weatherModel) throws Exception {
                        weather = weatherModel;
                        List<MultiItemEntity> pageData = new ArrayList<>();
                        // An error-flagged weather result adds no card, so the grid starts with
                        // the function tiles.
                        if(!weatherModel.isError()) {
                            weatherModel.setProjectName(currentProject.getProjectName());
                            pageData.add(weatherModel);
                        }

                        //填充功能列表数据
                        List<MultiItemEntity> dataList = FunctionItemModel.getDataList();
                        //设置功能图标数字
                        for (MultiItemEntity item : dataList) {
                            FunctionItemModel itemModel = (FunctionItemModel) item;
                            if(itemModel.getFunctionId() == 0) {//实时
                                itemModel.setOnLineNum(functionModel.getRealDeviceOnlineNum());
                                itemModel.setOffLineNum(functionModel.getRealDeviceOfflineNum());
                            }
                            if(itemModel.getFunctionId() == 2) {//监控
                                itemModel.setOnLineNum(functionModel.getVideoOnlineNum());
                                itemModel.setOffLineNum(functionModel.getVideoOfflineNum());

                            }
                            if(itemModel.getFunctionId() == 3) {//报警
                                itemModel.setOnLineNum(functionModel.getAlarmOnNum());
                                itemModel.setOffLineNum(functionModel.getAlarmOffNum());
                            }
                            if(itemModel.getFunctionId() == 6) { //添抄
                                itemModel.setOnLineNum(functionModel.getAddCopyingNum());
                            }
                        }
                        pageData.addAll(dataList);
                        pendingPageData = pageData;

                        // The page list travels through pendingPageData, so only the project list
                        // is emitted to onNext.
                        return projectList;
                    }
                }), new SubscriberCallback<List<ProjectModel>>(this){
            @Override
            public void onNext(List<ProjectModel> o) {
                super.onNext(o);

                //没有天气数据时需要使用新的分割线
                feetRecyclerView.removeItemDecorationAt(0);
                if(weather.isError()) {
                    feetRecyclerView.addItemDecoration(new HomePageNoWeatherDividerDecorate(getHostActivity()));
                } else {
                    feetRecyclerView.addItemDecoration(new HomePageDividerDecorate(getHostActivity()));
                }

                projectList = o;
                //保存到全局
                App.getInstance().setProjectList(projectList);
                smartRefreshLayout.finishRefresh();
                //先清空
                functionAdapter.getData().clear();
                functionAdapter.getData().addAll(pendingPageData);
                functionAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stops the refresh spinner on failure too, otherwise it would keep spinning.
                smartRefreshLayout.finishRefresh();
            }
        }.setErrorUIReference(this).setShow(false) );

    }

    /**
     * 获取工程的功能数据
     */
    public final Observable<HomeFunctionModel> requestFunctionModel(ProjectModel projectModel) {
        // The function counts are requested per project by its id.
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectModel.getId());

        Observable<HomeFunctionModel> homeFunctionModel = HeatingApi.getInstance()
                .getHomeFunctions(map)
                .subscribeOn(Schedulers.io());
        return homeFunctionModel;
    }


    /**
     * 获取工程所在城市的天气，失败时返回带错误标记的对象
     */
    public final Observable<WeatherModel> requestWeather(ProjectModel projectModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("city", projectModel.getCityIdWeather());//城市ID
        map.put("key", "YOUR_WEATHER_API_KEY");//私钥

        //空对象
        WeatherModel weatherModel = new WeatherModel();
        weatherModel.setError(true);

        Observable<WeatherModel> weatherObservable = HeatingApi.getInstance()
                .getWeatherFromYy(map)
                .onErrorResumeNext(Observable.just(weatherModel))
                .subscribeOn(Schedulers.io());
        return weatherObservable;
    }

    /**
     * Both flags return true, which lets the base class show its error and progress UI for this
     * page; onErrorReload then restarts the load.
     */
    @Override
    public boolean isAllowDealErrorUI() {
        return true;
    }

    @Override
    public boolean isAllowShowProgressUI() {
        return true;
    }

    @Override
    public void onErrorReload() {
        super.onErrorReload();
        loadHomePage();
    }


    @Override
    public void notifyProjectChange(int index) {
        // An index outside the current list, or no list yet, is ignored.
        if(projectList != null && projectList.size() > index) {
            //更新当前工程
            currentProject = projectList.get(index);
            //重新刷新数据
            loadHomePage();
        }
    }

    @Override
    public void initData() {
        super.initData();
        //注册观察者
        ProjectChangeObservable.getInstance().addNotify(this);
        // The adapter starts empty and is filled by the first loadHomePage.
        functionAdapter = new HomeFunctionAdapter(new ArrayList<>());
        functionAdapter.setClickListener(this);
    }

    @Override
    public void onDestroy() {
        //取消注册
        ProjectChangeObservable.getInstance().removeNotify(this);
        super.onDestroy();

    }
}
