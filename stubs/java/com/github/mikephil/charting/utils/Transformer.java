// Stand-in for com.github.mikephil.charting.utils.Transformer (MPAndroidChart).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Turns values into pixels for one axis pair. The shown x range [xMin, xMin + deltaX] spans the
 * content width and the y range [yMin, yMin + deltaY] the content height, bottom to top (top to
 * bottom on an inverted axis); then the view port's zoom and drag apply:
 * px = contentLeft + (x - xMin) * contentWidth / deltaX * scaleX + transX,
 * py = contentTop + (contentHeight - (y - yMin) * contentHeight / deltaY) * scaleY + transY.
 */
public class Transformer {

    protected ViewPortHandler mViewPortHandler;

    private float mXChartMin;
    private float mDeltaX = 1f;
    private float mYChartMin;
    private float mDeltaY = 1f;
    private boolean mInverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        mDeltaX = deltaX == 0f || Float.isNaN(deltaX) || Float.isInfinite(deltaX) ? 1f : deltaX;
        mYChartMin = yChartMin;
        mDeltaY = deltaY == 0f || Float.isNaN(deltaY) || Float.isInfinite(deltaY) ? 1f : deltaY;
    }

    public void prepareMatrixOffset(boolean inverted) {
        mInverted = inverted;
    }

    private float xToPixel(float x) {
        ViewPortHandler v = mViewPortHandler;
        float d = (x - mXChartMin) * (v.contentWidth() / mDeltaX);
        return v.contentLeft() + d * v.getScaleX() + v.getTransX();
    }

    private float yToPixel(float y) {
        ViewPortHandler v = mViewPortHandler;
        float d = (y - mYChartMin) * (v.contentHeight() / mDeltaY);
        float fromTop = mInverted ? d : v.contentHeight() - d;
        return v.contentTop() + fromTop * v.getScaleY() + v.getTransY();
    }

    private float pixelToX(float px) {
        ViewPortHandler v = mViewPortHandler;
        float d = (px - v.contentLeft() - v.getTransX()) / v.getScaleX();
        return mXChartMin + d / (v.contentWidth() / mDeltaX);
    }

    private float pixelToY(float py) {
        ViewPortHandler v = mViewPortHandler;
        float fromTop = (py - v.contentTop() - v.getTransY()) / v.getScaleY();
        float d = mInverted ? fromTop : v.contentHeight() - fromTop;
        return mYChartMin + d / (v.contentHeight() / mDeltaY);
    }

    /** Turns (x, y) value pairs into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    /** Turns a rectangle in values (left/right x, top/bottom y) into pixels in place. */
    public void rectValueToPixel(RectF r) {
        r.left = xToPixel(r.left);
        r.right = xToPixel(r.right);
        r.top = yToPixel(r.top);
        r.bottom = yToPixel(r.bottom);
    }

    /** Turns (x, y) pixel pairs into values in place. */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = pixelToX(pixels[i]);
            pixels[i + 1] = pixelToY(pixels[i + 1]);
        }
    }
}
