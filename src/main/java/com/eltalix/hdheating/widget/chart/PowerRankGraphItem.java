/*
 * Draws one horizontal bar whose width is ratio times the measured view width, starting at the
 * left edge, with an optional text label near its left end. onMeasure caches the size that onDraw
 * reads, and init builds the paints and the left-to-right gradient from bgColors. Setters store a
 * value and request a redraw, and setBgColors reruns init so the bar picks up the new colours.
 */
package com.eltalix.hdheating.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.eltalix.hdheating.R;

import framework.util.DensityUtils;

public class PowerRankGraphItem extends View {
    /**
     * Measured pixel size from onMeasure; it is 0 before the first measure pass, which makes the
     * bar empty.
     */
    public int width;
    public int height;
    public double ratio;
    public Paint backPaint;
    public GradientDrawable barGradient;
    public GradientDrawable bgGradient;
    public boolean showTopTip;
    public Paint textPaint;
    public String textNum = "10";

    //渐变色
    public int[] bgColors = {
            Color.parseColor("#435792"),
            Color.parseColor("#5172DF")
    };

    public PowerRankGraphItem(Context ctx) {
        super(ctx);
        init();
    }

    public PowerRankGraphItem(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init();
    }

    public final void init() {
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(getResources().getColor(R.color.colorBarBack));
        backPaint.setAntiAlias(true);

        bgGradient = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, bgColors);
        bgGradient.setGradientType(GradientDrawable.RECTANGLE);

        final int[] colors = {
                getResources().getColor(R.color.colorStrikeBarColor),
                getResources().getColor(R.color.colorStrikeGradientGreen),
        };
        // The drawn bar takes bgColors, so setBgColors is what changes its colours.
        barGradient = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, bgColors);
        barGradient.setGradientType(GradientDrawable.RECTANGLE);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dp2px(11));


    }

    @Override
    public void onDraw(Canvas canvas) {
        if (ratio != 0) {
            // Example: width 300 and ratio 0.5 give (int)(150 + 0.5) = 150, so the bar covers x 0
            // to 150 at full height; a ratio of 0 skips drawing.
            final int rectWidth = (int) (width * ratio + .5);
            barGradient.setBounds(0, 0, rectWidth, height);
            barGradient.draw(canvas);
            Rect rect = new Rect();
            if (showTopTip) {
                textPaint.getTextBounds(textNum, 0, textNum.length(), rect);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // top is negative, so bottom minus top is the full line height; the baseline goes
                // 10 pixels above that, and the text starts 20 pixels from the left.
                float textHeight = fontMetrics.bottom - fontMetrics.top;
                canvas.drawText(textNum, 20, textHeight - 10, textPaint);
            }

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

/////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 设置柱状颜色
     *
     * @param colors
     */
    public void setBgColors(int[] colors) {
        bgColors = colors;
        init();
        invalidate();
    }

    /**
     * 设置比例
     *
     * @param ratio
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        invalidate(); // UI线程刷新调用, 强制重绘
    }

    public void setShowTopTip(boolean showTopTip) {
        // Does not invalidate, so the label shows or hides on the next redraw.
        this.showTopTip = showTopTip;
    }

    public void setTextNum(String textNum) {
        this.textNum = textNum;
        invalidate(); // UI线程刷新调用, 强制重绘
    }
}
