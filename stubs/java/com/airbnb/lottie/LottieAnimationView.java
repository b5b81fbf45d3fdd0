// Stand-in for com.airbnb.lottie.LottieAnimationView (Lottie).
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated icon without a composition: a one-second animator drives the progress from 0 to 1,
 * and the view draws a ring with an arc for the progress (over its image, if it has one).
 */
public class LottieAnimationView extends ImageView {

    private static final long DURATION_MS = 1000L;

    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final List<ValueAnimator.AnimatorUpdateListener> mUpdateListeners = new ArrayList<>();
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private float mProgress;

    public LottieAnimationView(Context context) {
        super(context);
        init();
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mAnimator.setDuration(DURATION_MS);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
            for (ValueAnimator.AnimatorUpdateListener listener : new ArrayList<>(mUpdateListeners)) {
                listener.onAnimationUpdate(animation);
            }
        });
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.LTGRAY);
        mRingPaint.setStrokeWidth(4f);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setColor(Color.rgb(82, 115, 224));
        mArcPaint.setStrokeWidth(4f);
    }

    /** playAnimation: runs the progress from 0 to 1. */
    public void playAnimation() {
        mAnimator.start();
    }

    /** pauseAnimation: stops where it is; the progress stays. */
    public void pauseAnimation() {
        mAnimator.pause();
    }

    /** removeAllUpdateListeners: the listeners added with addAnimatorUpdateListener. */
    public void removeAllUpdateListeners() {
        mUpdateListeners.clear();
    }

    /** addAnimatorUpdateListener: called on every frame with the animator. */
    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        mUpdateListeners.add(listener);
    }

    /** Shows the frame at this share of the animation (0 to 1). */
    public void setProgress(float progress) {
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 4f;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mArcRect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        canvas.drawOval(mArcRect, mRingPaint);
        canvas.drawArc(mArcRect, -90f, 360f * mProgress, false, mArcPaint);
    }
}
