/*
 * Binds a heating dashboard list in which each row is one of eight model types, chosen by the
 * number each item reports, and each type has its own layout. convert casts the item to the model
 * class for that number and passes it to a bind method, which fills text views, often with a unit
 * suffix in a custom bluefont tag rendered through HtmlTagHandler. The load chart row and the room
 * temperature row build their series and scale labels in Runnables posted to their views with a
 * short delay. The load chart's axis callbacks feed drawAxisLabels, which records the last segment
 * count in the public segmentCount field. The gauge rows configure ProgressEnergyStatisticalView
 * with colours, tick counts, a start angle and a fraction.
 */
package com.eltalix.hdheating.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.heat.HeatCostDataModel;
import com.eltalix.hdheating.model.heat.HeatEnergyBriefModel;
import com.eltalix.hdheating.model.heat.HeatGeneralSurveyDataModel;
import com.eltalix.hdheating.model.heat.HeatOperatingIndexModel;
import com.eltalix.hdheating.model.heat.HeatRealTimeLoadDataModel;
import com.eltalix.hdheating.model.heat.HeatRoomItemDetailsBeanModel;
import com.eltalix.hdheating.model.heat.HeatRoomTemperatureModel;
import com.eltalix.hdheating.model.heat.HeatStatisticalDataModel;
import com.eltalix.hdheating.model.heat.HeatTodayGeneralSurveyDataModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.chart.ProgressEnergyStatisticalView;
import com.eltalix.hdheating.widget.chart.TempHumHistoryView;

import app.player.util.DateUtils;
import app.player.util.HtmlTagHandler;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import framework.util.DensityUtils;
import lib.android.base.util.LogUtils;
import lib.app.base.util.NumberUtils;

/**
 * Each row's layout is picked by the integer item type registered in the constructor, and each
 * bind method reads only its own item. segmentCount is the only state kept between binds.
 */
public class DataManagerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Written by the Runnable in drawAxisLabels. It takes that call's segments argument, or 0 when
     * minKey is 0, so it holds the count from whichever axis was drawn last. It starts at 0.
     */
    public int segmentCount = 0;
  /**
   *  构造方法
   */
    public DataManagerAdapter(List<MultiItemEntity> data) {
        // The base adapter keeps the item list and takes each row's view type from the item's
        // MultiItemEntity getItemType.
        super(data);
        // The numbers 0 to 7 are the item types convert switches on. A model must report the same
        // number as its case, or the cast in convert fails with ClassCastException.
        addItemType(0, R.layout.item_heat_general_surve_layout);
        addItemType(1, R.layout.item_today_heat_general_surve_layout);
        addItemType(2, R.layout.item_real_time_load_layout);
        addItemType(3, R.layout.item_operation_index_layout);
        addItemType(4, R.layout.item_heat_cost_statistic_layout);
        addItemType(5, R.layout.item_heat_cost_value_layout);
        addItemType(6, R.layout.item_energy_brief_layout);
        addItemType(7, R.layout.item_room_temperature_layout);

    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The view type equals the item's own type, so each case can cast the item to the model
        // class bound to that number. A type with no case leaves the row as inflated.
        switch (holder.getItemViewType()) {
            case 0://热力概况
                bindGeneralSurvey(holder, (HeatGeneralSurveyDataModel) item);
                break;
            case 1://今日供热概况
                bindTodaySurvey(holder, (HeatTodayGeneralSurveyDataModel) item);
                break;
            case 2://实时负荷
                bindRealTimeLoad(holder, (HeatRealTimeLoadDataModel) item);
                break;
            case 3: //运行指标
                bindOperatingIndex(holder, (HeatOperatingIndexModel) item);
                break;
            case 4: //热费统计
                bindStatisticalData(holder, (HeatStatisticalDataModel) item);
                break;
            case 5: //热费实际
                bindCostData(holder, (HeatCostDataModel) item);
                break;
            case 6: //能源供应简报
                bindEnergyBrief(holder, (HeatEnergyBriefModel) item);
                break;
            case 7: //室软温度状态
                bindRoomTemperature(holder, (HeatRoomTemperatureModel) item);
                break;
        }
    }

    /**
     * 绑定 6 能源供应简报
     */
    public final void bindEnergyBrief(BaseViewHolder holder, HeatEnergyBriefModel item) {
        ((TextView)holder.getView(R.id.heatResourceValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>GJ</bluefont>",item.getSourceHeat()), null, new HtmlTagHandler()));
        ((TextView)holder.getView(R.id.heatNetWorkValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>GJ</bluefont>",item.getNetHeat()), null, new HtmlTagHandler()));
        ((TextView)holder.getView(R.id.heatCoalValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>t</bluefont>",item.getCoalCost()), null, new HtmlTagHandler()));
        ((TextView)holder.getView(R.id.electricTotalValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>万kwh</bluefont>",item.getSumElecCost()), null, new HtmlTagHandler()));
        ((TextView)holder.getView(R.id.electricResourceValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>万kwh</bluefont>",item.getSourceElecCost()), null, new HtmlTagHandler()));
        ((TextView)holder.getView(R.id.electricNetWorkValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>万kwh</bluefont>",item.getNetElecCost()), null, new HtmlTagHandler()));
        ((TextView)holder.getView(R.id.waterTotalValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>t</bluefont>",item.getSourceTotalWaterCost()), null, new HtmlTagHandler()));
        ((TextView)holder.getView(R.id.waterNetWorkAddValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>t</bluefont>",item.getNetSupplyWater()), null, new HtmlTagHandler()));
        ((TextView)holder.getView(R.id.waterExchangeValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>t</bluefont>",item.getNetWaterCost()), null, new HtmlTagHandler()));

    }

    /**
     * 4 热费统计
     *
     * @param helper 布局
     * @param item   对象
     */
    public final void bindStatisticalData(BaseViewHolder helper, HeatStatisticalDataModel item) {
        // Colour pair handed to setBadColors; parseColor turns each hex string into an int colour.
        int[] badColors = new int[]{Color.parseColor("#4965C2"), Color.parseColor("#6887ED")};
        ProgressEnergyStatisticalView progressEnergyStatisticalView = helper.getView(R.id.heatCostStatisticView);
        progressEnergyStatisticalView.setBadColors(badColors);
        progressEnergyStatisticalView.setUser(true);
        // collectedPercent arrives on a 0 to 100 scale and the view takes a fraction, so 75
        // becomes 0.75.
        progressEnergyStatisticalView.setPercent(item.getCollectedPercent() / 100.0);
        // The tick counts 3 and 53 are fixed on every bind and do not depend on the item.
        progressEnergyStatisticalView.setGoodCount(3);
        progressEnergyStatisticalView.setBadCount(53);
        progressEnergyStatisticalView.setStartAngle(180);

        // Exact double comparison: the 9-degree rotation is applied only when unCollectedPercent
        // equals 0.5. Otherwise setRotation is not called, so the view keeps whatever rotation it
        // already has.
        if (item.getUnCollectedPercent() == 0.5) {
            progressEnergyStatisticalView.setRotation(9);
        }
        // The text shows the uncollected percent with a % sign appended, while the gauge above is
        // driven by the collected percent.
        helper.setText(R.id.percentTxt, item.getUnCollectedPercent() + "%");
        ((TextView) helper.getView(R.id.notReceivedValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>亿元</bluefont>", item.getUncollected() + ""), null, new HtmlTagHandler()));
        ((TextView) helper.getView(R.id.hasReceivedValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>亿元</bluefont>", item.getCollected() + ""), null, new HtmlTagHandler()));
        ((TextView) helper.getView(R.id.shouldReceivedValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>亿元</bluefont>", item.getReceivable()), null, new HtmlTagHandler()));
    }

    /**
     * 绑定 5 热费/实际
     */
    public final void bindCostData(BaseViewHolder holder, HeatCostDataModel item) {
        ProgressEnergyStatisticalView progressEnergyStatisticalView = holder.getView(R.id.heatCostStatisticView);
        // Colour pair for setBadColors on this gauge, parsed from hex strings into int colours.
        int[] thiscolors = new int[]{Color.parseColor("#D84467"), Color.parseColor("#F5819D")};
        progressEnergyStatisticalView.setBadColors(thiscolors);
        progressEnergyStatisticalView.setUser(true);
        // The gauge fraction is st's share of st plus nt, using the item values as read with no
        // scaling.
        progressEnergyStatisticalView.setPercent(item.getSt() / (item.getNt() + item.getSt()));
        progressEnergyStatisticalView.setGoodCount(10);
        progressEnergyStatisticalView.setBadCount(100);
        progressEnergyStatisticalView.setStartAngle(180);
        // Compares the counts as the view reports them after the two setters above. The 9-degree
        // rotation is applied only when they match.
        if (progressEnergyStatisticalView.getGoodCount() == progressEnergyStatisticalView.getBadCount()) {
            progressEnergyStatisticalView.setRotation(9);
        }
        // tt is shown in percentTxt with a 万 suffix. Html.fromHtml is given HtmlTagHandler because
        // bluefont is not a standard tag.
        String tt_wan = String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>万</bluefont>", item.getTt());
        ((TextView) holder.getView(R.id.percentTxt)).setText(Html.fromHtml(tt_wan, null, new HtmlTagHandler()));
        ((TextView) holder.getView(R.id.heatResourceValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>万元</bluefont>",item.getSt()), null, new HtmlTagHandler()));

        ((TextView)holder.getView(R.id.heatNetworkValueTxt)).setText(Html.fromHtml(String.format("%1$s<bluefont  color='#a6FFFFFF' size='12'>万元</bluefont>",item.getNt()), null, new HtmlTagHandler()));
    }

    /**
     * 绑定 3 运行指标
     */
    public final void bindOperatingIndex(BaseViewHolder holder, HeatOperatingIndexModel item) {
        // String concatenation turns each value into text, so a null field shows as the word null
        // instead of throwing.
        holder.setText(R.id.coalValueTxt, item.getSourceHeat() + "");
        holder.setText(R.id.electricValueTxt, item.getSourceElec() + "");
        holder.setText(R.id.waterValueTxt, item.getSourceWater() + "");
        holder.setText(R.id.hotValueTxt, item.getNetHeat() + "");
        holder.setText(R.id.electricIndexValueTxt, item.getNetElec() + "");
        holder.setText(R.id.waterIndexValueTxt, item.getNetWater() + "");
    }

    /**
     * 绑定 0 热力概况
     */
    public final void bindGeneralSurvey(BaseViewHolder holder, HeatGeneralSurveyDataModel item) {
        // Areas arrive as strings. Each is parsed, divided by 10000 and rounded to a whole number:
        // "1234567" gives 123.4567 and shows 123. A null or non-numeric string throws from
        // parseDouble.
        holder.setText(R.id.tv_total_area_value, Math.round((Double.parseDouble(item.getSumArea())/10000))+"");
        holder.setText(R.id.tv_supply_area, Math.round((Double.parseDouble(item.getHeatingArea())/10000))+"");
        holder.setText(R.id.tv_heat_transfer_value, Math.round((Double.parseDouble(item.getHeatTransferArea())/10000))+"");
        // The counts are shown as read, without scaling.
        holder.setText(R.id.totalPutIntoNumValueTxt, item.getSumCount() + "");
        holder.setText(R.id.notPutIntoOperationValueTxt, item.getUnableCount() + "");
        holder.setText(R.id.putIntoOperationValueTxt, item.getEnableCount() + "");
        holder.setText(R.id.totalResourceNumValueTxt, item.getPumpCount() + "");
        holder.setText(R.id.resourceValueTxt, item.getBoilerCount() + "");
        holder.setText(R.id.resourceNotValueTxt, item.getSlagCount() + "");
    }

    /**
     * 绑定 2 实时负荷
     */
    public final void bindRealTimeLoad(BaseViewHolder holder, HeatRealTimeLoadDataModel item) {
        // These two containers hold the labels for the chart's two vertical axes. The chart
        // listener below fills them through drawAxisLabels.
        RelativeLayout heatLayout = holder.getView(R.id.dashHeatLayout);
        RelativeLayout temperatureLayout = holder.getView(R.id.dashTemperatureLayout);

        final List<String> thisX = new ArrayList<>();

        // netDate holds one date string per x label, so the chart can tell which day each point
        // belongs to.
        List<String> netDate = new ArrayList<>();
        List<String> x = item.getX();
        // The first "00:00" marks midnight. Labels before it get yesterday's date and the rest get
        // today's. For example, [22:00, 23:00, 00:00, 01:00] gives index 2 and dates yesterday,
        // yesterday, today, today.
        int index = x.indexOf("00:00");
        if (index > 0) {
            for (int i = 0; i < index; i++) {
                netDate.add(DateUtils.formatDate(DateUtils.addDays(new Date(), -1), DateUtils.DATE_PATTERN));

            }
            if (index < x.size()) {
                for (int i = index; i < x.size(); i++) {
                    netDate.add(DateUtils.formatCurrentDate(DateUtils.DATE_PATTERN));

                }
            }
        } else {
            // index is 0 (midnight comes first) or -1 (no midnight label), so every label is dated
            // today.
            for (int i = 0; i < x.size(); i++) {
                netDate.add(DateUtils.formatCurrentDate(DateUtils.DATE_PATTERN));
            }
        }


        // This copy of the x labels is what the delayed Runnable hands to the chart.
        thisX.addAll(x);
        final List<Double> weatherData = new ArrayList<>();
        final List<Double> originData = new ArrayList<>();
        final List<Double> dataY = new ArrayList<>();

        List<HeatRealTimeLoadDataModel.ResultBean> result = item.getResult();
        // Series are matched by their exact type string. Each match appends its parsed y values to
        // weatherData, to originData (sourceLoad) or to dataY (netLoad). Other types are skipped,
        // and a repeated type appends twice to the same list. A non-numeric value throws
        // NumberFormatException.
        for (HeatRealTimeLoadDataModel.ResultBean bean : result) {

            if (bean.getType().equals("weatherData")) {
                HeatRealTimeLoadDataModel.ResultBean.DataXYBean dataXY = bean.getDataXY();
                List<String> dataXYDataY = dataXY.getDataY();
                for (String s : dataXYDataY) {
                    weatherData.add(Double.parseDouble(s));
                }
            }

            if (bean.getType().equals("sourceLoad")) {
                HeatRealTimeLoadDataModel.ResultBean.DataXYBean dataXY = bean.getDataXY();
                List<String> dataXYDataY = dataXY.getDataY();
                for (String s : dataXYDataY) {
                    originData.add(Double.parseDouble(s));
                }
            }

            if (bean.getType().equals("netLoad")) {
                HeatRealTimeLoadDataModel.ResultBean.DataXYBean dataXY = bean.getDataXY();
                List<String> dataXYDataY = dataXY.getDataY();
                for (String s : dataXYDataY) {
                    dataY.add(Double.parseDouble(s));
                }
            }
        }


        final TempHumHistoryView thisChartView = holder.getView(R.id.chartTemperatureView);
        // clearData runs before the new dates, listener and data are set, because the holder and
        // its chart may already have shown another item.
        thisChartView.clearData();
        thisChartView.setDateList(netDate);
        // The chart reports each axis range through this listener. The labels are drawn in layouts
        // outside the chart.
        thisChartView.setChartOutLineNotify(new TempHumHistoryView.ChartOutlineListener() {
            @Override
            public void onPrimaryAxisChanged(double minKey, double maxKey, double minValue, int l2, int axisColor, int axisTextColor) {
                // Arguments bind by position. The listener's maxKey and minValue fill
                // drawAxisLabels' minValue and maxKey, so label i reads i * (minKey - maxKey) /
                // segments + minValue + maxKey. l2, axisColor and axisTextColor fill
                // paddingBottom, paddingTop and segments.
                drawAxisLabels(heatLayout, minKey, maxKey, minValue, l2, axisColor, axisTextColor);

            }

            @Override
            public void onSecondaryAxisChanged(double minKey, double maxKey, int l2, int axisColor, int axisTextColor) {
                // 0 goes in the minValue position, so label i reads i * minKey / segments +
                // maxKey. l2, axisColor and axisTextColor again fill paddingBottom, paddingTop and
                // segments.
                drawAxisLabels(temperatureLayout, minKey, 0, maxKey, l2, axisColor, axisTextColor);

            }
        });
        thisChartView.setLineType(TempHumHistoryView.LineType.ARC);
        // Data is set 10 ms later on the chart's message queue, after the setup above. The chart
        // then scrolls to the last point, index size - 1 of weatherData.
        thisChartView.postDelayed(new Runnable() {
            @Override
            public void run() {
                thisChartView.setData(
                        thisX,
                        weatherData,
                        originData,
                        dataY

                );
                thisChartView.smoothScrollToRelative(weatherData.size() - 1);

            }
        }, 10);
    }

    /**
     * 正常 室软温度
     */
    public final void bindRoomTemperature(BaseViewHolder holder, HeatRoomTemperatureModel item) {
        FeedRootRecyclerView recyclerView = holder.getView(R.id.recyclerview);
        LinearLayoutManager fullyLinearLayoutManager2 = new LinearLayoutManager(mContext);
        // Room entries scroll sideways inside this row.
        fullyLinearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(fullyLinearLayoutManager2);
        List<HeatRoomItemDetailsBeanModel> roomTemperatureList = new ArrayList<>();
        List<Double> dataY = new ArrayList<>();
        // dataY is a copy of the item's values. allSRY starts as another copy and becomes the
        // shifted series when any value is negative.
        dataY.addAll(item.dataY());
        List<Double> allSRY = new ArrayList<>();
        allSRY.addAll(dataY);
        // An empty series keeps a minimum of 0, so no shift takes place.
        Double minNum = 0d;
        if (dataY.size() > 0) {
            minNum = Collections.min(dataY);
        }
        // 有负值时，最小值向下取整到10的倍数，所有数据减去它后变为非负
        if (minNum < 0) {
            // A minimum that is already a multiple of 10 stays. Otherwise the int cast truncates
            // toward zero, so one more step down is taken: -23 gives -2, then -3, then -30.
            if (minNum % 10 == 0) {
                minNum = Double.valueOf(minNum);
            } else {
                int i = (int) (minNum / 10);
                i = i - 1;
                minNum = (double) (i * 10);
            }

            allSRY.clear();
            for (int i = 0; i < dataY.size(); i++) {
                // Each value is shifted by -minNum. The BigDecimals are built from decimal
                // strings, so 15.5 - (-30) gives exactly 45.5 without binary rounding noise.
                BigDecimal bigDecimal = new BigDecimal("" + dataY.get(i)).subtract(new BigDecimal(minNum + ""));
                allSRY.add(bigDecimal.doubleValue());
            }
        }
        // maxNum is 0 when dataY is empty, since allSRY is then empty too.
        double maxNum = allSRY.isEmpty() ? 0 : Collections.max(allSRY);
        // One bean is built per value, so the entry count follows dataY.
        int sum = allSRY.size();
        // Two fixed decimals for the income text, e.g. 4.55.
        DecimalFormat df = new DecimalFormat("0.00");
        double maxNum2 = maxNum;
        double s = 5;
        double ss = maxNum2 % s;
        if (ss != 0) {
            maxNum2 = maxNum2 + (s - ss);
        }
        LogUtils.log("maxNum = " + maxNum2 + ",");
        // Each shifted value is read on a 0 to 100 scale. 45.5 gives v = 0.455, income "4.55" (v
        // times 10, two decimals) and ratio 0.364 (v times 0.8), while number keeps the unshifted
        // value. dataX needs at least as many entries as dataY, or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < sum; i++) {
            HeatRoomItemDetailsBeanModel bean = new HeatRoomItemDetailsBeanModel();
            double v = allSRY.get(i) * 1.0 / 100 * 1.0;
            bean.setIncome(df.format(v * 10) + "");
            bean.setRatio(v * 0.8);
            LogUtils.log("maxNum = " + v * 0.8 + "," + i);
            bean.setNumber(dataY.get(i));
            bean.setDate(item.getDataX().get(i));
            roomTemperatureList.add(bean);
        }
        // The built list goes to a nested adapter. The recycler then scrolls to the last entry,
        // which is position -1 for an empty list.
        ShopInducedAbortionAdapter adapter = new ShopInducedAbortionAdapter(R.layout.item_shop_induced_abortion_recycler_layout, roomTemperatureList);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(roomTemperatureList.size() - 1);

        // Turning nested scrolling off keeps this inner horizontal list out of the nested
        // scrolling of its parent.
        recyclerView.setNestedScrollingEnabled(false);
        final RelativeLayout dashLayout = holder.getView(R.id.dashLayout);
        // Old scale labels are removed at bind time. The new ones are added in the delayed
        // Runnable below.
        dashLayout.removeAllViews();
        // thisNum is the floored offset when the data was shifted, and 0 otherwise. It becomes the
        // bottom scale label, e.g. -30.
        Double thisNum = 0d;
        if (minNum < 0) {
            thisNum = minNum;
        }

        // A final copy is made for capture by the anonymous Runnable.
        final Double finalThisNum = thisNum;
        dashLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                // m works out to 0, so thisSum is 100 and average is 20. The loop therefore labels
                // 100%, 80%, 60%, 40% and 20% from the top down.
                double m = 5 * (-1);
                m = m > 0 ? m : 0;
                double thisSum = (100 - m);
                double average = thisSum / 5;
                average = average == 0 ? 1 : average;
                if (100.00 != 0) {
                    for (int i = 0; i < 5; i++) {
                        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.fire_vz_container_layout, null);
                        TextView middleNumTxt = relativeLayout.findViewById(R.id.middleNumTxt);
                        int percentage = (int) (average*(5-i));
                        middleNumTxt.setText(percentage + "%");
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Label tops follow 38 dp plus 152 dp times i / 5, giving 38, 68.4, 98.8,
                        // 129.2 and 159.6 dp, each raised by 10 dp. The scale runs to 190 dp, with
                        // its top 20% (38 dp) above the 100% mark.
                        int percentToBottomHeight = DensityUtils.dp2px(190 * 0.2f + (190 - 190 * 0.2f) * i / 5);
                        layoutParams.topMargin = percentToBottomHeight - DensityUtils.dp2px(10);
                        dashLayout.addView(relativeLayout, layoutParams);
                    }
                    LogUtils.log("RelativeLayout  = " + finalThisNum);
                    boolean floatCheck = false;
                    if (floatCheck) {
                        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.fire_vz_container_layout, null);
                        TextView middleNumLineTxt = relativeLayout.findViewById(R.id.middleNumLineTxt);
                        TextView middleNumTxt = relativeLayout.findViewById(R.id.middleNumTxt);
                        middleNumTxt.setVisibility(View.GONE);
                        int percentage = 18;
                        middleNumTxt.setText(percentage + "");
                        middleNumLineTxt.setBackgroundResource(R.drawable.shape_line_normal_dash_xml);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        Float percent = (float) (percentage * 1.00 / 100);
                        Float h = (100 * percent);
                        int percentToBottomHeight = DensityUtils.dp2px((float) (190 * 0.2f + (190 - 190 * 0.2f) * ((100 - h + finalThisNum) / 100)));
                        layoutParams.topMargin = percentToBottomHeight - DensityUtils.dp2px(10);
                        dashLayout.addView(relativeLayout, layoutParams);
                    }
                    if (floatCheck) {
                        RelativeLayout relativeLayoutHigh = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.fire_vz_container_layout, null);
                        TextView middleNumHeightLineTxt = relativeLayoutHigh.findViewById(R.id.middleNumLineTxt);
                        TextView middleNumHeightTxt = relativeLayoutHigh.findViewById(R.id.middleNumTxt);
                        middleNumHeightTxt.setText(22 + "");
                        middleNumHeightTxt.setVisibility(View.GONE);
                        middleNumHeightLineTxt.setBackgroundResource(R.drawable.shape_line_high_dash_xml);
                        RelativeLayout.LayoutParams relativeLayoutHighLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        Float percent = (float) (22 * 1.00 / 100);
                        Float h = (100 * percent);
                        int percentToBottomHeightHigh = DensityUtils.dp2px((float) (190 * 0.2f + (190 - 190 * 0.2f) * ((100 - h + finalThisNum) / 100)));
                        relativeLayoutHighLayoutParams.topMargin = percentToBottomHeightHigh - DensityUtils.dp2px(10);
                        dashLayout.addView(relativeLayoutHigh, relativeLayoutHighLayoutParams);
                    }
                }
                // 底部刻度
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.fire_vz_container_layout, null);
                // The bottom label sits at 190 dp, the i = 5 step of the same formula. It shows
                // thisNum truncated to an int, such as 0 or -30.
                TextView bottomTxt = relativeLayout.findViewById(R.id.middleNumTxt);
                bottomTxt.setText(finalThisNum.intValue() + "");
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int percentToBottomHeight = DensityUtils.dp2px(190 * 0.2f + (190 - 190 * 0.2f) * 5 / 5);
                layoutParams.topMargin = percentToBottomHeight - DensityUtils.dp2px(10);
                dashLayout.addView(relativeLayout, layoutParams);
            }
        }, 100);
    }

    /**
     * 1 今日供热概况
     */
    public final void bindTodaySurvey(BaseViewHolder holder, HeatTodayGeneralSurveyDataModel item) {
        // Quarter heat is divided by 10000 before formatting. The other three values are formatted
        // as read.
        holder.setText(R.id.quarterHeatSupplyValueTxt, "" + NumberUtils.format(item.getQuarterHeat() / 10000.0));
        holder.setText(R.id.todayHeatSupplyValueTxt, "" + NumberUtils.format(item.getTodayHeat()));
        holder.setText(R.id.tv_plan_heating, "" + NumberUtils.format(item.getRealTimeSourceLoad()));
        holder.setText(R.id.timeNetWorkValueTxt, "" + NumberUtils.format(item.getRealTimeNetLoad()));

        TextView realTimeTemperatureTxt = holder.getView(R.id.realTimeTemperatureTxt);
        TextView realTimeBackTemperatureTxt = holder.getView(R.id.realTimeBackTemperatureTxt);
        TextView realTimeFlowTxt = holder.getView(R.id.realTimeFlowTxt);

        // Supply and return temperatures get a ℃ suffix and flow gets m³/h, all through the same
        // bluefont markup and tag handler.
        realTimeTemperatureTxt.setText(Html.fromHtml(String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>℃</bluefont>", item.getSt()), null, new HtmlTagHandler()));
        realTimeBackTemperatureTxt.setText(Html.fromHtml(String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>℃</bluefont>", item.getRt()), null, new HtmlTagHandler()));
        realTimeFlowTxt.setText(Html.fromHtml(String.format("%1$s<bluefont  color='#A6FFFFFF' size='12'>m³/h</bluefont>", item.getFl()), null, new HtmlTagHandler()));
    }

    /**
     * 在纵轴容器中按分段数绘制刻度文字
     */
    public final void drawAxisLabels(final RelativeLayout mAxisLeftLabelWrapper, final double minKey, final double minValue,
                                final double maxKey, final int paddingBottom, final int paddingTop, final int segments) {
        // Old labels are removed at once. New ones are built 100 ms later so that getHeight reads
        // a laid-out wrapper, since it returns 0 before layout.
        mAxisLeftLabelWrapper.removeAllViews();
        mAxisLeftLabelWrapper.postDelayed(new Runnable() {
            @Override
            public void run() {
                // segments must not be 0, because heightReduce / segments below is int division
                // and would throw ArithmeticException.
                segmentCount = segments;

                // With height 300, paddingTop 20, paddingBottom 30 and segments 5, currentHeight
                // is 280, heightReduce is 250 and the step s is 50 px. Labels then sit at 280,
                // 230, and so on up to 30, before the text-height lift.
                int currentHeight = mAxisLeftLabelWrapper.getHeight() - paddingTop;
                int heightReduce = mAxisLeftLabelWrapper.getHeight() - paddingTop - paddingBottom;
                int s = heightReduce / segments;
                double minusNum = (minKey - minValue) / segments;
                // A minKey of 0 leaves only the i = 0 label.
                if (minKey == 0) {
                    segmentCount = 0;
                }
                for (int i = 0; i < segmentCount + 1; i++) {
                    TextView label = new TextView(mContext);
                    label.setTextColor(mContext.getResources().getColor(R.color.white_a4d));
                    label.setGravity(Gravity.RIGHT);
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    // Label i reads i * minusNum + maxKey + minValue, truncated toward zero by
                    // intValue. minKey 100, minValue 0, maxKey 0 and 5 segments give 0, 20, 40,
                    // 60, 80 and 100 from the bottom up.
                    Double numbValue = (i * minusNum + maxKey) + minValue;
                    String text = String.valueOf(numbValue.intValue());
                    LogUtils.log("numbValue = " + numbValue + "," + segmentCount);
                    Rect bounds = new Rect();
                    label.setText(text);
                    // The text bounds give the rendered height of the label text. That height is
                    // subtracted so the text rests just above its tick position.
                    label.getPaint().getTextBounds(text, 0, text.length(), bounds);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    int topMargin = currentHeight - i * s;
                    lp.topMargin = topMargin - (bounds.bottom - bounds.top);
                    mAxisLeftLabelWrapper.addView(label, lp);
                }
            }
        }, 100);
    }
}
