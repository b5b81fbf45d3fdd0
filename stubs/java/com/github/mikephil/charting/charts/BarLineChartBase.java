// Stand-in for com.github.mikephil.charting.charts.BarLineChartBase (MPAndroidChart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an x axis and a left and a right y axis. Each draw: the axis ranges from the data
 * and the axis settings, the offsets for the labels, the value-to-pixel transforms, then grid,
 * data, values, labels, legend and the marker at the highlighted entry. A tap highlights the
 * nearest entry (a second tap on it clears the highlight); a drag moves the zoomed content.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {

    // Set in init(), which runs from Chart's constructor: no initializers here.
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;

    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDrawGridBackground = false;
    protected float mVisibleXRangeMaximum = 0f;

    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** In px. */
    private final float mMinOffset = Utils.convertDpToPixel(10f);

    private float mTouchStartX;
    private float mTouchStartY;
    private float mLastTouchX;
    private float mLastTouchY;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mHighlighter = new ChartHighlighter<>(this);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return (axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft).isInverted();
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Only stores the flag, which this class never reads. In the library an enabled scale lets
     * pinch and double-tap gestures zoom the chart.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * Only stores the flag, which this class never reads. In the library it makes a pinch scale
     * both axes together.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** The widest x range shown at once: the zoom can't go below xRange / max. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        prepare();
    }

    /** zoom(scaleX, scaleY, x, y): multiplies the zoom around the pixel (x, y); never below 1. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY, x, y);
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        if (mRenderer != null) {
            mRenderer.initBuffers();
        }
        prepare();
    }

    protected void calcMinMax() {
        if (mData.getEntryCount() == 0) {
            mXAxis.calculate(0f, 0f);
            mAxisLeft.calculate(0f, 0f);
            mAxisRight.calculate(0f, 0f);
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /**
     * Axis ranges, offsets and transforms for the current data, size and settings; then the
     * labels of the part of each axis that is in view.
     */
    protected void prepare() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        mXAxis.computeEntries(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        mAxisLeft.computeEntries(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeEntries(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        calculateOffsets();
        if (mVisibleXRangeMaximum > 0f) {
            mViewPortHandler.setMinimumScaleX(mXAxis.mAxisRange / mVisibleXRangeMaximum);
        }
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());

        if (mViewPortHandler.getScaleX() != 1f || mViewPortHandler.getTransX() != 0f) {
            float[] ends = {mViewPortHandler.contentLeft(), 0f, mViewPortHandler.contentRight(), 0f};
            mLeftAxisTransformer.pixelsToValue(ends);
            mXAxis.computeEntries(Math.max(mXAxis.mAxisMinimum, ends[0]), Math.min(mXAxis.mAxisMaximum, ends[2]));
        }
        if (mViewPortHandler.getScaleY() != 1f || mViewPortHandler.getTransY() != 0f) {
            computeVisibleYEntries(mAxisLeft, mLeftAxisTransformer);
            computeVisibleYEntries(mAxisRight, mRightAxisTransformer);
        }
    }

    private void computeVisibleYEntries(YAxis axis, Transformer trans) {
        float[] ends = {0f, mViewPortHandler.contentBottom(), 0f, mViewPortHandler.contentTop()};
        trans.pixelsToValue(ends);
        float low = Math.min(ends[1], ends[3]);
        float high = Math.max(ends[1], ends[3]);
        axis.computeEntries(Math.max(axis.mAxisMinimum, low), Math.min(axis.mAxisMaximum, high));
    }

    private void calculateOffsets() {
        float left = 0f;
        float right = 0f;
        float top = 0f;
        float bottom = 0f;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mAxisLeft.getTextSize());
            left += mLabelPaint.measureText(mAxisLeft.getLongestLabel()) + mAxisLeft.getXOffset() * 2f;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mAxisRight.getTextSize());
            right += mLabelPaint.measureText(mAxisRight.getLongestLabel()) + mAxisRight.getXOffset() * 2f;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float height = mXAxis.getTextSize() + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += height;
            } else {
                top += height;
            }
        }
        if (mLegend.isEnabled() && mData.getDataSetCount() > 0) {
            bottom += mLegend.getTextSize() + mLegend.getYOffset() * 2f;
        }
        mViewPortHandler.restrainViewPort(mMinOffset + left + mExtraLeftOffset, mMinOffset + top + mExtraTopOffset,
                mMinOffset + right + mExtraRightOffset, mMinOffset + bottom + mExtraBottomOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        prepare();

        if (mDrawGridBackground) {
            mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        drawGridAndAxisLines(canvas);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (mIndicesToHighlight != null && mIndicesToHighlight.length > 0) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
        }
        canvas.restoreToCount(save);
        if (mRenderer != null) {
            mRenderer.drawValues(canvas);
        }

        drawAxisLabels(canvas);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    private void drawGridAndAxisLines(Canvas canvas) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        float[] pt = new float[2];
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            setLineStyle(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis);
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                pt[0] = mXAxis.mEntries[i];
                pt[1] = 0f;
                mLeftAxisTransformer.pointValuesToPixel(pt);
                drawLine(canvas, pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom());
            }
        }
        // Horizontal grid lines and the zero line come from only one y axis: the left if it is
        // enabled, else the right. The library draws them for each enabled y axis.
        YAxis gridAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        Transformer gridTrans = gridAxis == mAxisLeft ? mLeftAxisTransformer : mRightAxisTransformer;
        if (gridAxis.isEnabled() && gridAxis.isDrawGridLinesEnabled()) {
            setLineStyle(gridAxis.getGridColor(), gridAxis.getGridLineWidth(), gridAxis);
            for (int i = 0; i < gridAxis.mEntryCount; i++) {
                pt[0] = 0f;
                pt[1] = gridAxis.mEntries[i];
                gridTrans.pointValuesToPixel(pt);
                drawLine(canvas, mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1]);
            }
        }
        if (gridAxis.isEnabled() && gridAxis.isDrawZeroLineEnabled()
                && gridAxis.mAxisMinimum <= 0f && gridAxis.mAxisMaximum >= 0f) {
            setLineStyle(gridAxis.getZeroLineColor(), gridAxis.getGridLineWidth(), null);
            pt[0] = 0f;
            pt[1] = 0f;
            gridTrans.pointValuesToPixel(pt);
            drawLine(canvas, mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1]);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            setLineStyle(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
            drawLine(canvas, mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            setLineStyle(mAxisLeft.getAxisLineColor(), mAxisLeft.getAxisLineWidth(), null);
            drawLine(canvas, mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            setLineStyle(mAxisRight.getAxisLineColor(), mAxisRight.getAxisLineWidth(), null);
            drawLine(canvas, mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        }
        mLinePaint.setPathEffect(null);
    }

    private void setLineStyle(int color, float width, AxisBase dashedGrid) {
        mLinePaint.setColor(color);
        mLinePaint.setStrokeWidth(width);
        mLinePaint.setPathEffect(dashedGrid == null ? null : dashedGrid.getGridDashPathEffect());
    }

    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        canvas.drawPath(path, mLinePaint);
    }

    private void drawAxisLabels(Canvas canvas) {
        float[] pt = new float[2];
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            mLabelPaint.setColor(mXAxis.getTextColor());
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? mViewPortHandler.contentBottom() + mXAxis.getYOffset() + mXAxis.getTextSize()
                    : mViewPortHandler.contentTop() - mXAxis.getYOffset();
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                pt[0] = mXAxis.mEntries[i];
                pt[1] = 0f;
                mLeftAxisTransformer.pointValuesToPixel(pt);
                if (mViewPortHandler.isInBoundsLeft(pt[0]) && mViewPortHandler.isInBoundsRight(pt[0])) {
                    canvas.drawText(mXAxis.getFormattedLabel(i), pt[0], y, mLabelPaint);
                }
            }
        }
        drawYLabels(canvas, mAxisLeft, mLeftAxisTransformer, Paint.Align.RIGHT, mViewPortHandler.contentLeft() - mAxisLeft.getXOffset());
        drawYLabels(canvas, mAxisRight, mRightAxisTransformer, Paint.Align.LEFT, mViewPortHandler.contentRight() + mAxisRight.getXOffset());
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Transformer trans, Paint.Align align, float x) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextAlign(align);
        float[] pt = new float[2];
        for (int i = 0; i < axis.mEntryCount; i++) {
            pt[0] = 0f;
            pt[1] = axis.mEntries[i];
            trans.pointValuesToPixel(pt);
            canvas.drawText(axis.getFormattedLabel(i), x, pt[1] + axis.getTextSize() / 3f, mLabelPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float size = mLegend.getTextSize();
        float x = mViewPortHandler.contentLeft();
        float baseline = getHeight() - mLegend.getYOffset();
        mLabelPaint.setTextSize(size);
        mLabelPaint.setColor(mLegend.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        Paint square = new Paint();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            square.setColor(set.getColor());
            canvas.drawRect(x, baseline - size, x + size, baseline, square);
            x += size + mLegend.getXOffset();
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, mLabelPaint);
            x += mLabelPaint.measureText(label) + mLegend.getXOffset() * 2f;
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null) {
                continue;
            }
            float[] pos = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pos);
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    /**
     * Handles only a tap and a one-finger drag. Unlike the library, it has no pinch or double-tap
     * zoom and no fling that keeps the content moving after a drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = x;
                mTouchStartY = y;
                mLastTouchX = x;
                mLastTouchY = y;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!mDragging && Math.hypot(x - mTouchStartX, y - mTouchStartY) > slop) {
                    mDragging = true;
                }
                if (mDragging && mDragEnabled) {
                    mViewPortHandler.translate(x - mLastTouchX, y - mLastTouchY);
                    invalidate();
                }
                mLastTouchX = x;
                mLastTouchY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    highlightAt(x, y);
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void highlightAt(float x, float y) {
        Highlight h = mHighlighter == null ? null : mHighlighter.getHighlight(x, y);
        if (h == null || (mIndicesToHighlight != null && mIndicesToHighlight.length > 0
                && mIndicesToHighlight[0].equalTo(h))) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{h};
        }
        invalidate();
    }
}
