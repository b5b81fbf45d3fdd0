// Stand-in for com.github.mikephil.charting.utils.ViewPortHandler (MPAndroidChart).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The chart's size, the content rectangle (the chart less its offsets for labels) and the zoom
 * and drag of the content: a point of the unzoomed content at distance d from the content's left
 * edge is drawn at contentLeft + d * scaleX + transX (the same for y from the top).
 */
public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;

    private float mOffsetLeft;
    private float mOffsetTop;
    private float mOffsetRight;
    private float mOffsetBottom;

    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX = 0f;
    private float mTransY = 0f;
    private float mMinScaleX = 1f;
    private float mMinScaleY = 1f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom);
    }

    /** Sets the content rectangle to the chart less these offsets (px). */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mOffsetLeft = offsetLeft;
        mOffsetTop = offsetTop;
        mOffsetRight = offsetRight;
        mOffsetBottom = offsetBottom;
        mContentRect.set(offsetLeft, offsetTop,
                Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
        limitTransAndScale();
    }

    /**
     * Multiplies the zoom by scaleX and scaleY around the pixel (x, y), kept between the least
     * zoom (1, or what the visible range allows) and no limit above.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float newScaleX = mScaleX * scaleX;
        float newScaleY = mScaleY * scaleY;
        newScaleX = Math.max(mMinScaleX, newScaleX);
        newScaleY = Math.max(mMinScaleY, newScaleY);
        float cx = x - mContentRect.left;
        float cy = y - mContentRect.top;
        float ux = (cx - mTransX) / mScaleX;
        float uy = (cy - mTransY) / mScaleY;
        mScaleX = newScaleX;
        mScaleY = newScaleY;
        mTransX = cx - ux * mScaleX;
        mTransY = cy - uy * mScaleY;
        limitTransAndScale();
    }

    /** Moves the zoomed content by (dx, dy) px, as far as it reaches. */
    public void translate(float dx, float dy) {
        mTransX += dx;
        mTransY += dy;
        limitTransAndScale();
    }

    public void setMinimumScaleX(float minScaleX) {
        mMinScaleX = Math.max(1f, minScaleX);
        limitTransAndScale();
    }

    private void limitTransAndScale() {
        mScaleX = Math.max(mMinScaleX, mScaleX);
        mScaleY = Math.max(mMinScaleY, mScaleY);
        float maxTransX = (mScaleX - 1f) * contentWidth();
        float maxTransY = (mScaleY - 1f) * contentHeight();
        mTransX = Math.min(0f, Math.max(-maxTransX, mTransX));
        mTransY = Math.min(0f, Math.max(-maxTransY, mTransY));
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    /** Whether x is not left of the content (1 px of slack). */
    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1f;
    }

    /** Whether x is not right of the content (1 px of slack). */
    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= x - 1f;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y + 1f;
    }

    public boolean isInBoundsBottom(float y) {
        return mContentRect.bottom >= y - 1f;
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsLeft(x) && isInBoundsRight(x) && isInBoundsTop(y) && isInBoundsBottom(y);
    }
}
