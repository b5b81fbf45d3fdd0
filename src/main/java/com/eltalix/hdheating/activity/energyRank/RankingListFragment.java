/*
 * Shows one energy-efficiency ranking as a list of rows drawn over a vertical scale grid with axis
 * labels and a unit caption. The "int_key" argument chooses which of six lists in an
 * EnergyRankingModel is shown. initArgsAndAdapter builds the adapter, initData wires it to the
 * list and waits for models posted on the "REFRESH_RANKING_DATA" bus key, and each model rescales
 * the axis, feeds the adapter and redraws the grid through drawScale. Pull-to-refresh only posts a
 * request on "REFRESH_DATA" and relies on the next model to end the refresh spinner.
 */
package com.eltalix.hdheating.activity.energyRank;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.fragment.BaseLazyFragment;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.heating.common.ui.state.EmptyState;
import app.drawable.layer.DimensionUtil;

import java.util.ArrayList;

import lib.android.base.annotation.LayoutId;
import framework.util.DensityUtils;
import lib.android.base.util.LogUtils;

/**
 * 能效排名
 */
@LayoutId(R.layout.fragment_ranking_list)
public class RankingListFragment extends BaseLazyFragment {

    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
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
    public RankingDataAdapter adapter;
    /**
     * Number of equal gaps on the scale; drawScale draws segmentCount + 1 vertical lines and the
     * axis rounding makes the axis top a multiple of it.
     */
    public int segmentCount = 5;//图线显示刻度的段数，默认是5
    /**
     * First holds the largest value in the current list, then the rounded scale maximum in raw
     * units that is passed to adapter.setScale.
     */
    public double maxValue;
    /**
     * Top value printed on the axis; above 40000 it is counted in units of ten thousand, otherwise
     * in raw units.
     */
    public double axisMax;

    /**
     * Picks the list and unit in the observer: 0 to 5 select water, electricity or heat, as an
     * indicator or as an energy total.
     */
    public int rankingType;
    public ArrayList<EnergyRankingModel.EnergyModel> energyList = new ArrayList<>();

    @Override
    public void initListeners() {
        super.initListeners();
        // Lets the load-more gesture fire even when the list is shorter than the screen; load-more
        // has no paging here and is ended at once.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the old scale before asking for new data; finishRefresh is called only
                // from the ranking observer, so the spinner stays until a model arrives.
                maxValue = 0;
                LiveEventBus.get("REFRESH_DATA").post(true);
            }
        });

        feetRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Once scrolling stops, the grid height is set to the summed heights of the
                    // rows now attached, so the vertical lines cover exactly the visible rows.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int count = recyclerView.getChildCount();
                        int recyclerViewHeight = 0;
                        for (int i = 0; i < count; i++) {
                            View child = recyclerView.getChildAt(i);
                            if (null != child){
                                recyclerViewHeight = recyclerViewHeight + child.getHeight();
                            }else {
                                recyclerViewHeight = recyclerViewHeight + 0;
                            }
                        }
                        ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) lineLayout.getLayoutParams();
                        lineParams.height = recyclerViewHeight;
                        lineLayout.setLayoutParams(lineParams);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        LogUtils.d("removeUserFul === ");
                        break;
                }
            }
        });
    }

    @Override
    public void initData(Bundle args) {
        super.initData(args);
        // The observer is tied to this fragment's lifecycle, so models are delivered only while it
        // is active and the registration ends with it.
        LiveEventBus.get("REFRESH_RANKING_DATA", EnergyRankingModel.class).observe(this, new Observer<EnergyRankingModel>() {
            @Override
            public void onChanged(EnergyRankingModel model) {
                // A null model and an empty or null list both end the refresh and show the empty
                // state.
                if (null == model) {
                    smartRefreshLayout.finishRefresh();
                    stateLayout.showState(EmptyState.class);
                } else {
                    // Any other rankingType leaves energyList and the unit text as they were.
                    switch (rankingType) {
                        case 0:
                            energyList = model.getWaterIndicators();
                            unitTxt.setText("kg/万m²/h");
                            break;
                        case 1:
                            energyList = model.getWaterEnergy();
                            unitTxt.setText("t");
                            break;
                        case 2:
                            energyList = model.getElectricityIndicators();
                            unitTxt.setText("kWh/万m²/h");
                            break;
                        case 3:
                            energyList = model.getElectricityEnergy();
                            unitTxt.setText("kW·h");
                            break;
                        case 4:
                            energyList = model.getHeatIndicators();
                            unitTxt.setText("W/㎡");
                            break;
                        case 5:
                            energyList = model.getHeatEnergy();
                            unitTxt.setText("GJ");
                            break;
                    }
                    if (null != energyList && energyList.size() > 0) {
                        maxValue = 0;
                        axisMax = 0;
                        for (EnergyRankingModel.EnergyModel model1 : energyList) {
                            maxValue = maxValue > model1.getValue() ? maxValue : model1.getValue();
                        }
                        //计算
                        if (maxValue > 40000) {
                            axisMax = (maxValue / 10000) + 1;
                            double result = axisMax % segmentCount;//能整除的条件 result == 0，最大值
                            axisMax = result == 0 ? axisMax + 5 : axisMax + (segmentCount - result); //取整单位万
                            maxValue = axisMax * 10000;
                        } else {
                            axisMax = maxValue + 1;
                            double result = axisMax % segmentCount;//能整除的条件 result == 0，最大值
                            axisMax = result == 0 ? axisMax + 5 : axisMax + (segmentCount - result);
                            maxValue = axisMax;
                        }
                        // The scale must be set before setNewData so that rebound rows measure
                        // against the new maximum.
                        adapter.setScale(maxValue);
                        adapter.setNewData(energyList);
                        // drawScale reads axisMax and segmentCount, so it runs only after both are
                        // final.
                        drawScale();
                        smartRefreshLayout.finishRefresh();
                        stateLayout.showContent();

                        ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) lineLayout.getLayoutParams();
                        // Grid height follows 30dp per row up to 600dp: 10 rows give 300dp, while
                        // 25 rows give 750dp and switch to WRAP_CONTENT instead.
                        if (energyList.size() * DimensionUtil.dpToPx(30f) > DimensionUtil.dpToPx(600f)) {
                            lineParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        } else {
                            lineParams.height = energyList.size() * DimensionUtil.dpToPx(30f);
                        }
                        lineLayout.setLayoutParams(lineParams);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        stateLayout.showState(EmptyState.class);
                    }
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        feetRecyclerView.setLayoutManager(layoutManager);
        // adapter is created only in initArgsAndAdapter, so that step has to run before this one
        // or a null adapter is attached.
        feetRecyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds the vertical grid lines in lineLayout and their value labels in nameLayout,
     * firstTxt and endTxt from axisMax and segmentCount.
     */
    public final void drawScale() {
        // Old lines and labels are removed first so that repeated refreshes do not stack extra
        // views.
        lineLayout.removeAllViews();
        nameLayout.removeAllViews();

        // Posted so that it runs after layout, when lineLayout has a real width; read earlier, the
        // width can be 0 and every line would land at the left edge.
        lineLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = lineLayout.getWidth();
                LogUtils.d("maxValue == " + maxValue + "," + width);
                for (int j = 0; j <= segmentCount; j++) {
                    RelativeLayout linearLayout = (RelativeLayout) (LayoutInflater.from(getHostActivity())).inflate(R.layout.power_vz_container_layout, null);
                    TextView currentStartNumLineTxt = linearLayout.findViewById(R.id.middleNumLineTxt);
                    // Lines are evenly spaced: with width 500 and 5 segments, line j sits at 100 *
                    // j pixels.
                    Double margin = j * 1.0 / segmentCount * width;
                    if (j == segmentCount) {
                        // The last line is pulled in by 1dp so that it stays inside lineLayout
                        // instead of sitting on its right edge.
                        margin = margin - DensityUtils.dpToPx(1f);
                    }
                    if (j == 0) {
                        currentStartNumLineTxt.setBackgroundResource(R.color.all_line_color);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.leftMargin = margin.intValue();
                    lineLayout.addView(linearLayout, layoutParams);


                    Double tempAxis = axisMax;
                    if (j != 0 && j != segmentCount) {
                        // Labels use integer math on the integer part of axisMax: an axis of 125
                        // gives 25, 50, 75 and 100 for the inner lines.
                        int text = tempAxis.intValue() * j / segmentCount;
                        TextView textView1 = new TextView(getHostActivity());
                        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        //计算字体宽度
                        Paint paint1 = textView1.getPaint();
                        float textLength1 = paint1.measureText(String.valueOf(text));
                        textView1.setText(String.valueOf(text));
                        textView1.setTextColor(Color.parseColor("#ffa4afb7"));
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The measured text width centres each inner label under its line.
                        layoutParams2.leftMargin = (int) (margin.intValue() - textLength1 / 2);
                        nameLayout.addView(textView1, layoutParams2);
                    } else {
                        int text = tempAxis.intValue() * j / segmentCount;
                        // The end labels reuse the fixed firstTxt and endTxt views in the
                        // ConstraintLayout instead of adding new ones to nameLayout.
                        TextView textView1 = (j == 0 ? firstTxt : endTxt);
                        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        textView1.setText(String.valueOf(text));
                        //计算字体宽度
                        Paint paint1 = textView1.getPaint();
                        float textLength1 = paint1.measureText(String.valueOf(text));
                        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) textView1.getLayoutParams();
                        if (j == 0) {
                            // The start label is centred on position 0 and then shifted 60dp to
                            // the right.
                            layoutParams3.leftMargin = (int) (margin.intValue() - textLength1 / 2) + DensityUtils.dpToPx(60f);
                        } else {
                            // The end label is placed by its right margin, 12dp less half its text
                            // width.
                            layoutParams3.rightMargin = (int) (DensityUtils.dpToPx(12f) - textLength1 / 2);
                        }
                        textView1.setLayoutParams(layoutParams3);
                    }
                }
            }
        });
    }

    @Override
    public void initArgsAndAdapter() {
        super.initArgsAndAdapter();
        // getArguments() must not be null here, and a missing "int_key" gives 0, the first ranking
        // type.
        rankingType = getArguments().getInt("int_key");
        // Starts from the still-empty energyList with scale 0; real data replaces both in the
        // ranking observer.
        adapter = new RankingDataAdapter(R.layout.item_energy_power_rank_layout, energyList);
        adapter.setScale(maxValue);
    }

}
