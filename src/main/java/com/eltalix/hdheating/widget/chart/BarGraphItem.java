/*
 * Draws one vertical bar whose height is ratio times the measured view height, anchored to the
 * bottom edge, with an optional number label above its top. onMeasure caches the size that onDraw
 * reads. The bar is two rounded gradients: barGradient fills the whole bar, and bgGradient is
 * drawn over it inset by 2 pixels. Setters store a value and request a redraw, and setBgColors
 * also rebuilds all paints and drawables through init.
 */
package com.eltalix.hdheating.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;

import framework.util.DensityUtils;

public class BarGraphItem extends View {
    /**
     * Measured pixel size, written by onMeasure and read by onDraw; both are 0 until the first
     * measure pass.
     */
    public int width;
    public int height;
    public double ratio;
    public Paint backPaint;
    public GradientDrawable barGradient;
    public GradientDrawable bgGradient;
    public boolean showTopTip;
    public Paint textPaint;
    /**
     * Must parse as a double when showTopTip is set, because onDraw passes it to
     * Double.parseDouble; a value of zero hides the label.
     */
    public String textNum = "10";

    //渐变色
    public int[] bgColors = {
            App.getInstance().getResources().getColor(R.color.blue_5273E0),
            App.getInstance().getResources().getColor(R.color.blue_6E8DF5)
    };

    public BarGraphItem(Context ctx) {
        super(ctx);
        init();
    }

    public BarGraphItem(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init();
    }

    public final void init() {
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(getResources().getColor(R.color.colorBarBack));
        backPaint.setAntiAlias(true);

        bgGradient = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, bgColors);
        bgGradient.setGradientType(GradientDrawable.RECTANGLE);
        bgGradient.setCornerRadii(new float[]{15, 15, 15, 15, 15, 15, 15, 15});

        final int[] colors = {
                getResources().getColor(R.color.colorStrikeBarColor),
                getResources().getColor(R.color.colorStrikeGradientGreen),
        };
        barGradient = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, colors);
        barGradient.setGradientType(GradientDrawable.RECTANGLE);
        barGradient.setCornerRadii(new float[]{15, 15, 15, 15, 15, 15, 15, 15});

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dp2px(6));


    }

    @Override
    public void onDraw(Canvas canvas) {
        // Example: height 200 and ratio 0.42 give rectHeight (int)(84 + 0.5) = 84, so the canvas
        // shifts down 116 and the bar fills y 116 to 200.
        if (ratio != 0) {
            // 这个是柱状部分
            final int rectHeight = (int) (height * ratio + .5);
            // 移动画布坐标到刚好空出需要填充柱状的高度
            canvas.translate(0, height - rectHeight);
            barGradient.setBounds(0, 0, width, rectHeight);
            barGradient.draw(canvas);
            // The 2-pixel inset leaves barGradient showing as a border around this fill.
            bgGradient.setBounds(2, 2, width - 2, rectHeight - 2);
            bgGradient.draw(canvas);
            Rect rect = new Rect();
            if (showTopTip) {
                if (Double.parseDouble(textNum) != 0) {
                    textPaint.getTextBounds(textNum, 0, textNum.length(), rect);
                    // The baseline sits 20 pixels above the bar top in translated coordinates, and
                    // subtracting the bounds' centerX from half the width centres the text.
                    canvas.drawText(textNum, width / 2 - rect.centerX(), -20, textPaint);
                }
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
        // Does not invalidate, so the change appears on the next redraw.
        this.showTopTip = showTopTip;
    }

    public void setTextNum(String textNum) {
        this.textNum = textNum;
        invalidate(); // UI线程刷新调用, 强制重绘
    }
}
