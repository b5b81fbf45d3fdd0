// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * An axis: its range, the labels along it, its line and grid.
 */
public abstract class AxisBase extends ComponentBase {

    protected ValueFormatter mAxisValueFormatter;

    protected int mGridColor = Color.GRAY;
    protected int mAxisLineColor = Color.GRAY;
    /** In px. */
    protected float mGridLineWidth = Utils.convertDpToPixel(1f);
    /** In px. */
    protected float mAxisLineWidth = Utils.convertDpToPixel(1f);
    protected DashPathEffect mGridDashPathEffect;

    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;

    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;

    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    /** In axis units; for a y axis in percent of the range (see YAxis). */
    protected float mSpaceMin;
    protected float mSpaceMax;

    /** The range of the axis, set by {@link #calculate}. */
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    /** The values that get a label, set by {@link #computeEntries}. */
    public float[] mEntries = new float[0];
    public int mEntryCount;
    public int mDecimals;

    /** setAxisLineColor */
    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    /** setAxisMaximum */
    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /** setAxisMinimum */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /** setDrawAxisLine */
    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /** setDrawGridLines */
    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /** setGranularity: the least step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    /** setGridColor */
    public void setGridColor(int color) {
        mGridColor = color;
    }

    /** setLabelCount: about this many labels, at round steps (2 to 25). */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    /** setLabelCount(count, force): with force, exactly count labels from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    /** setSpaceMax */
    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    /** setSpaceMin */
    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    /** setValueFormatter */
    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** enableGridDashedLine(lineLength, spaceLength, phase), lengths in dp. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{
                Utils.convertDpToPixel(lineLength), Utils.convertDpToPixel(spaceLength)}, phase);
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    /**
     * Sets the shown range from the data's: a set minimum or maximum is kept, otherwise the data's
     * bound widened by the space. An empty range is widened by 1 each way.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /**
     * Sets the labelled values in [min, max] (the part of the axis in view). Forced: exactly the
     * label count, evenly from min to max. Otherwise: multiples of a round step (1, 2 or 5 times a
     * power of ten, at least the granularity when one is set) that lie in [min, max].
     */
    public void computeEntries(float min, float max) {
        double range = Math.abs(max - min);
        if (mLabelCount <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[0];
            mEntryCount = 0;
            mDecimals = 0;
            return;
        }
        double interval;
        if (mForceLabels) {
            interval = range / (mLabelCount - 1);
            mEntryCount = mLabelCount;
            mEntries = new float[mEntryCount];
            for (int i = 0; i < mEntryCount; i++) {
                mEntries[i] = (float) (min + i * interval);
            }
        } else {
            double raw = range / mLabelCount;
            if (mGranularityEnabled && raw < mGranularity) {
                raw = mGranularity;
            }
            interval = roundStep(raw);
            if (mGranularityEnabled && interval < mGranularity) {
                interval = mGranularity;
            }
            double first = Math.ceil(min / interval) * interval;
            double last = Math.floor(max / interval) * interval;
            int n = 0;
            for (double v = first; v <= last + interval * 1e-6; v += interval) {
                n++;
            }
            mEntryCount = n;
            mEntries = new float[n];
            for (int i = 0; i < n; i++) {
                float v = (float) (first + i * interval);
                mEntries[i] = v == 0f ? 0f : v;
            }
        }
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    private static double roundStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double step;
        if (normalized > 5) {
            step = 10;
        } else if (normalized > 2) {
            step = 5;
        } else if (normalized > 1) {
            step = 2;
        } else {
            step = 1;
        }
        return step * magnitude;
    }

    /** The text of the label at that index, from the formatter the code set or a plain number. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        float value = mEntries[index];
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getAxisLabel(value, this);
        }
        return new BigDecimal(value).setScale(mDecimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The longest label text, for the room the labels need. */
    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < mEntryCount; i++) {
            String text = getFormattedLabel(i);
            if (text != null && text.length() > longest.length()) {
                longest = text;
            }
        }
        return longest;
    }
}
