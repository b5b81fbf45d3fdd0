// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart).
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A line through its entries. The line is 1 dp wide, with circles, unfilled and linear by
 * default.
 */
public class LineDataSet extends BarLineScatterCandleBubbleDataSet<Entry> implements ILineDataSet {

    /** How the points are joined. */
    public enum Mode {
        /**
         * The library's Mode also has STEPPED and CUBIC_BEZIER, which this enum lacks.
         */
        LINEAR,
        HORIZONTAL_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private boolean mDrawFilled = false;
    private Drawable mFillDrawable;
    private int mFillColor = ColorTemplate.getHoloBlue();
    private int mFillAlpha = 85;
    private boolean mDrawVerticalHighlight = true;
    private boolean mDrawHorizontalHighlight = true;
    private DashPathEffect mHighlightDashPathEffect;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** enableDashedHighlightLine(lineLength, spaceLength, phase), lengths in dp. */
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{
                Utils.convertDpToPixel(lineLength), Utils.convertDpToPixel(spaceLength)}, phase);
    }

    /** setDrawHorizontalHighlightIndicator */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlight = enabled;
    }

    /** setDrawVerticalHighlightIndicator */
    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        mDrawVerticalHighlight = enabled;
    }

    /** setDrawFilled */
    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    /** setFillAlpha (0 to 255) */
    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    /** setFillColor: replaces a fill drawable. */
    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }

    /** setFillDrawable */
    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    /** setLineWidth, in dp. */
    public void setLineWidth(float width) {
        // Stored as given; the library's setter caps the width at 10 dp and converts it to pixels.
        mLineWidth = width;
    }

    /** setDrawCircles */
    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    /** setMode */
    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    @Override
    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    @Override
    public int getFillAlpha() {
        return mFillAlpha;
    }

    @Override
    public boolean isVerticalHighlightIndicatorEnabled() {
        return mDrawVerticalHighlight;
    }

    @Override
    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlight;
    }

    @Override
    public DashPathEffect getDashPathEffectHighlight() {
        return mHighlightDashPathEffect;
    }
}
