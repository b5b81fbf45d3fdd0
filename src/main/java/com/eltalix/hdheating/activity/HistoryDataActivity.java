/*
 * Shows an hourly heat curve for a project over a chosen range of days, either for the whole
 * project or for one unit. initView fills the labels and starts two requests: one gathers the
 * units of every station for the unit picker, and the other fetches the curve. Each change of
 * start day, end day or unit reruns loadHistory, which builds the request from the shared
 * startDay, endDay and unit fields. It hands the answer to showCurve, which draws the points in
 * order and writes the total and the peak.
 */
package com.eltalix.hdheating.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.activity.heatingDetail.HeatStationModel;
import com.eltalix.hdheating.activity.heatingDetail.HeatingChartModel;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.http.HeatingApi;
import app.player.util.DateUtils;
import app.player.util.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import framework.rx.RxUtils;
import lib.android.base.annotation.LayoutId;
import lib.android.base.rx.SubscriberCallback;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;
import net.gtr.framework.rx.view.TitleManager;

/**
 * 历史数据 (home tile 1): the hourly heat (GJ) of the project of serial_key from a start day to an
 * end day (today by default; the server answers at most seven days up to the end), of all its
 * units together or of one unit picked from its stations, as a curve with its total and peak.
 */
@LayoutId(R.layout.activity_history_data)
public class HistoryDataActivity extends BaseActivity {
    public TextView tv_project;
    public TextView tv_unit;
    public TextView tv_start_time;
    public TextView tv_end_time;
    public TextView tv_summary;
    public LineChart line_chart;
    public ProjectModel project;
    /** The project's units, and the one shown (null: all of them). */
    public List<HeatStationModel.HeatUnitModel> units = new ArrayList<>();
    public HeatStationModel.HeatUnitModel unit;
    /**
     * Both days start as the moment the screen opens, so the first curve covers today only.
     */
    public Calendar startDay = Calendar.getInstance();
    public Calendar endDay = Calendar.getInstance();

    @Override
    public void initData() {
        super.initData();
        project = (ProjectModel) getIntent().getSerializableExtra("serial_key");
    }

    @Override
    public TitleManager.Builder initTitle(TitleManager.Builder builder) {
        builder.setTitle("历史数据");
        return builder;
    }

    @Override
    public void initView() {
        super.initView();
        tv_project = findViewById(R.id.tv_project);
        tv_unit = findViewById(R.id.tv_unit);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_summary = findViewById(R.id.tv_summary);
        line_chart = findViewById(R.id.line_chart);
        line_chart.setNoDataText("暂无数据");
        tv_project.setText(project.getProjectName());
        showDays();
        // The curve request goes out at once with unit still null, so the first curve covers the
        // whole project. The unit list arrives separately.
        loadUnits();
        loadHistory();
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_start_time.setOnClickListener(v -> pickDay(startDay));
        tv_end_time.setOnClickListener(v -> pickDay(endDay));
        tv_unit.setOnClickListener(v -> {
            List<String> names = new ArrayList<>();
            // The first entry stands for all units, so every pick is shifted by one: picking entry
            // 2 selects units.get(1), and entry 0 sets unit back to null. Until loadUnits answers,
            // only this first entry is offered.
            names.add("全部机组");
            for (HeatStationModel.HeatUnitModel u : units) {
                names.add(u.getStationName() + " " + u.getHeatUnitName());
            }
            DialogUtils.showSelectDialog(this, names, tv_unit, index -> {
                unit = index == 0 ? null : units.get(index - 1);
                tv_unit.setText(names.get(index));
                loadHistory();
            });
        });
    }

    /** A day up to today; "全部" keeps the day. */
    public final void pickDay(Calendar day) {
        Calendar min = Calendar.getInstance();
        min.add(Calendar.YEAR, -1);
        // The picker's answer overwrites the Calendar passed in, either startDay or endDay, so the
        // labels are redrawn and the curve is reloaded from the shared fields.
        DialogUtils.showDatePicker(this, getSupportFragmentManager(), Calendar.getInstance(), min, day, date -> {
            if (date == null) {
                return;
            }
            day.setTime(date);
            showDays();
            loadHistory();
        }).show();
    }

    public final void showDays() {
        tv_start_time.setText(DateUtils.format(startDay.getTime(), DateUtils.DATE_PATTERN));
        tv_end_time.setText(DateUtils.format(endDay.getTime(), DateUtils.DATE_PATTERN));
    }

    public final void loadUnits() {
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("projectNo", project.getProjectNo());
        request.put("keywords", "");
        RxUtils.subscribe(HeatingApi.getInstance().getHeatStations(request.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<List<HeatStationModel>>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<List<HeatStationModel>> response) {
                super.onNext(response);
                // The list is cleared and refilled from each station in the order of the answer,
                // skipping stations with no unit list. This gives units one flat list across all
                // stations.
                units.clear();
                for (HeatStationModel station : response.getResult()) {
                    if (station.getAppHeatUnitVOList() == null) continue;
                    units.addAll(station.getAppHeatUnitVOList());
                }
            }
        });
    }

    /** From the start day's midnight to the end day's last second (or now, if that is sooner). */
    public final void loadHistory() {
        Calendar end = (Calendar) endDay.clone();
        // Hour, minute and second are moved to 23:59:59, while the day stays the end day.
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        // A past end day ends at its last second. An end day of today, whose 23:59:59 is still
        // ahead, ends at the current time instead.
        Date until = end.getTime().after(new Date()) ? new Date() : end.getTime();
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("startTime", DateUtils.format(startDay.getTime(), DateUtils.DATE_PATTERN) + " 00:00:00");
        request.put("endTime", DateUtils.format(until, DateUtils.DEFAULT_PATTERN));
        // Whole-project curves are requested by project number on one endpoint. A single unit is
        // requested by its model code and instance code on the series endpoint.
        if (unit == null) {
            request.put("projectNo", project.getProjectNo());
        } else {
            request.put("modelCode", unit.getModelCode());
            request.put("modelInstanceCode", unit.getHeatUnitCim());
        }
        RxUtils.subscribe(unit == null ? HeatingApi.getInstance().getHeatingChart(request.toRequestBody())
                : HeatingApi.getInstance().getHeatingChartSeries(request.toRequestBody()),
                new SubscriberCallback<CernoHttpCommonResponse<List<HeatingChartModel>>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<List<HeatingChartModel>> response) {
                super.onNext(response);
                showCurve(response.getResult());
            }
        });
    }

    public final void showCurve(List<HeatingChartModel> points) {
        // The answer is copied before sorting, so the response's own list keeps its order. Sorting
        // compares the x values as text.
        List<HeatingChartModel> sorted = new ArrayList<>(points);
        sorted.sort(Comparator.comparing(HeatingChartModel::getXaxis));
        List<Entry> values = new ArrayList<>();
        double total = 0;
        HeatingChartModel peak = null;
        for (int i = 0; i < sorted.size(); i++) {
            double y = Double.parseDouble(sorted.get(i).getYaxis());
            // Each entry's x is its position after sorting, not its time, so the chart spaces the
            // points evenly.
            values.add(new Entry(i, (float) y));
            total += y;
            // The strict greater-than keeps the earliest of equal maxima: for y values 1.5, 3.2
            // and 3.2, the total is 7.9 and the peak is the first 3.2.
            if (peak == null || y > Double.parseDouble(peak.getYaxis())) {
                peak = sorted.get(i);
            }
        }
        if (values.isEmpty()) {
            // A null data set clears any earlier curve, so the chart shows its no-data text.
            line_chart.setData(null);
            tv_summary.setText("暂无数据");
        } else {
            LineDataSet set = new LineDataSet(values, "热量(GJ)");
            // setColor, setDrawValues(false), setDrawCircles(false): the summary names the figures.
            set.setColor(Color.parseColor("#5273E0"));
            set.setDrawValues(false);
            set.setDrawCircles(false);
            line_chart.setData(new LineData(set));
            // The peak's time is shown as the first 16 characters of its x value.
            tv_summary.setText(String.format("累计 %.2f GJ，最高 %s GJ（%s）", total, peak.getYaxis(), peak.getXaxis().substring(0, 16)));
        }
        // Redraws in both branches, so a cleared chart is also repainted.
        line_chart.invalidate();
    }
}
