/*
 * Shows a per-station consumption ranking as a refreshable list, with a horizontal scale drawn
 * above the bars. The presenter fills the adapter through the list-view interface, using the
 * project number and sort key from getRequest. The adapter reports bar values back through
 * onRatioChanged, which raises the shared maxValue, rounds it up to a multiple of scaleSteps and
 * redraws the scale lines and labels. setDataType switches between heat, water and electricity by
 * changing the sort key, unit label and adapter mode, then refreshes. Each refresh path first
 * resets maxValue to 0 so the scale can shrink to fit new data.
 */
package com.eltalix.hdheating.fragment.energy.rank;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.adapter.HeatPowerRankAdapter;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.fragment.BaseMvpFragment;
import com.eltalix.hdheating.model.IKeyAppListProxy;
import com.eltalix.hdheating.model.heat.rank.HeatPowerRank;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.presenter.HeatPowerRankPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import lib.app.base.rx.adapter.AppListAdapter;
import framework.util.DensityUtils;
import lib.android.base.util.LogUtils;

/**
 * 单站热耗
 */

@LayoutId(R.layout.fragment_heat_power_station_page)
public class HeatPowerStationFragment extends BaseMvpFragment<HeatPowerRankPresenter> implements IKeyAppListProxy.IAppListView, HeatPowerRankAdapter.RatioListener {
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.lineLayout)
    public RelativeLayout lineLayout;
    @BindView(R.id.nameLayout)
    public RelativeLayout nameLayout;
    @BindView(R.id.firstTxt)
    public TextView firstTxt;
    @BindView(R.id.endTxt)
    public TextView endTxt;
    @BindView(R.id.unitTxt)
    public TextView unitTxt;
    @BindView(R.id.noDataTxt)
    public TextView noDataTxt;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    public HeatPowerRankAdapter adapter;
    /**
     * Sort key sent in getRequest; setDataType changes it.
     */
    public String sortBy = "heat"; //默认是热量
    /**
     * Top of the scale. It only grows between resets and is kept a multiple of scaleSteps by
     * onRatioChanged.
     */
    public double maxValue;
    /**
     * Number of intervals on the scale, so scaleSteps + 1 lines are drawn.
     */
    public int scaleSteps = 4;     //刻度
    /**
     * 0 is heat, 1 is water, and any other value is electricity, as mapped in setDataType.
     */
    public int currentType = 0;


    @Override
    public void bindListeners() {
        super.bindListeners();
        // Lets load-more fire even when the rows do not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps maxValue, so the scale only widens as further pages arrive.
                presenter.loadMore(currentType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so that onRatioChanged, which keeps the larger value, can settle on the
                // new data's peak instead of an old one.
                maxValue = 0;
                presenter.refresh(currentType);
            }
        });
    }

    @Override
    public void onLoadDataEnd(boolean prepared) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getRxActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        feetRecyclerView.setLayoutManager(linearLayoutManager);
        feetRecyclerView.setAdapter(adapter);
        // The first page is requested with the current type, which starts as 0 (heat).
        presenter.loadMore(currentType); //初始化加载数据
        unitTxt.setText("GJ");
    }

    @Override
    public void attachPresenter() {
        getComponent().injectHeatPowerStation(this);

    }


    @Override
    public void initAdapter() {
        super.initAdapter();
        ProjectModel projectModel = (ProjectModel) getArguments().getSerializable("serial_key");
        List<HeatPowerRank.ResultBean> items = new ArrayList<>();
        adapter = new HeatPowerRankAdapter(R.layout.item_energy_power_rank_layout, items);
        // maxValue is still 0 here; the real scale arrives later through onRatioChanged.
        adapter.setScale(maxValue);
        adapter.setListener(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isAllowShowProgressUI() {
        return true;
    }

    @Override
    public boolean isAllowDealErrorUI() {
        return true;
    }

    @Override
    public void hideNoNetWorkView() {

    }

    /* ========================================监听器提供===================================================*/
    @Override
    public void onRatioChanged(double maxValueNotify) {
        // Worked example: maxValue 0 and notify 37 gives 37 % 4 = 1, so 37 + 3 = 40. A fractional
        // 40.5 gives mod 0.5, so it becomes 44.
        LogUtils.d("heatPowerNotify = " + maxValueNotify);
        maxValue = maxValueNotify > maxValue ? maxValueNotify : maxValue;
        double mod = maxValue % scaleSteps;
        maxValue = (mod == 0) ? maxValue : maxValue + (scaleSteps - mod);

        LogUtils.d("heatPowerNotify = " + maxValue);
        adapter.setScale(maxValue);
        drawScaleLines();
    }

    /**
     * 绘制刻度线
     */
    public final void drawScaleLines() {
        // Old lines and labels are cleared first, otherwise every redraw would stack new views on
        // top of them.
        lineLayout.removeAllViews();
        nameLayout.removeAllViews();
        // Posted so the width is read after layout; before the first layout getWidth can return 0.
        lineLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = lineLayout.getWidth();//获取整体背景色宽度
                LogUtils.d("maxValue == " + maxValue + "," + width);
                for (int i = 0; i <= scaleSteps; i++) {
                    RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getRxActivity()).inflate(R.layout.power_vz_container_layout, null);
                    TextView middleNumLineTxt = relativeLayout.findViewById(R.id.middleNumLineTxt);
                    // Worked example: with width 400 and 4 steps, the lines sit at 0, 100, 200,
                    // 300 and 400.
                    Double margin = i * 1.0 / scaleSteps * width;
                    // The last line is pulled in by 1dp so it stays inside the layout's right
                    // edge.
                    margin = (i == scaleSteps) ? margin - DensityUtils.dp2px(1.0F) : margin;

                    if (i == 0) {
                        middleNumLineTxt.setBackgroundResource(R.color.all_line_color);
                    }
                    LogUtils.d("maxValue == " + maxValue + "," + margin + "," + scaleSteps + "," + i);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.leftMargin = margin.intValue();
                    lineLayout.addView(relativeLayout, lp);

                    Double maxValue1 = maxValue;
                    //刻度数字
                    if (i != 0 && i != scaleSteps) {
                        // Integer truncation: maxValue 44 gives labels 11, 22 and 33. maxValue 0
                        // gives all zeros.
                        int tempVal = maxValue1.intValue() * i / scaleSteps;
                        TextView textView = new TextView(getRxActivity());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        float textWidth = textView.getPaint().measureText(String.valueOf(tempVal)); //获取文字长度
                        textView.setText(String.valueOf(tempVal));
                        textView.setTextColor(Color.parseColor("#ffa4afb7")); //复制刻度的颜色

                        RelativeLayout.LayoutParams lpT = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The half text width is subtracted so each label is centred on its line;
                        // the width is measured with the 12dip size already set.
                        lpT.leftMargin = (int) (margin.intValue() - textWidth / 2);
                        nameLayout.addView(textView, lpT);
                    } else {
                        // The end labels are 0 for i == 0 and the integer part of maxValue for the
                        // last step.
                        int tempVal = Double.valueOf(maxValue1.intValue() * i).intValue() / scaleSteps;
                        // End labels reuse fixed views from the layout instead of adding new ones
                        // to nameLayout.
                        TextView currentTxt = (i == 0) ? firstTxt : endTxt;
                        currentTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        currentTxt.setText(String.valueOf(tempVal));
                        float textWidth = currentTxt.getPaint().measureText(String.valueOf(tempVal)); //获取文字长度
                        // The cast needs these views to sit inside a ConstraintLayout; any other
                        // parent throws ClassCastException.
                        ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) currentTxt.getLayoutParams();
                        if (i == 0) {
                            // Shifted right by a fixed 100dp on top of the centring offset.
                            layoutParam.leftMargin = (int) (margin.intValue() - textWidth / 2) + DensityUtils.dp2px(100.0F);
                        } else {
                            // The end label is placed from the right edge: 60dp minus half its
                            // width.
                            layoutParam.rightMargin = (int) (DensityUtils.dp2px(60.0F) - textWidth / 2);
                        }
                        currentTxt.setLayoutParams(layoutParam);
                    }
                }
            }
        });
    }

    @Override
    public AppListAdapter<HeatPowerRank.ResultBean> getAdapter() {
        return adapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public Map getRequest() {
        // Parameters for the ranking query: the current project's number and the sort key.
        Map map = new HashMap();
        map.put("projectId", App.getInstance().getCurrentProject().getProjectNo());
        map.put("sortBy", sortBy);
        return map;
    }

    /**
     * 切换类型
     *
     * @param type
     */
    public void setDataType(int type) {
        // maxValue is reset for the same reason as in onRefresh, since each type has its own units
        // and magnitude.
        currentType = type;
        maxValue = 0;
        switch (type) {
            case 0:
                sortBy = "heat"; //热耗
                unitTxt.setText("GJ");
                break;
            case 1:
                sortBy = "water"; // 水耗
                unitTxt.setText("t");
                break;
            // Any type other than 0 or 1 falls through to electricity.
            default:
                sortBy = "ele";  //电耗
                unitTxt.setText("kW·h");
                break;
        }
        // The adapter is switched before refresh so incoming rows are handled in the new mode.
        adapter.setMode(type);
        presenter.refresh(type); //切换数据类型后也刷新
    }

    @Override
    public void onErrorReload() {
        super.onErrorReload();
        // Retrying after an error starts the scale from zero, like a manual refresh.
        maxValue = 0;
        presenter.refresh(currentType);
    }

    @Override
    public void showDataFlag(boolean flag) {
        // flag true means no data: the placeholder text is shown and the unit label hidden, and
        // false does the reverse.
        noDataTxt.setVisibility(flag ? View.VISIBLE : View.GONE);
        unitTxt.setVisibility(flag ? View.GONE : View.VISIBLE);

    }
}
