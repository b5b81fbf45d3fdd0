/*
 * A heating dashboard screen that shows either project-wide totals or one heat unit's readings,
 * depending on which unit was last chosen. Unit choices arrive as "unitModel" events on
 * LiveEventBus, and setOverviewMode swaps the two groups of panels and starts the matching network
 * loads. In overview mode loadHeatInfo fetches the totals and, when a result comes back, chains
 * the room-temperature bar chart and the project heat line chart. In unit mode three loaders read
 * selectedUnit, so it must be set before setOverviewMode(false) runs. The heat loaders store their
 * series in chartModels, which showHeatChart, its axis formatter and the marker view all read.
 */
package com.eltalix.hdheating.activity.heatingDetail;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airsaid.statelayout.StateLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.home.HomeHeatInfoModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.http.HeatingApi;
import app.chart.view.HeatingMarkerView;
import app.player.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.android.base.annotation.LayoutId;
import lib.android.base.rx.SubscriberCallback;
import framework.rx.RxUtils;
import lib.app.base.util.NumberUtils;
import framework.core.base.utils.ToastUtils;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;

@LayoutId(R.layout.activity_heating_detail)
public class HeatingDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_unitname)
    public TextView tv_unitname;
    @BindView(R.id.rl_unitname)
    public RelativeLayout rl_unitname;

    @BindView(R.id.tv_days)
    public TextView tv_days;
    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;

    /**
     * Stays null until an event names a unit other than "全部". Choosing "全部" afterwards leaves the
     * earlier unit here. The running, energy and history loaders dereference it directly.
     */
    public HeatStationModel.HeatUnitModel selectedUnit = null;

    /**
     * Starts as the "day" intent extra, or 0 when that extra is absent, and is overwritten by the
     * server's heating-days count in loadHeatInfo.
     */
    public int dayIndex;

    @BindView(R.id.tv_sum_heating)
    public TextView tv_sum_heating;
    @BindView(R.id.tv_today_heating)
    public TextView tv_today_heating;
    @BindView(R.id.tv_plan_heating)
    public TextView tv_plan_heating;
    @BindView(R.id.tv_now_heating)
    public TextView tv_now_heating;

    @BindView(R.id.tv_total_area_value)
    public TextView tv_total_area_value;
    @BindView(R.id.tv_heat_transfer_value)
    public TextView tv_heat_transfer_value;
    @BindView(R.id.tv_supply_area)
    public TextView tv_supply_area;

    @BindView(R.id.heat_all_info)
    public ConstraintLayout heat_all_info;
    @BindView(R.id.heat_all_area)
    public ConstraintLayout heat_all_area;
    @BindView(R.id.cl_room_chart)
    public ConstraintLayout cl_room_chart;
    @BindView(R.id.chart_room_heating)
    public MyBarChart chart_room_heating;
    @BindView(R.id.cl_heat_chart)
    public ConstraintLayout cl_heat_chart;
    @BindView(R.id.chart_heating)
    public LineChart chart_heating;
    @BindView(R.id.heat_running_index)
    public ConstraintLayout heat_running_index;
    @BindView(R.id.heat_energy_index)
    public ConstraintLayout heat_energy_index;

    @BindView(R.id.tv_shunliu)
    public TextView tv_shunliu; // 瞬时流量
    @BindView(R.id.tv_shunre)
    public TextView tv_shunre; // 瞬时热
    @BindView(R.id.tv_leire)
    public TextView tv_leire; // 累计热
    // 一网供压、回压、温度
    @BindView(R.id.tv_gongya)
    public TextView tv_gongya;
    @BindView(R.id.tv_huiya)
    public TextView tv_huiya;
    @BindView(R.id.tv_gongwen)
    public TextView tv_gongwen;
    @BindView(R.id.tv_huiwen)
    public TextView tv_huiwen;
    // 二网供压、回压、温度
    @BindView(R.id.tv_gongya2)
    public TextView tv_gongya2;
    @BindView(R.id.tv_huiya2)
    public TextView tv_huiya2;
    @BindView(R.id.tv_gongwen2)
    public TextView tv_gongwen2;
    @BindView(R.id.tv_huiwen2)
    public TextView tv_huiwen2;
    @BindView(R.id.tv_waterIndex)
    public TextView tv_waterIndex;
    @BindView(R.id.tv_waterConsumption)
    public TextView tv_waterConsumption;
    @BindView(R.id.tv_electricIndex)
    public TextView tv_electricIndex;
    @BindView(R.id.tv_electricityConsumption)
    public TextView tv_electricityConsumption;
    @BindView(R.id.tv_heatIndex)
    public TextView tv_heatIndex;
    @BindView(R.id.tv_heatConsumption)
    public TextView tv_heatConsumption;
    /**
     * Replaced by each successful heat series load. The x-axis formatter and the marker read this
     * field or the list it held when they were built, so it has to match the series that is
     * plotted.
     */
    public List<HeatingChartModel> chartModels = new ArrayList<>();
    /**
     * Seven temperature buckets. Each placeholder draws one zero bar per label, and the bar
     * chart's x formatter indexes this array by bar position, so labels only resolve for bar
     * indices 0 to 6.
     */
    public String[] roomLabels = new String[]{"<18", "18", "19", "20", "21", "22", ">22"};


    @Override
    public void initIntentData() {
        super.initIntentData();
        // getIntExtra returns the default 0 when the caller put no "day" extra.
        dayIndex = getIntent().getIntExtra("day", 0);
    }


    @Override
    public void initListener() {
        super.initListener();


        iv_back.setOnClickListener(v -> finish());
        rl_unitname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HeatingDetailActivity.this, HeatStationSearchActivity.class));
            }
        });

    }

    @Override
    public void initView() {
        super.initView();

        // The observer is bound to this activity as lifecycle owner, so it only reacts while the
        // screen is alive. Each event both relabels the header and reloads data.
        LiveEventBus
                .get("unitModel", HeatStationModel.HeatUnitModel.class)
                .observe(this, heatUnitModel -> {
                    // A unit named "全部" stands for the whole project. equals is called on the name
                    // itself, so a null name would throw here.
                    if (heatUnitModel.getHeatUnitName().equals("全部")) {
                        tv_unitname.setText(heatUnitModel.getHeatUnitName());
                        setOverviewMode(true);
                    } else {
                        // selectedUnit is assigned before the mode switch because the unit loaders
                        // started by setOverviewMode(false) read it straight away.
                        tv_unitname.setText(heatUnitModel.getStationName() + " - " + heatUnitModel.getHeatUnitName());
                        selectedUnit = heatUnitModel;
                        setOverviewMode(false);
                    }
                });
        // The initial header uses the intent value. A successful loadHeatInfo replaces it with the
        // server's day count.
        tv_days.setText("供热第 " + dayIndex + " 天");

        //стилизация графика
        chart_heating.setNoDataText("");

        chart_room_heating.setNoDataText("");
        // Seven zero bars give the room chart its axes and labels before any data arrives. This
        // first call also creates the chart's only data set, which later calls reuse.
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < roomLabels.length; i++) {
            entries.add(new BarEntry(i, (float) 0));
        }
        showRoomChart(entries);
        // Starting in overview mode triggers loadHeatInfo at once, before any unit is chosen.
        setOverviewMode(true);

    }

    /**
     * True shows the project info, area and room-chart panels and hides both unit index panels.
     * False does the reverse. Each call issues fresh requests for the mode it selects.
     */
    public final void setOverviewMode(boolean b) {
        heat_all_info.setVisibility(b ? View.VISIBLE : View.GONE);
        heat_all_area.setVisibility(b ? View.VISIBLE : View.GONE);
        cl_room_chart.setVisibility(b ? View.VISIBLE : View.GONE);

        heat_energy_index.setVisibility(b ? View.GONE : View.VISIBLE);
        heat_running_index.setVisibility(b ? View.GONE : View.VISIBLE);

        if (b) {
            //展示为全部的数据
            // 供热面积信息，总热量信息
            loadHeatInfo();
        } else {
            //展示单个机组的数据
            // 运行指标：供回压、供回温、流量、热量
            // 能耗指标：用水、用电、用热
            loadRunningIndex();
            loadEnergyIndex();
            // In unit mode the shared line chart is redrawn with this unit's series instead of the
            // project series.
            loadHeatHistory();


        }
    }

    /**
     * Only a non-null result starts loadRoomTempDistribution and loadDailyHeating, so both charts
     * refresh only after the totals arrive. On failure the interceptor below shows a toast and the
     * fields show "-".
     */
    public final void loadHeatInfo() {

        RxUtils.subscribe(HeatingApi.getInstance().getHomeHeatInfo(App.getInstance().getUserInfo().getProjectNo()), new SubscriberCallback<CernoHttpCommonResponse<HomeHeatInfoModel>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<HomeHeatInfoModel> response) {
                super.onNext(response);
                HomeHeatInfoModel homeHeatInfo = response.getResult();
                if (homeHeatInfo != null) {
                    //если с сервера получены данные, загружаем распределение температуры в помещениях и суточный график теплоты
                    loadRoomTempDistribution();
                    loadDailyHeating();
                    // formatWan truncates to units of ten thousand, so an accumulated heat of
                    // 123456.7 shows as "12".
                    tv_sum_heating.setText(formatWan(homeHeatInfo.getAccumulatedHeat().doubleValue()));
                    // Each number is turned into a String before NumberUtils.format receives it.
                    tv_today_heating.setText(NumberUtils.format(homeHeatInfo.getTodayHeat() + ""));
                    tv_plan_heating.setText(NumberUtils.format(homeHeatInfo.getPlanHeat() + ""));
                    tv_now_heating.setText(NumberUtils.format(homeHeatInfo.getRealHeat() + ""));
                    tv_total_area_value.setText(formatWan(homeHeatInfo.getTotalArea().doubleValue()));
                    tv_heat_transfer_value.setText(formatWan(homeHeatInfo.getHeatTransferArea()));
                    tv_supply_area.setText(formatWan(homeHeatInfo.getTotalHeatingArea().doubleValue()));

                    // A null or empty heating-days string gives 0. A non-numeric string makes
                    // parseInt throw inside onNext.
                    dayIndex = TextUtils.isEmpty(homeHeatInfo.getHeatingDays()) ? 0 : Integer.parseInt(homeHeatInfo.getHeatingDays());
                    // A null count shows "-", and any other string, including empty, is shown as
                    // it is.
                    tv_days.setText("● 供热第 " + (homeHeatInfo.getHeatingDays() == null ? "-" : homeHeatInfo.getHeatingDays()) + " 天");

                }
            }

            @Override
            public void onError(Throwable e) {
                // Every value field is reset to "-" so the screen shows no stale numbers after a
                // failed request.
                tv_sum_heating.setText("-");
                tv_today_heating.setText("-");
                tv_plan_heating.setText("-");
                tv_now_heating.setText("-");
                tv_total_area_value.setText("-");
                tv_heat_transfer_value.setText("-");
                tv_supply_area.setText("-");
                tv_days.setText("● 供热第 - 天");
                super.onError(e);
            }
        }.setInterceptor(new SubscriberCallback.ErrorInterceptor() {
            @Override
            public boolean intercept(Throwable e) {
                // The exception message is shown as a toast, and true is returned from intercept.
                ToastUtils.makeText(getContext(), e.getMessage()).show();
                return true;
            }

        }));

    }


    /**
     * Posts the project number and the unit's code. It needs selectedUnit to be non-null.
     */
    public final void loadRunningIndex() {
        CernoHttpCommonRequest cernoHttpCommonRequest = new CernoHttpCommonRequest();
        cernoHttpCommonRequest.put("projectNo", App.getInstance().getUserInfo().getProjectNo());
        cernoHttpCommonRequest.put("modelInstanceCode", selectedUnit.getHeatUnitCim());
        RxUtils.subscribe(HeatingApi.getInstance().getRunningIndex(cernoHttpCommonRequest.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<RunningIndexModel>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<RunningIndexModel> response) {
                super.onNext(response);
                if (response.isResponseOK() && response.getResult() != null) {
                    // Flow, instantaneous heat and today's heat are shown as plain strings,
                    // without the size styling that setUnitText applies.
                    tv_shunliu.setText(response.getResult().getInstantaneousFlow());
                    tv_shunre.setText(response.getResult().getInstantaneousHeat());
                    tv_leire.setText(response.getResult().getTodayHeating());
                    // 一网、二网供压、回压、温度
                    setUnitText(tv_gongya, response.getResult().getOneNetWorkForPressure() + " bar");
                    setUnitText(tv_gongya2, response.getResult().getTwoNetWorkForPressure() + " bar");
                    setUnitText(tv_gongwen, response.getResult().getOneNetWorkForWen() + " ℃");
                    setUnitText(tv_gongwen2, response.getResult().getTwoNetWorkForWen() + " ℃");
                    setUnitText(tv_huiya, response.getResult().getOneNetWorkBackPressure() + " bar");
                    setUnitText(tv_huiya2, response.getResult().getTwoNetWorkBackPressure() + " bar");
                    setUnitText(tv_huiwen, response.getResult().getOneNetWorkBackWen() + " ℃");
                    setUnitText(tv_huiwen2, response.getResult().getTwoNetWorkBackWen() + " ℃");

                }
            }
        }.setShow(false));
    }

    /**
     * resizeLen is the length of the recognised unit suffix, and it stays 0 for any other text,
     * which leaves the tail spans empty. For "1.2 bar" (length 7) resizeLen is 3, the first span covers
     * characters 0 to 3 and the tail span covers 4 to 6.
     */
    public final void setUnitText(TextView v, String txt) {
        int resizeLen = 0;
        if (txt.endsWith("m³/h") || txt.endsWith("GJ/h")) {
            resizeLen = 4;
        } else if (txt.endsWith("bar")) {
            resizeLen = 3;
        } else if (txt.endsWith("GJ")) {
            resizeLen = 2;
        } else if (txt.endsWith("℃")) {
            resizeLen = 1;
        }
        Spannable spannable = new SpannableString(txt);
        // The size spans are in dip because the second constructor argument is true. The number
        // part gets 22 in opaque white and the suffix gets 12 in translucent white.
        spannable.setSpan(new AbsoluteSizeSpan(22, true), 0, txt.length() - resizeLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), 0, txt.length() - resizeLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), txt.length() - resizeLen, txt.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#66FFFFFF")), txt.length() - resizeLen, txt.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        v.setText(spannable);
    }

    /**
     * Keyed by the unit's code and model code only. Unlike loadRunningIndex, it sends no project
     * number.
     */
    public final void loadEnergyIndex() {
        CernoHttpCommonRequest cernoHttpCommonRequest = new CernoHttpCommonRequest();
        cernoHttpCommonRequest.put("modelInstanceCode", selectedUnit.getHeatUnitCim());
        cernoHttpCommonRequest.put("modelCode", selectedUnit.getModelCode());
        RxUtils.subscribe(HeatingApi.getInstance().getEnergyIndex(cernoHttpCommonRequest.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<EnergyIndexModel>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<EnergyIndexModel> response) {
                super.onNext(response);
                if (response.isResponseOK() && response.getResult() != null) {
                    // Values are shown as the server sends them, with no unit styling or
                    // formatting.
                    tv_waterIndex.setText(response.getResult().getWaterIndex());
                    tv_waterConsumption.setText(response.getResult().getWaterConsumption());
                    tv_electricIndex.setText(response.getResult().getElecIndex());
                    tv_electricityConsumption.setText(response.getResult().getElectricityConsumption());
                    tv_heatIndex.setText(response.getResult().getHeatIndex());
                    tv_heatConsumption.setText(response.getResult().getHeatConsumption());

                }
            }
        }.setShow(false));
    }


    /**
     * Fills the overview bar chart. Every path ends in showRoomChart, so the chart is redrawn even
     * when the data is missing or the request fails.
     */
    public final void loadRoomTempDistribution() {
        RxUtils.subscribe(HeatingApi.getInstance().getRoomTempDistribution(App.getInstance().getUserInfo().getProjectNo()), new SubscriberCallback<CernoHttpCommonResponse<RoomTempDistributionModel>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<RoomTempDistributionModel> response) {
                super.onNext(response);
                ArrayList<BarEntry> entries = new ArrayList<>();

                if (response.isResponseOK() && response.getResult() != null && response.getResult().getX() != null) {
                    for (int i = 0; i < response.getResult().getY().size(); i++) {
                        // Each Y string becomes a bar at its list index. A non-numeric string
                        // makes parseFloat throw inside onNext. The percent axis expects
                        // fractions, for example 0.25 for 25%.
                        entries.add(new BarEntry(i, Float.parseFloat(response.getResult().getY().get(i))));
                    }
                    showRoomChart(entries);
                } else {
                    // The same seven zero bars as the initial placeholder are drawn for a non-OK
                    // response or a missing result.
                    for (int i = 0; i < roomLabels.length; i++) {
                        entries.add(new BarEntry(i, (float) 0));
                    }
                    showRoomChart(entries);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ArrayList<BarEntry> entries = new ArrayList<>();
                for (int i = 0; i < roomLabels.length; i++) {
                    entries.add(new BarEntry(i, (float) 0));
                }
                showRoomChart(entries);
            }
        }.setShow(false));
    }

    /**
     * The int cast truncates toward zero: 25800.0 gives "2", 9999 gives "0" and -15000 gives "-1".
     * Despite the parameter name, heat totals are passed in as well.
     */
    public final String formatWan(double totalArea) {
        return (int) (totalArea / 10000.0) + "";
    }


    /**
     * Loads the project-wide heat line series for the window from DateUtils.getStartTime(0,
     * pattern) to the current time, using the same pattern for both ends.
     */
    public final void loadDailyHeating() {
        CernoHttpCommonRequest cernoHttpCommonRequest = new CernoHttpCommonRequest();
        cernoHttpCommonRequest.put("projectNo", App.getInstance().getUserInfo().getProjectNo());
        cernoHttpCommonRequest.put("startTime", DateUtils.getStartTime(0, DateUtils.DEFAULT_PATTERN));
        cernoHttpCommonRequest.put("endTime", DateUtils.getCurrentTime(DateUtils.DEFAULT_PATTERN));
        RxUtils.subscribe(HeatingApi.getInstance().getHeatingChart(cernoHttpCommonRequest.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<List<HeatingChartModel>>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<List<HeatingChartModel>> response) {
                super.onNext(response);
                if (response.isResponseOK() && response.getResult() != null) {
                    chartModels = response.getResult();
                    ArrayList<Entry> values = new ArrayList<>();
                    // Both bounds start at 0, so the range always includes zero. For values 3, 7,
                    // 5 the loop leaves max 7 and min 0.
                    Float max = 0f;
                    Float min = 0f;
                    for (int i = 0; i < chartModels.size(); i++) {
                        max = max > Float.parseFloat(chartModels.get(i).getYaxis()) ? max : Float.parseFloat(chartModels.get(i).getYaxis());
                        min = min < Float.parseFloat(chartModels.get(i).getYaxis()) ? min : Float.parseFloat(chartModels.get(i).getYaxis());
                        values.add(new Entry(i, Float.parseFloat(chartModels.get(i).getYaxis())));
                    }
                    // The maximum is raised until the range is a multiple of 4, adding a full 4
                    // when it already is one. A range of 7 gives p 3 and max 8, a range of 8 gives
                    // max 12, and values -2 and 5 give max 6 for a range of 8.
                    float p = (max - min) % 4;
                    if (p == 0) {
                        max = max + 4;
                    } else {
                        max = max + 4 - p;
                    }

                    showHeatChart(values, max, min);
                } else {
                    // A non-OK response or a null result empties the line chart rather than
                    // leaving the previous series on screen.
                    chart_heating.clear();
                    chart_heating.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                chart_heating.clear();
                chart_heating.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same pipeline as loadDailyHeating but scoped to selectedUnit through its model code and
     * code, and it needs that field to be non-null.
     */
    public final void loadHeatHistory() {

        CernoHttpCommonRequest cernoHttpCommonRequest = new CernoHttpCommonRequest();
        cernoHttpCommonRequest.put("modelCode", selectedUnit.getModelCode());
        cernoHttpCommonRequest.put("modelInstanceCode", selectedUnit.getHeatUnitCim());
        cernoHttpCommonRequest.put("startTime", DateUtils.getStartTime(0, DateUtils.DEFAULT_PATTERN));
        cernoHttpCommonRequest.put("endTime", DateUtils.getCurrentTime(DateUtils.DEFAULT_PATTERN));
        RxUtils.subscribe(HeatingApi.getInstance().getHeatingChartSeries(cernoHttpCommonRequest.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<List<HeatingChartModel>>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<List<HeatingChartModel>> response) {
                super.onNext(response);
                if (response.isResponseOK() && response.getResult() != null) {
                    chartModels = response.getResult();
                    // Reverses the response list in place before plotting, so its last element
                    // becomes x = 0. chartModels, the labels and the marker all use this reversed
                    // order.
                    Collections.reverse(chartModels);
                    ArrayList<Entry> values = new ArrayList<>();
                    Float max = 0f;
                    Float min = 0f;
                    for (int i = 0; i < chartModels.size(); i++) {
                        max = max > Float.parseFloat(chartModels.get(i).getYaxis()) ? max : Float.parseFloat(chartModels.get(i).getYaxis());
                        min = min < Float.parseFloat(chartModels.get(i).getYaxis()) ? min : Float.parseFloat(chartModels.get(i).getYaxis());
                        values.add(new Entry(i, Float.parseFloat(chartModels.get(i).getYaxis())));
                    }
                    float p = (max - min) % 4;
                    if (p == 0) {
                        max = max + 4;
                    } else {
                        max = max + 4 - p;
                    }

                    showHeatChart(values, max, min);
                } else {
                    chart_heating.clear();
                    chart_heating.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                chart_heating.clear();
                chart_heating.notifyDataSetChanged();
            }
        });
    }

    /**
     * Redraws the line chart from scratch. The caller's max and min override the 0 to 100 range
     * that setupHeatChart sets.
     */
    public final void showHeatChart(ArrayList<Entry> values, Float max, Float min) {
        chart_heating.clear();
        LineData data = (LineData) chart_heating.getData();

        if (data != null) {
            ILineDataSet set2 = data.getDataSetByIndex(data.getDataSetCount() - 1);
            data.removeDataSet(set2);
            chart_heating.notifyDataSetChanged();
            chart_heating.invalidate();

        }

        // Resets styling and the default 0 to 100 range, so this must run before the custom limits
        // below.
        setupHeatChart();
        // create a dataset and give it a type
        LineDataSet set1;
        set1 = new LineDataSet(values, "DataSet 1");

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setValueTextColor(ColorTemplate.getHoloBlue());
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setLineWidth(3f);
        set1.setColor(Color.parseColor("#5273E0"));
        set1.setDrawCircles(false);
        set1.setDrawValues(false);

        set1.setDrawFilled(true);
        set1.enableDashedHighlightLine(10f, 5f, 0f);


        if (Utils.getSDKInt() >= 18) {
            set1.setFillDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.shape_chart_fill));
        } else {
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
        }
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(true);
        set1.setHighLightColor(Color.parseColor("#66FFFFFF"));

        // create a data object with the data sets
        LineData lineData = new LineData(set1);
        lineData.setValueTextColor(-1);
        lineData.setValueTextSize(9f);
        // The first zoom with scale 0 is clamped to the viewport's minimum scale, which cancels
        // any earlier zoom, so the second call sets the scale directly. With 41 points the scale
        // is 10 and about 4.1 x-units fit the width. Fewer than about 4 points clamp back to scale
        // 1.
        float chartWidth = (chartModels.size()) / 4.1f;
        chart_heating.zoom(0, 0, 0, 0);
        chart_heating.zoom(chartWidth, 0, 0, 0);
        chart_heating.getAxisLeft().setAxisMaximum(max);
        // A positive min is ignored, so the axis starts at 0 unless the data dips below zero.
        chart_heating.getAxisLeft().setAxisMinimum(min < 0 ? min : 0);

        // Five forced labels split a range that is a multiple of 4 into whole quarters. For 0 to 8
        // they read 0, 2, 4, 6, 8.
        chart_heating.getAxisLeft().setLabelCount(5, true);
        chart_heating.getXAxis().setAxisMinimum(0f);
        // The maximum is one past the last index, size - 1, which leaves a step of space after the
        // final point.
        chart_heating.getXAxis().setAxisMaximum(chartModels.size());

        chart_heating.setExtraBottomOffset(20f);

        chart_heating.setExtraRightOffset(30f);
        chart_heating.setExtraLeftOffset(10f);

        chart_heating.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String timeText = "";
                if (((int) value) < chartModels.size() && ((int) value) >= 0) {
                    // Takes characters 11 to 15 of the x string. For a "yyyy-MM-dd HH:mm:ss" value
                    // that is HH:mm. A string shorter than 16 characters throws, and out-of-range
                    // x values such as the axis maximum get an empty label.
                    timeText = chartModels.get((int) value).getXaxis().substring(11, 16);
                }
                return timeText;
            }
        });
        MarkerView mv =
                new HeatingMarkerView(this, R.layout.custom_marker_view, chartModels);
        mv.setChartView(chart_heating); // For bounds control
        chart_heating.setMarker(mv); // Set the marker to the chart
        // set data
        chart_heating.setData(lineData);
        chart_heating.invalidate();

    }

    /**
     * Scaling is turned off while dragging is on, so the user pans across the zoom level set in
     * showHeatChart rather than zooming it.
     */
    public final void setupHeatChart() {
        chart_heating.getDescription().setEnabled(false);
        chart_heating.getLegend().setEnabled(false);
        chart_heating.setTouchEnabled(true);
        chart_heating.setScaleEnabled(false);
        chart_heating.setDragEnabled(true);
        chart_heating.setPinchZoom(true);

        chart_heating.setNoDataText("暂无数据");

        XAxis xAxis = chart_heating.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.white_40_percent));

        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.all_line_color));


        YAxis leftAxis = chart_heating.getAxisLeft();
        YAxis rightAxis = chart_heating.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setTextColor(getResources().getColor(R.color.white_40_percent));
        leftAxis.setGridColor(getResources().getColor(R.color.all_line_color));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
    }

    /**
     * The first call creates the only bar data set. Later calls just swap its entries, so the
     * gradient, bar width and visible range set in the creation branch stay as they were first
     * configured.
     */
    public final void showRoomChart(ArrayList<BarEntry> entries) {
        chart_room_heating.getLegend().setEnabled(false);

        chart_room_heating.setDrawBarShadow(false);
        chart_room_heating.setDrawValueAboveBar(true);

        chart_room_heating.getDescription().setEnabled(false);

        chart_room_heating.setPinchZoom(false);

        chart_room_heating.setDrawGridBackground(false);

        XAxis xAxis = chart_room_heating.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setTextColor(getResources().getColor(R.color.white_40_percent));

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                return super.getAxisLabel(value, axis);


            }
        });

        YAxis leftAxis = chart_room_heating.getAxisLeft();
        YAxis rightAxis = chart_room_heating.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setLabelCount(6, false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setGridColor(Color.parseColor("#809BA1AE"));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Values are fractions shown as percent: 0.25 becomes "25%", and the 1.1 maximum
                // leaves room above a full bar.
                return (int) (value * 100) + "%";
            }
        });
        leftAxis.setTextColor(getResources().getColor(R.color.white_40_percent));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(1.1f);

        if (chart_room_heating.getData() != null && ((BarData) chart_room_heating.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) chart_room_heating.getData()).getDataSetByIndex(0);
            // Reuses the existing data set. Its entry count should stay within roomLabels for the
            // labels below to resolve.
            set1.setEntries(entries);
            chart_room_heating.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // The float position is truncated to an array index, so only indices 0 to 6
                    // have labels.
                    return roomLabels[(int) value];
                }
            });
            ((BarData) chart_room_heating.getData()).notifyDataChanged();
            chart_room_heating.notifyDataSetChanged();
        } else {
            BarLineScatterCandleBubbleDataSet<BarEntry> set1;
            set1 = new BarDataSet(entries, "Data Set");
            set1.setDrawValues(false);
            set1.setDrawIcons(false);
            // The white-to-black gradient is set only when the data set is created.
            set1.setGradientColor(Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Each bar takes 0.2 of an x-unit, leaving wide gaps between the seven buckets.
            data.setBarWidth(0.2f);
            chart_room_heating.setData(data);
            chart_room_heating.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return roomLabels[(int) value];
                }
            });
            // The visible range equals the entry count at creation, which is seven, so all buckets
            // fit without scrolling.
            chart_room_heating.setVisibleXRangeMaximum(entries.size());
        }

        chart_room_heating.invalidate();
    }

}
