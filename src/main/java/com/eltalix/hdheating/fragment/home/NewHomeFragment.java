/*
 * Drives a heating dashboard home screen: it fetches the project list, selects the first project,
 * then fills the bound views with that project's summary counts, heat figures and weather, plus a
 * grid of feature menu entries. Data flows from requestProjects into loadProject, which records
 * the choice on App and starts three independent requests; each request's error path resets its
 * own views to dashes or placeholders. The selected project is held both in currentProject and on
 * App, and the click guards check App's copy. Pull-to-refresh, the REFRESH bus event and a project
 * picked in ProjectSearchActivity each re-run part of this chain.
 */
package com.eltalix.hdheating.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.DataMonitoringActivity;
import com.eltalix.hdheating.activity.ProjectSearchActivity;
import com.eltalix.hdheating.activity.alarm.AlarmCenterActivity;
import com.eltalix.hdheating.activity.alarm.AlarmInfoDetailActivity;
import com.eltalix.hdheating.activity.energyRank.EnergyRankingActivity;
import com.eltalix.hdheating.activity.heatingDetail.HeatingDetailActivity;
import com.eltalix.hdheating.activity.indoortemperature.IndoorTemperatureInputActivity;
import com.eltalix.hdheating.activity.video.VideoMonitorActivity;
import com.eltalix.hdheating.activity.workorder.WorkOrderActivity;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.fragment.BaseLazyFragment;
import com.eltalix.hdheating.model.home.HeatMenuModel;
import com.eltalix.hdheating.model.home.HomeHeatInfoModel;
import com.eltalix.hdheating.model.home.HomeInfoModel;
import com.eltalix.hdheating.model.home.WeatherModel;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.utils.SmartFloorRightDividerDecorate;
import com.eltalix.hdheating.widget.XCollapsingToolbarLayout;
import com.eltalix.hdheating.widget.adapter.CommonAdapter;
import com.eltalix.hdheating.widget.drawable.ShapeDrawableFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.adapter.HeatMenuAdapter;
import app.http.HeatingApi;
import app.module.common.util.ColorSpan;
import app.module.common.util.ResourceUtils;
import app.player.util.StyleText;
import app.recycler.adapter.CommonViewHolder;
import app.recycler.adapter.OnItemClickListener;
import app.drawable.layer.LayerDrawableBuilder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import lib.android.base.rx.SubscriberCallback;
import framework.rx.RxUtils;
import lib.android.base.util.StringUtils;
import framework.core.base.utils.ToastUtils;

import net.gtr.framework.rx.response.CernoHttpCommonResponse;

@LayoutId(R.layout.fragment_new_home)
public class NewHomeFragment extends BaseLazyFragment implements View.OnClickListener {
    @BindView(R.id.no_data_layout)
    public LinearLayout no_data_layout;
    @BindView(R.id.tv_retry)
    public TextView tv_retry;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    public XCollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.cl_header)
    public ConstraintLayout cl_header;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.tv_running_count)
    public TextView tv_running_count;
    @BindView(R.id.tv_stop_count)
    public TextView tv_stop_count;
    @BindView(R.id.tv_last_warning_time)
    public TextView tv_last_warning_time;
    @BindView(R.id.tv_last_warning)
    public TextView tv_last_warning;
    @BindView(R.id.tv_project_name)
    public TextView tv_project_name;
    @BindView(R.id.tv_project_address)
    public TextView tv_project_address;
    @BindView(R.id.tv_task_count)
    public TextView tv_task_count;
    @BindView(R.id.tv_unhandled_warning_count)
    public TextView tv_unhandled_warning_count;
    @BindView(R.id.tv_work_count)
    public TextView tv_work_count;
    @BindView(R.id.cl_real_data)
    public ConstraintLayout cl_real_data;
    @BindView(R.id.cl_warning_data)
    public ConstraintLayout cl_warning_data;
    @BindView(R.id.ll_last_warning)
    public LinearLayout ll_last_warning;
    @BindView(R.id.ll_heat)
    public LinearLayout ll_heat;
    @BindView(R.id.ll_work)
    public LinearLayout ll_work;
    @BindView(R.id.ll_inspect)
    public LinearLayout ll_inspect;

    /**
     * Weather views come in _1 and _2 pairs that show the same values in two places; applyWeather
     * and the weather error path update both members of every pair together.
     */
    @BindView(R.id.tv_wind_1)
    public TextView tv_wind_1;
    @BindView(R.id.tv_tem_1)
    public TextView tv_tem_1;
    @BindView(R.id.tv_humidity_1)
    public TextView tv_humidity_1;
    @BindView(R.id.tv_cloudy_1)
    public TextView tv_cloudy_1;
    @BindView(R.id.tv_air)
    public TextView tv_air;
    @BindView(R.id.iv_cloudy_2)
    public ImageView iv_cloudy_2;
    @BindView(R.id.tv_tem_2)
    public TextView tv_tem_2;
    @BindView(R.id.tv_cloudy_2)
    public TextView tv_cloudy_2;
    @BindView(R.id.tv_wind_2)
    public TextView tv_wind_2;
    @BindView(R.id.tv_humidity_2)
    public TextView tv_humidity_2;
    @BindView(R.id.iv_cloudy_1)
    public ImageView iv_cloudy_1;

    /**
     * Heat figures written only by requestHeatInfo; four of them show values divided by ten
     * thousand via formatWanText.
     */
    @BindView(R.id.tv_sum_heating)
    public TextView tv_sum_heating;
    @BindView(R.id.tv_today_heating)
    public TextView tv_today_heating;
    @BindView(R.id.tv_now_heating)
    public TextView tv_now_heating;
    @BindView(R.id.tv_plan_heating)
    public TextView tv_plan_heating;
    @BindView(R.id.tv_total_area_value)
    public TextView tv_total_area_value;
    @BindView(R.id.tv_heat_transfer_value)
    public TextView tv_heat_transfer_value;
    @BindView(R.id.tv_supply_area)
    public TextView tv_supply_area;
    @BindView(R.id.tv_supply_time)
    public TextView tv_supply_time;

    /**
     * Pull-to-refresh container; bindListeners enables refresh and disables load-more on it.
     */
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nested_scroll_view;

    /**
     * Last home summary result, kept so the latest-alarm click can read the alarm history id; it
     * becomes null when a successful response carries no result.
     */
    public HomeInfoModel homeInfo;
    /**
     * Last heat result, assigned even when null, so the heat click falls back to day 0 once a
     * response with no result arrives.
     */
    public HomeHeatInfoModel heatInfo;
    public HeatMenuAdapter menuAdapter;
    /**
     * Project whose data is shown; set together with App's current project through loadProject,
     * and read by refresh and by the indoor temperature menu entry.
     */
    public ProjectModel currentProject;
    /**
     * Replaced wholesale by a non-empty project list from the server and handed to
     * ProjectSearchActivity as the choices.
     */
    public List<ProjectModel> projects = new ArrayList<>();
    /**
     * Menu entries for the grid; requestMenus clears and refills this list in place, then notifies
     * the adapter.
     */
    public List<HeatMenuModel> menus = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A REFRESH event reloads only the summary counts, not the heat figures or weather, and
        // only once App has a current project, so events that arrive before the project list loads
        // are ignored.
        LiveEventBus.get("REFRESH")
                .observe(this, o -> {
                    if (App.getInstance().getCurrentProject() != null) {
                        requestHomeInfo(App.getInstance().getCurrentProject());
                    }
                });

        // The outer gradient shape has a corner radius of 78 on one corner and square corners
        // elsewhere; the inner shape below uses the same radii so that their edges line up.
        ShapeDrawableFactory.Builder builder = new ShapeDrawableFactory.Builder(getActivity());
        builder.setCornerRadii(0, 0, 78, 0);
        builder.setGradient(0, R.color.white_2D3039, R.color.white_CCDAFF);
        Drawable outDrawable = builder.build().create();

        builder = new ShapeDrawableFactory.Builder(getActivity());
        builder.setCornerRadii(0, 0, 78, 0);
        builder.setGradient(0, R.color.gray_2C3038, R.color.gray_464C58);
        Drawable insertDrawable = builder.build().create();

        // Inner layer is inset by one pixel on the right and bottom to leave a border
        LayerDrawableBuilder.LayerBuilder layerBuilder = new LayerDrawableBuilder.LayerBuilder();
        layerBuilder.addLayer(outDrawable, new LayerDrawableBuilder.LayerConfig());
        LayerDrawableBuilder.LayerConfig config = new LayerDrawableBuilder.LayerConfig();
        config.setInsets(0, 0, 1, 1);
        layerBuilder.addLayer(insertDrawable, config);
        Drawable layerDrawable = layerBuilder.build().build();
        cl_header.setBackground(layerDrawable);

        // The bundled black.ttf typeface is applied only to the project name and the first
        // temperature view.
        AssetManager mgr = getResources().getAssets();
        Typeface tf = Typeface.createFromAsset(mgr, "black.ttf");
        tv_project_name.setTypeface(tf);
        tv_tem_1.setTypeface(tf);
        menuAdapter = new HeatMenuAdapter(getContext(), menus);
        recycler_view.setAdapter(menuAdapter);

        // Projects and menus are requested independently; the menu request uses fixed arguments
        // and does not wait for a project.
        requestProjects();
        requestMenus("gongre", "MOBILE");
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        tv_project_name.setOnClickListener(this);
        ll_last_warning.setOnClickListener(this);
        cl_real_data.setOnClickListener(this);
        // The toolbar is shown only while the collapsing layout's scrim is shown, that is, when
        // the header is collapsed.
        collapsingToolbarLayout.setOnScrimsListener((layout, shown) -> toolbar.setVisibility(shown ? View.VISIBLE : View.GONE));
        cl_warning_data.setOnClickListener(this);
        ll_work.setOnClickListener(this);
        ll_inspect.setOnClickListener(this);
        ll_heat.setOnClickListener(this);

        smart_refresh_layout.setEnableRefresh(true);
        smart_refresh_layout.setEnableLoadMore(false);
        smart_refresh_layout.setEnableLoadMoreWhenContentNotFull(true);
        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads whatever project is selected; loadProject returns at once if no project
                // has arrived yet, and the spinner is still closed by the timer below.
                loadProject(currentProject);

                // finishRefresh is called on a fixed 1000 ms timer, not when the three reloads answer. Slow
                // responses can land after it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        smart_refresh_layout.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        tv_retry.setOnClickListener(this);

        // Menu clicks first map the entry's code to a numeric tag; a code outside the listed
        // strings leaves the tag at -1, which no case handles, so the tap does nothing.
        menuAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final CommonAdapter adapter, final CommonViewHolder holder, View view, final int position) {
                String routeUrl = menuAdapter.getDataList().get(position).getCode();
                int tag = -1;
                switch (routeUrl) {
                    case "video":
                        tag = 0;
                        break;
                    case "roomTEntry":
                        tag = 1;
                        break;
                    case "workOrder":
                        tag = 2;
                        break;
                    case "energyRanked":
                        tag = 3;
                        break;
                    case "inspection":
                        tag = 4;
                        break;
                }
                // Every handled entry needs App's current project and otherwise shows a toast
                // saying the project must not be empty.
                switch (tag) {
                    case 0:
                        if (App.getInstance().getCurrentProject() == null) {
                            ToastUtils.makeText(getRxActivity(), "项目不能为空").show();
                            return;
                        }
                        startActivity(new Intent(getRxActivity(), VideoMonitorActivity.class));
                        break;
                    case 1:
                        if (App.getInstance().getCurrentProject() == null) {
                            ToastUtils.makeText(getRxActivity(), "项目不能为空").show();
                            return;
                        }
                        Intent intent = new Intent(getRxActivity(), IndoorTemperatureInputActivity.class);
                        Bundle bundle = new Bundle();
                        // The project is passed under the serial_key extra; currentProject matches
                        // App's project because loadProject sets both together.
                        bundle.putSerializable("serial_key", currentProject);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        if (App.getInstance().getCurrentProject() == null) {
                            ToastUtils.makeText(getRxActivity(), "项目不能为空").show();
                            return;
                        }
                        // filterUser is false here, while the work tile in onClick opens the same
                        // screen with true.
                        startActivity(new Intent(getRxActivity(), WorkOrderActivity.class).putExtra("filterUser", false));
                        break;
                    case 3:
                        if (App.getInstance().getCurrentProject() == null) {
                            ToastUtils.makeText(getRxActivity(), "项目不能为空").show();
                            return;
                        }
                        startActivity(new Intent(getRxActivity(), EnergyRankingActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Defers the first data load to the base lazy-loading hook.
        loadData();
    }

    @Override
    public boolean isAllowDealErrorUI() {
        // Returning true opts this fragment into the base class error UI that requestProjects
        // shows on failure.
        return true;
    }

    @Override
    public void onErrorReload() {
        super.onErrorReload();
        // Retrying from the error view starts again from the project list, which in turn reloads
        // everything else.
        requestProjects();
    }

    public final void requestMenus(String projectType, String model) {
        RxUtils.subscribe(HeatingApi.getInstance().getHeatMenus(projectType, model),
                new SubscriberCallback<CernoHttpCommonResponse<List<HeatMenuModel>>>(this) {
                    @Override
                    public void onNext(CernoHttpCommonResponse<List<HeatMenuModel>> response) {
                        super.onNext(response);
                        // A response that is not OK is ignored, so the previous menu grid stays as
                        // it was.
                        if (response.isResponseOK()) {
                            menus.clear();
                            menus.addAll(response.getResult());
                            // An empty list hides the grid and skips the layout manager update.
                            if (menus.isEmpty()) {
                                recycler_view.setVisibility(View.GONE);
                                return;
                            }
                            // The span count equals the number of menus, so every entry sits in a
                            // single row; for example, three menus give three equal columns.
                            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), menus.size());
                            // The divider is added only for exactly two entries and only when
                            // there is no decoration yet, so repeated loads do not stack dividers.
                            if (menus.size() == 2 && recycler_view.getItemDecorationCount() == 0) {
                                recycler_view.addItemDecoration(new SmartFloorRightDividerDecorate(getContext()));
                            }
                            recycler_view.setLayoutManager(layoutManager);
                            menuAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public final void requestHeatInfo(ProjectModel model) {
        // Heat figures are requested by project number; the response status is not checked, only
        // whether it carries a result.
        RxUtils.subscribe(HeatingApi.getInstance().getHomeHeatInfo(model.getProjectNo()),
                new SubscriberCallback<CernoHttpCommonResponse<HomeHeatInfoModel>>(this) {
                    @Override
                    public void onNext(CernoHttpCommonResponse<HomeHeatInfoModel> response) {
                        super.onNext(response);
                        HomeHeatInfoModel info = response.getResult();
                        heatInfo = response.getResult();
                        if (info != null) {
                            // The accumulated heat and the three area values go through
                            // formatWanText, while today, plan and real heat are turned into
                            // strings and passed to StringUtils.formatValue.
                            tv_sum_heating.setText(formatWanText(info.getAccumulatedHeat().doubleValue()));
                            tv_today_heating.setText(StringUtils.formatValue(info.getTodayHeat() + ""));
                            tv_plan_heating.setText(StringUtils.formatValue(info.getPlanHeat() + ""));
                            tv_now_heating.setText(StringUtils.formatValue(info.getRealHeat() + ""));
                            tv_total_area_value.setText(formatWanText(info.getTotalArea().doubleValue()));
                            tv_heat_transfer_value.setText(formatWanText(info.getHeatTransferArea()));
                            tv_supply_area.setText(formatWanText(info.getTotalHeatingArea().doubleValue()));
                            // A missing heating day count shows a dash inside the fixed supply day
                            // sentence.
                            tv_supply_time.setText("供热第 " + (info.getHeatingDays() == null ? "-" : info.getHeatingDays()) + " 天");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure every heat view falls back to a dash, so figures from a
                        // previously selected project are not left on screen.
                        tv_sum_heating.setText("-");
                        tv_today_heating.setText("-");
                        tv_plan_heating.setText("-");
                        tv_now_heating.setText("-");
                        tv_total_area_value.setText("-");
                        tv_heat_transfer_value.setText("-");
                        tv_supply_area.setText("-");
                        tv_supply_time.setText("供热第 - 天");

                    }
                });
    }

    // Rounded value in units of ten thousand
    public final String formatWanText(double value) {
        // Divides by 10000 and rounds half up through Math.round before the int cast; for example,
        // 125000 gives 12.5 and then 13, 4999 gives 0, and -15000 gives -1.5 and then -1.
        return "" + ((int) Math.round(value / 10000));
    }

    public final void requestHomeInfo(ProjectModel model) {
        // Fetches the summary counts and the latest alarm for the project number; it is called
        // from loadProject and from the REFRESH observer.
        RxUtils.subscribe(HeatingApi.getInstance().getHomeInfo(model.getProjectNo()),
                new SubscriberCallback<CernoHttpCommonResponse<HomeInfoModel>>(this) {
                    @Override
                    public void onNext(CernoHttpCommonResponse<HomeInfoModel> response) {
                        super.onNext(response);
                        homeInfo = response.getResult();
                        if (homeInfo != null) {
                            // Each missing count is shown as a dash rather than left blank.
                            tv_work_count.setText(homeInfo.getWorkOrderNum() == null ? "-" : homeInfo.getWorkOrderNum());
                            tv_running_count.setText(homeInfo.getRunningNum() == null ? "-" : homeInfo.getRunningNum());
                            tv_stop_count.setText(homeInfo.getStopNum() == null ? "-" : homeInfo.getStopNum());
                            tv_unhandled_warning_count.setText(homeInfo.getUnClearedAlarmNum() == null ? "-" : homeInfo.getUnClearedAlarmNum());
                            // With no latest alarm the label gets the no-alarm placeholder and the
                            // time is cleared; the same object enables the latest-alarm click in
                            // onClick.
                            tv_last_warning.setText(homeInfo.getAlarmCentreHistoryDTO() == null ? "暂无告警" : homeInfo.getAlarmCentreHistoryDTO().getAlarmName());
                            tv_last_warning_time.setText(homeInfo.getAlarmCentreHistoryDTO() == null ? "" : homeInfo.getAlarmCentreHistoryDTO().getStartTime());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path writes the same placeholders as a response with no counts
                        // and no alarm, but homeInfo keeps its previous value.
                        tv_work_count.setText("-");
                        tv_running_count.setText("-");
                        tv_stop_count.setText("-");
                        tv_unhandled_warning_count.setText("-");
                        tv_last_warning.setText("暂无告警");
                        tv_last_warning_time.setText("");
                    }
                });
    }

    public final void requestProjects() {
        Map<String, Object> params = new HashMap<>();
        // The project list is requested with a fixed platform id of 2.
        params.put("platFormId", 2);

        RxUtils.subscribe(HeatingApi.getInstance().getProjects(params),
                new SubscriberCallback<List<ProjectModel>>(this) {
                    @Override
                    public void onNext(List<ProjectModel> list) {
                        super.onNext(list);
                        // Only a non-empty list replaces projects; the first entry becomes the
                        // selection and the list is published to App before the project is loaded.
                        if (!list.isEmpty()) {
                            projects = list;
                            currentProject = projects.get(0);
                            App.getInstance().setProjectList(projects);
                            loadProject(currentProject);
                        }else{
                            // An empty list shows the no-data layout, whose retry button hides it
                            // again and repeats this request.
                            no_data_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failure hands off to the base error view; its reload returns through
                        // onErrorReload to this method.
                        NewHomeFragment.this.showErrorView(e);
                    }
                });
    }

    public final void loadProject(ProjectModel model) {
        // A null project is ignored; this covers a refresh or result that arrives before any
        // project is known.
        if (model == null) {
            return;
        }
        // App's current project is set first, so the click guards and the REFRESH observer see the
        // new project while its requests are still running.
        App.getInstance().setCurrentProject(model);
        // Summary counts, heat figures and weather are requested in parallel and can finish in any
        // order; each updates only its own views.
        requestHomeInfo(model);
        requestHeatInfo(model);
        // The project name is drawn with a white to grey gradient span, the same gradient used for
        // the first temperature view.
        tv_project_name.setText(ColorSpan.gradient(model.getProjectName(),
                new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#ADBAC3")}, null));
        tv_project_address.setText(model.getCity());

        // Weather is requested by the project's coordinates together with its project number.
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", model.getLatitude());
        params.put("longitude", model.getLongitude());
        params.put("projectNo", model.getProjectNo());
        RxUtils.subscribe(HeatingApi.getInstance().getWeather(params),
                new SubscriberCallback<WeatherModel>(this) {
                    @Override
                    public void onNext(WeatherModel model) {
                        super.onNext(model);
                        applyWeather(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the weather icons are cleared, every text falls back to a
                        // dash and the air quality badge loses its background.
                        iv_cloudy_1.setImageDrawable(null);
                        iv_cloudy_2.setImageDrawable(null);

                        tv_cloudy_1.setText("-");
                        tv_cloudy_2.setText("-");

                        tv_air.setText("- -");
                        tv_humidity_1.setText("-");
                        tv_humidity_2.setText("-");

                        tv_tem_1.setText("-");
                        tv_tem_2.setText("-");

                        tv_wind_1.setText("-");
                        tv_wind_2.setText("-");

                        tv_air.setBackground(null);
                    }
                });
    }

    public final void applyWeather(WeatherModel model) {
        // A null weather result leaves whatever the views showed before.
        if (model == null) {
            return;
        }

        tv_cloudy_1.setText(model.getWea() == null ? "-" : model.getWea());
        tv_cloudy_2.setText(model.getWea() == null ? "-" : model.getWea());

        // When the formatted air index is a dash, the air badge shows a double dash with no
        // background, and the level is never read.
        if (StringUtils.formatValue(model.getAirLevelNumber()).equals("-")) {
            tv_air.setText("- -");
            tv_air.setBackground(null);
        } else {
            // A null level is treated as an empty string so that the switch cannot throw; a level
            // that matches none of the five labels leaves the badge's previous text and background
            // unchanged.
            switch (model.getAirLevel() == null ? "" : model.getAirLevel()) {
                case "优":
                    // Each handled level pairs a white colour and a level-specific colour for the
                    // label span with its own badge icon, numbered 1 to 5 in case order.
                    tv_air.setText(buildAirLevelText(model, Color.parseColor("#FFFFFF"), Color.parseColor("#A4F2DA")));
                    tv_air.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_air_1));
                    break;
                case "良":
                    tv_air.setText(buildAirLevelText(model, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFDC6")));
                    tv_air.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_air_2));
                    break;
                case "轻度":
                    tv_air.setText(buildAirLevelText(model, Color.parseColor("#FFFFFF"), Color.parseColor("#EDB382")));
                    tv_air.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_air_3));
                    break;
                case "严重":
                    tv_air.setText(buildAirLevelText(model, Color.parseColor("#FFFFFF"), Color.parseColor("#F2A4A4")));
                    tv_air.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_air_4));
                    break;
                case "重度":
                    tv_air.setText(buildAirLevelText(model, Color.parseColor("#FFFFFF"), Color.parseColor("#461216")));
                    tv_air.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_air_5));
                    break;
            }
        }

        tv_humidity_1.setText(model.getHumidity() == null ? "-" : model.getHumidity());
        tv_humidity_2.setText(model.getHumidity() == null ? "-" : model.getHumidity());

        // The temperature gets a degree sign only when present; a missing value shows a bare dash,
        // and only the first view gets the gradient.
        tv_tem_1.setText(
                ColorSpan.gradient(model.getTem() == null ? "-" : model.getTem() + "°",
                        new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#ADBAC3")}, null));

        tv_tem_2.setText(model.getTem() == null ? "-" : model.getTem() + "°");

        tv_wind_1.setText(model.getWinSpeed() == null ? "-" : model.getWinSpeed());
        tv_wind_2.setText(model.getWinSpeed() == null ? "-" : model.getWinSpeed());

        // The icon is found by resource name, so a weaImg of qing resolves to icon_qing; both icon
        // views use the same lookup.
        iv_cloudy_1.setImageResource(ResourceUtils.getResourceId(getContext(), "icon_" + model.getWeaImg()));
        iv_cloudy_2.setImageResource(ResourceUtils.getResourceId(getContext(), "icon_" + model.getWeaImg()));
    }

    /**
     * Builds the badge text as the formatted air index padded with an ideographic space on each
     * side, followed by the level label, which carries a ColorSpan built from the two colours
     * given.
     */
    public final SpannableStringBuilder buildAirLevelText(WeatherModel model, int airNumColor, int background) {
        ColorSpan.Builder bgBuilder = new ColorSpan.Builder();
        bgBuilder.setColors(airNumColor, background);
        bgBuilder.setStyle(null);
        ColorSpan bgSpan = bgBuilder.build();

        StyleText styleText = StyleText.create();
        StyleText.StyleTextBuilder valueBuilder = StyleText.newBuilder();
        // The padding uses U+3000 full-width spaces, not ASCII spaces.
        valueBuilder.text("　" + StringUtils.formatValue(model.getAirLevelNumber()) + "　");
        styleText.append(valueBuilder);

        StyleText.StyleTextBuilder levelBuilder = StyleText.newBuilder();
        levelBuilder.text(model.getAirLevel());
        levelBuilder.span(bgSpan);
        styleText.append(levelBuilder);
        return styleText.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result is read as a project picked in
        // ProjectSearchActivity under serial_key and is loaded at once.
        if (resultCode == Activity.RESULT_OK) {
            final ProjectModel model = (ProjectModel) data.getSerializableExtra("serial_key");
            currentProject = model;
            loadProject(currentProject);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_retry:
                // Retry hides the no-data layout before asking for the project list again.
                no_data_layout.setVisibility(View.GONE);
                requestProjects();
                break;
            case R.id.tv_project_name:
                if (App.getInstance().getCurrentProject() == null) {
                    ToastUtils.makeText(getRxActivity(), "项目不能为空").show();
                    return;
                }
                Intent intent = new Intent(getRxActivity(), ProjectSearchActivity.class);
                Bundle bundle = new Bundle();
                // The whole project list is sent as the choices, and the pick comes back through
                // onActivityResult with request code 0.
                bundle.putSerializable("serial_key", (Serializable) projects);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            case R.id.cl_real_data:
                // Unlike the other tiles, the real-time data tile opens without checking for a
                // current project.
                startActivity(new Intent(getRxActivity(), DataMonitoringActivity.class));
                break;
            case R.id.ll_last_warning:
                // Opens alarm detail only when the last summary included a latest alarm; the id is
                // passed as a string.
                if (homeInfo != null && homeInfo.getAlarmCentreHistoryDTO() != null) {
                    startActivity(new Intent(getRxActivity(), AlarmInfoDetailActivity.class)
                            .putExtra("alarmHistoryId", "" + homeInfo.getAlarmCentreHistoryDTO().getAlarmHistoryId()));
                }
                break;
            case R.id.cl_warning_data:
                if (App.getInstance().getCurrentProject() == null) {
                    ToastUtils.makeText(getRxActivity(), "项目不能为空").show();
                    return;
                }
                startActivity(new Intent(getRxActivity(), AlarmCenterActivity.class));
                break;
            case R.id.ll_work:
                if (App.getInstance().getCurrentProject() == null) {
                    ToastUtils.makeText(getRxActivity(), "项目不能为空").show();
                    return;
                }
                startActivity(new Intent(getRxActivity(), WorkOrderActivity.class).putExtra("filterUser", true));
                break;
            // The heat tile passes the heating day count parsed as an int, or 0 when there is no
            // heat result or the count is empty.
            case R.id.ll_heat:
                if (App.getInstance().getCurrentProject() == null) {
                    ToastUtils.makeText(getRxActivity(), "项目不能为空").show();
                    return;
                }
                if (heatInfo != null && !TextUtils.isEmpty(heatInfo.getHeatingDays())) {
                    startActivity(new Intent(getRxActivity(), HeatingDetailActivity.class)
                            .putExtra("day", Integer.parseInt(heatInfo.getHeatingDays())));
                } else {
                    startActivity(new Intent(getRxActivity(), HeatingDetailActivity.class)
                            .putExtra("day", 0));
                }
                break;
        }
    }
}
