package com.eltalix.hdheating.activity.heatingDetail;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

import com.github.mikephil.charting.highlight.BarHighlighter;
import app.chart.view.HeatingBarRenderer;

public class MyBarChart extends BarChart{
    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void init() {
        // super.init() runs first so that the renderer, highlighter and the two axis values set below
        // are what remain afterwards.
        super.init();
        super.mRenderer = new HeatingBarRenderer(this,super.mAnimator,super.mViewPortHandler);
        super.setHighlighter(new BarHighlighter(this));
        getXAxis().setSpaceMin(0.5f);
        getXAxis().setSpaceMax(0.5f);
    }
}
