/*
 * Draws a ring chart split into a good arc and a bad arc, each stroked with a gradient. The good
 * share comes from percent when user is true, and otherwise from goodCount and badCount. onDraw
 * turns that share into either one full ring or two arcs separated by gaps, rotating each sweep
 * gradient so its colour seam falls inside a gap. onMeasure stores width and height and then
 * reruns init, which rebuilds the paints, centre point and gradients from that size. setupPaints
 * restores the stroke settings at the start of every draw.
 */
package com.eltalix.hdheating.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import io.reactivex.disposables.Disposable;

import framework.util.DensityUtils;
import lib.android.base.util.LogUtils;

/**
 * 环形统计图
 **/
public class ProgressEnergyStatisticalView extends View {
    public int width;
    public int height;
    public Paint goodPaint;
    public Paint textPaint;
    public Paint badPaint;

    /**
     * Degrees clockwise from the 3 o'clock position, as Canvas.drawArc measures them, where the
     * good arc begins in the split case; 180 starts it at 9 o'clock.
     */
    public int startAngle = 180;

    public int centerX;
    public int centerY;
    public int goodCount;

    public int badCount;
    public double percent;
    public boolean user;

    public SweepGradient goodGradient;
    public SweepGradient badGradient;

    public Matrix goodMatrix;
    public Matrix badMatrix;

    public Disposable disposable;
    public int[] goodColors = {
            Color.parseColor("#4C525F"),
            Color.parseColor("#636C7C")
    };

    public int[] badColors = {
            Color.parseColor("#6887ED"),
            Color.parseColor("#4965C2")
    };


    public ProgressEnergyStatisticalView(Context context) {
        // Each constructor in the chain calls init, so this path runs it three times, and every
        // run replaces the paints and gradients.
        this(context, null);
        init();
    }

    public ProgressEnergyStatisticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ProgressEnergyStatisticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Centre of the oval that is inset 20 pixels from each edge; with width 200, (200 - 40) /
        // 2 + 20 = 100, and with width still 0 the centre is 0.
        centerX = (width - 20 - 20) / 2 + 20;
        centerY = (height - 20 - 20) / 2 + 20;
        goodPaint = new Paint();
        textPaint = new Paint();
        badPaint = new Paint();
        // 取得渲染，根据起始角初始化颜色渐变圆。
        goodMatrix = new Matrix();
        goodMatrix.setRotate(-90, getWidth() >> 1, getHeight() >> 1);
        badMatrix = new Matrix();

        //SweepGradient使用它做梯度颜色扫描绘制。
        goodGradient = new SweepGradient(centerX, centerY, goodColors, null);
        // SweepGradient只能从0度开始扫描，起点只能用setRotate()旋转来调整。
        goodMatrix.setRotate(-90, centerX, centerY);
        // 这里是将当前matrix矩阵作用到Gradient上去。
        goodGradient.setLocalMatrix(goodMatrix);
        goodPaint.setShader(goodGradient);

        badGradient = new SweepGradient(centerX, centerY, badColors, null);
        badMatrix.setRotate(-90, centerX, centerY);
        badGradient.setLocalMatrix(badMatrix);
        badPaint.setShader(badGradient);
    }

    /**
     * Called at the start of every onDraw to restore stroke style, width, caps and the transparent
     * colour, since onDraw sets both arc paints to black and may swap their shaders.
     */
    public final void setupPaints() {
        goodPaint.setAntiAlias(true);
        goodPaint.setStrokeWidth(DensityUtils.dp2px(8));
        goodPaint.setStyle(Paint.Style.STROKE);
        // 设置笔头样式
        goodPaint.setStrokeCap(Paint.Cap.ROUND);
        // 初始时没有用掉颜色
        goodPaint.setColor(0x00000000);

        badPaint.setAntiAlias(true);
        badPaint.setStrokeWidth(DensityUtils.dp2px(8));
        badPaint.setStyle(Paint.Style.STROKE);
        badPaint.setStrokeCap(Paint.Cap.ROUND);
        badPaint.setColor(0x00000000);

        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
        // 设置文本水平方向的对齐方式
        // 此处的对齐方式是以x=0作为标准位置
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dp2px(18));
        textPaint.setColor(Color.WHITE);
    }

    public float getBadCount() {
        return badCount;
    }

    public float getGoodCount() {
        return goodCount;
    }

    public double getPercent() {
        return percent;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases any subscription held in disposable when the view leaves the window.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 每次绘制前都初始化一下画笔
        setupPaints();

        // 中间那个完整线条的弧度范围
        final RectF oval = new RectF(20, 20, width - 20, height - 20);
        // A full 360-degree pass drawn with goodPaint while its colour is still the transparent
        // value from setupPaints.
        canvas.drawArc(oval, 0, 360, false, goodPaint);
        // 采用黑色绘图，防止笔刷背景颜色覆盖原有背景颜色
        goodPaint.setColor(Color.BLACK);
        badPaint.setColor(Color.BLACK);

        textPaint.setTextSize(DensityUtils.dp2px(20));

        // 计算good所占比例
        float section = 0;
        // section is the good share: percent as given when user is true, otherwise goodCount /
        // (goodCount + badCount), so 3 good and 1 bad give 0.75; with both counts at 0 the ring is
        // all good.
        if (user) {
            // 针对用户的
            section = (float) percent;
        } else {
            // 两个count都为0的时候，默认全部为good
            if (goodCount == 0 && badCount == 0) {
                section = 1;
            } else {
                section = goodCount * 1.0f / (goodCount + badCount);
            }
        }
        LogUtils.debug("section = " + section);

        // Exactly 1 or exactly 0 draws one full ring with a linear gradient instead of the rotated
        // sweep gradients.
        if (section == 1) {
            // 全部为good
            goodPaint.setShader(new LinearGradient(3, 3, (width - 3) * section, height - 3, goodColors,
                    null, Shader.TileMode.MIRROR));
            // 这里直接画和扫描画是一样的，度数为360乘以百分比。
            canvas.drawArc(oval, 360, 360 * section, false,
                    goodPaint);
        } else if (section == 0) {
            // 全部为bad
            badPaint.setShader(new LinearGradient(3, 3, (width - 3) * section, height - 3, badColors,
                    null, Shader.TileMode.MIRROR));
            // For section 0 the gradient ends at x 0, and the arc starts at 0 degrees with a
            // 360-degree sweep.
            canvas.drawArc(oval, 180 * section, 360 * (1 - section), false,
                    badPaint);
        } else {
            // 分界角度先进行预判，至少要是10%-90%之间，否则有可能分界线段就不见啦。
            if (section > 0.5 && section < 1) {
                // Clamping only touches 0 < section < 0.1 and 0.5 < section < 1: 0.95 becomes 0.9,
                // and 0.03 becomes 0.1, whose good sweep is 36 - 18 = 18 degrees instead of a
                // negative -7.2.
                if (section > 0.9) {
                    section = (float) 0.9;
                }

            } else if (section < 0.1f && section > 0) {
                section = (float) 0.1;
            }

            // 分别设置颜色分界
            goodMatrix.setRotate(startAngle + section * 360 - 18 + 5, centerX, centerY);
            // Each seam sits 5 degrees past its arc's end, inside the gap: with startAngle 180 and
            // section 0.75, the good seam at 437 (77) follows a good arc ending at 432 (72), and
            // the bad seam at 527 (167) follows a bad arc ending at 522 (162).
            badMatrix.setRotate(startAngle + section * 360 + (1 - section) * 360 - 18 + 5, centerX,
                    centerY);

            // 重新设置渲染的Matrix，否则颜色不会更新
            goodGradient.setLocalMatrix(goodMatrix);
            goodPaint.setShader(goodGradient);
            badGradient.setLocalMatrix(badMatrix);
            // The arcs below each stop 18 degrees short of the next one's start; for section 0.75
            // the good arc sweeps 252 degrees from 180 and the bad arc 72 degrees from 450.
            badPaint.setShader(badGradient);

            // 从startAngle开始绘制good部分
            canvas.drawArc(oval, startAngle, section * 360 - 18, false, goodPaint);
            // 顺着good部分末尾绘制bad部分
            canvas.drawArc(oval, startAngle + section * 360, (1 - section) * 360 - 18, false,
                    badPaint);
        }


    }

    // 指定View的大小
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width and height take the full offered size unless unspecified. Height falls back to
        // 15dp when unspecified.
        switch (widthSpecMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                width = widthSpecSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                width = 0;
                break;
        }

        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                height = heightSpecSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                height = DensityUtils.dp2px(15);
                break;
        }

        setMeasuredDimension(width, height);
        // init runs after the size is stored so centerX, centerY and both sweep gradients match
        // the measured view; with an UNSPECIFIED width they centre at x 0.
        init();
    }

/////////////////////////////////////////////////////////////////////////////////////////

    //Public method

    public void setBadColors(int[] badColors) {
        this.badColors = badColors;
        // Built around the current centre with a -90 rotation; the split draw re-rotates badMatrix
        // anyway, and any later init rebuilds this gradient from the stored array.
        badGradient = new SweepGradient(centerX, centerY, this.badColors, null);
        badMatrix.setRotate(-90, centerX, centerY);
        badGradient.setLocalMatrix(badMatrix);
        badPaint.setShader(badGradient);
        invalidate();
    }

    public void setBadCount(int counts) {
        badCount = counts;
        invalidate();
    }

    public void setGoodColors(int[] goodColors) {
        this.goodColors = goodColors;
        goodGradient = new SweepGradient(centerX, centerY, this.goodColors, null);
        goodMatrix.setRotate(-90, centerX, centerY);
        goodGradient.setLocalMatrix(goodMatrix);
        goodPaint.setShader(goodGradient);
        invalidate();
    }

    public void setGoodCount(int counts) {
        goodCount = counts;
        invalidate();
    }

    /**
     * The value is read only while user is true.
     */
    public void setPercent(double perc) {
        // Used unchanged as the good share, so it is read as a 0 to 1 fraction; 0.25 draws a good
        // arc of 90 - 18 = 72 degrees.
        percent = perc;
        invalidate();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    /**
     * 是否为用户集合
     */
    public void setUser(boolean user) {
        // Selects between percent and the two counts on the next draw.
        this.user = user;
        invalidate();
    }
}
