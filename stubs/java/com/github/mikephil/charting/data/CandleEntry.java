// Stand-in for com.github.mikephil.charting.data.CandleEntry (MPAndroidChart).
package com.github.mikephil.charting.data;

/** A candle at one x. Its y is the midpoint of its high and low; only the high is read back. */
public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
