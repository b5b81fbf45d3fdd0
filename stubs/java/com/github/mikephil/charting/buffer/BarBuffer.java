// Stand-in for com.github.mikephil.charting.buffer.BarBuffer (MPAndroidChart).
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * The corners of a data set's bars, four floats per bar in entry order: left, top, right,
 * bottom, in value space after {@link #feed} (the renderer turns them into pixels in place).
 */
public class BarBuffer {

    public float[] buffer;

    protected int index;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex;
    protected int mDataSetCount;
    protected boolean mInverted;
    protected float mBarWidth = 1f;

    public BarBuffer(int size, int dataSetCount) {
        buffer = new float[size];
        mDataSetCount = dataSetCount;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /**
     * Writes the bars of the first ceil(entryCount * phaseX) entries. For entry (x, y):
     * left = x - width/2, right = x + width/2, and the bar spans from 0 to y scaled by phaseY:
     * top = max(y, 0), bottom = min(y, 0) (swapped on an inverted axis).
     */
    public void feed(IBarDataSet data) {
        int count = data.getEntryCount();
        int size = Math.min(count, (int) Math.ceil(count * phaseX));
        if (buffer.length < size * 4) {
            buffer = new float[size * 4];
        }
        index = 0;
        float half = mBarWidth / 2f;
        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float x = e.getX();
            float y = e.getY();
            float top;
            float bottom;
            if (mInverted) {
                bottom = y >= 0 ? y : 0;
                top = y <= 0 ? y : 0;
            } else {
                top = y >= 0 ? y : 0;
                bottom = y <= 0 ? y : 0;
            }
            buffer[index++] = x - half;
            buffer[index++] = top * phaseY;
            buffer[index++] = x + half;
            buffer[index++] = bottom * phaseY;
        }
    }

    /** The number of floats the last feed wrote (4 per bar). */
    public int size() {
        return index;
    }

    public void reset() {
        index = 0;
    }
}
