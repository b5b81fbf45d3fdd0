// Stand-in for com.github.mikephil.charting.renderer.LineChartRenderer (MPAndroidChart).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each line data set as a path through its points (straight, or horizontal bezier curves
 * with both control points at the middle x), its fill down to zero (or the axis end nearer to
 * zero), its circles and its highlight lines.
 */
public class LineChartRenderer extends DataRenderer {

    protected LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /** The points of the first ceil(count * phaseX) entries, in px, as x, y pairs. */
    protected float[] pixelPoints(ILineDataSet set) {
        int count = Math.min(set.getEntryCount(), (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX()));
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        float[] pts = pixelPoints(set);
        if (pts.length < 2) {
            return;
        }
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 2; i + 1 < pts.length; i += 2) {
            float prevX = pts[i - 2];
            float prevY = pts[i - 1];
            // Only horizontal bezier bends the line; other modes, stepped and cubic bezier
            // included, draw straight segments here, unlike MPAndroidChart.
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = prevX + (pts[i] - prevX) / 2f;
                line.cubicTo(midX, prevY, midX, pts[i + 1], pts[i], pts[i + 1]);
            } else {
                line.lineTo(pts[i], pts[i + 1]);
            }
        }

        if (set.isDrawFilledEnabled()) {
            drawFill(c, set, line, pts);
        }

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        c.drawPath(line, mRenderPaint);

        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            // A fixed 4 dp radius and the set's line colors, where MPAndroidChart uses the set's
            // circle radius and circle colors and can draw a hole.
            float radius = Utils.convertDpToPixel(4f);
            for (int i = 0; i + 1 < pts.length; i += 2) {
                if (mViewPortHandler.isInBounds(pts[i], pts[i + 1])) {
                    mRenderPaint.setColor(set.getColor(i / 2));
                    c.drawCircle(pts[i], pts[i + 1], radius, mRenderPaint);
                }
            }
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    private void drawFill(Canvas c, ILineDataSet set, Path line, float[] pts) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mChart.getAxisLeft() : mChart.getAxisRight();
        // The fill level is 0 clamped into the axis range; the set's fill formatter, which
        // MPAndroidChart asks for this level, is ignored.
        float fillY = Math.max(axis.mAxisMinimum, Math.min(0f, axis.mAxisMaximum));
        float[] base = {0f, fillY};
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(base);

        Path fill = new Path(line);
        fill.lineTo(pts[pts.length - 2], base[1]);
        fill.lineTo(pts[0], base[1]);
        fill.close();

        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = c.save();
            c.clipPath(fill);
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        float offset = Utils.convertDpToPixel(5f);
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            float[] pts = pixelPoints(set);
            for (int i = 0; i + 1 < pts.length; i += 2) {
                if (mViewPortHandler.isInBounds(pts[i], pts[i + 1])) {
                    // Text comes from formatValue, not from the set's value formatter as in
                    // MPAndroidChart.
                    c.drawText(formatValue(set.getEntryForIndex(i / 2).getY()), pts[i], pts[i + 1] - offset, mValuePaint);
                }
            }
        }
    }

    /** The vertical and horizontal lines through each highlighted point, as its set enables. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) {
            return;
        }
        for (Highlight h : indices) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float[] pt = {h.getX(), h.getY() * mAnimator.getPhaseY()};
            trans.pointValuesToPixel(pt);
            if (!mViewPortHandler.isInBounds(pt[0], pt[1])) {
                continue;
            }
            // The stroke width stays at the 2 px set in DataRenderer; MPAndroidChart applies the
            // set's highlight line width here.
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                Path p = new Path();
                p.moveTo(pt[0], mViewPortHandler.contentTop());
                p.lineTo(pt[0], mViewPortHandler.contentBottom());
                c.drawPath(p, mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                Path p = new Path();
                p.moveTo(mViewPortHandler.contentLeft(), pt[1]);
                p.lineTo(mViewPortHandler.contentRight(), pt[1]);
                c.drawPath(p, mHighlightPaint);
            }
        }
    }
}
