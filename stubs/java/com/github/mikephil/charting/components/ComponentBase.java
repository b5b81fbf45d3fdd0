// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

/** A part of a chart that can be switched off and has a text colour. */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    /** In px. */
    protected float mTextSize = Utils.convertDpToPixel(10f);
    /** In px. */
    protected float mXOffset = Utils.convertDpToPixel(5f);
    /** In px. */
    protected float mYOffset = Utils.convertDpToPixel(5f);

    /** setEnabled */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** setTextColor */
    public void setTextColor(int color) {
        mTextColor = color;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }
}
