package com.eltalix.hdheating.widget.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eltalix.hdheating.R;

import java.util.Random;

/**
 * A jigsaw check done on the phone. A picture is shown with a square hole at a random place clear
 * of its left edge; the piece cut from there sits at the picture's left edge, in the hole's row,
 * and a slider under the picture moves it sideways. When the user lets go of the slider the check
 * passes if the piece lies over the hole, give or take {@link #TOLERANCE_DP}; otherwise it counts a
 * failure and puts the piece back.
 * <p>
 * The slider's progress is the piece's offset from the picture's left edge in pixels, so the
 * progress that passes is the hole's left edge as drawn. The children, in order: the picture (a
 * view group drawing the image, with the hole and the piece as its two children), the slider (a
 * plain {@link SeekBar}, id {@code captcha_slider}) and a line for the messages the listener returns.
 */
public class Captcha extends LinearLayout {

    /** How far from the hole, either way, the piece may be let go and still pass. */
    public static final float TOLERANCE_DP = 4F;

    private final Random random = new Random();
    private final PuzzleView puzzleView;
    private final SeekBar slider;
    private final TextView messageView;
    private CaptchaListener captchaListener;
    private Bitmap bitmap;
    private float holeFractionX;
    private float holeFractionY;
    private int failCount;
    private boolean passed;
    private long dragStartTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Captcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        puzzleView = new PuzzleView(context);
        addView(puzzleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        slider = new SeekBar(context);
        slider.setId(R.id.captcha_slider);
        slider.setMax(0);
        LayoutParams sliderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sliderParams.topMargin = dp(8F);
        addView(slider, sliderParams);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                puzzleView.piece.setTranslationX(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragStartTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check();
            }
        });

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Shows this picture, with the hole at a new place. */
    public void setBitmap(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        reset(true);
        puzzleView.requestLayout();
        puzzleView.invalidate();
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    /**
     * Starts again: the piece goes back to the left edge, and with {@code newPosition} the hole
     * moves to a new place and the failures are counted from nought. Tells the listener.
     */
    public void refresh(boolean newPosition) {
        reset(newPosition);
        if (captchaListener != null) {
            showMessage(captchaListener.onRefresh());
        }
    }

    private void reset(boolean newPosition) {
        if (newPosition) {
            holeFractionX = random.nextFloat();
            holeFractionY = random.nextFloat();
            failCount = 0;
            puzzleView.requestLayout();
        }
        passed = false;
        slider.setEnabled(true);
        slider.setProgress(0);
        dragStartTime = SystemClock.uptimeMillis();
        showMessage(null);
    }

    private void check() {
        if (passed || bitmap == null || puzzleView.side <= 0) {
            return;
        }
        int distance = Math.abs(slider.getProgress() - puzzleView.holeX);
        if (distance <= dp(TOLERANCE_DP)) {
            passed = true;
            slider.setEnabled(false);
            if (captchaListener != null) {
                showMessage(captchaListener.onSuccess(SystemClock.uptimeMillis() - dragStartTime));
            }
        } else {
            failCount++;
            slider.setProgress(0);
            if (captchaListener != null) {
                showMessage(captchaListener.onFail(failCount));
            }
        }
    }

    private void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null ? GONE : VISIBLE);
    }

    /** The slider's range follows the picture's width. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int range = Math.max(0, puzzleView.getWidth() - puzzleView.side);
        if (slider.getMax() != range) {
            slider.setMax(range);
            slider.setProgress(0);
        }
    }

    /** Told how the check went; each answer, when not null, is shown under the slider. */
    public interface CaptchaListener {
        /** The piece was let go off the hole; {@code count} failures since the hole was placed. */
        String onFail(int count);

        /** The check was started again. */
        String onRefresh();

        /** The piece was let go over the hole, {@code time} ms after the drag began. */
        String onSuccess(long time);
    }

    /** The picture with the hole and the piece, as tall as the picture's shape asks. */
    private class PuzzleView extends ViewGroup {

        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Rect bounds = new Rect();
        private final View hole;
        private final PieceView piece;
        private int side;
        private int holeX;
        private int holeY;

        PuzzleView(Context context) {
            super(context);
            setWillNotDraw(false);
            hole = new View(context);
            hole.setBackgroundColor(0xAA000000);
            addView(hole);
            piece = new PieceView(context);
            addView(piece);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? (bitmap == null ? 0 : bitmap.getWidth()) : MeasureSpec.getSize(widthMeasureSpec);
            int height = bitmap == null || bitmap.getWidth() == 0 ? 0
                    : width * bitmap.getHeight() / bitmap.getWidth();
            side = height * 3 / 10;
            int exactly = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
            hole.measure(exactly, exactly);
            piece.measure(exactly, exactly);
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            // the hole keeps clear of the piece's starting place
            int right = Math.max(side, width - side);
            holeX = side + Math.round(holeFractionX * (right - side));
            holeY = Math.round(holeFractionY * Math.max(0, height - side));
            hole.layout(holeX, holeY, holeX + side, holeY + side);
            piece.layout(0, holeY, side, holeY + side);
            piece.setTranslationX(slider.getProgress());
            piece.invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap != null) {
                bounds.set(0, 0, getWidth(), getHeight());
                canvas.drawBitmap(bitmap, null, bounds, bitmapPaint);
            }
        }

        /** The part of the picture under the hole, with a white edge. */
        private class PieceView extends View {

            private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final Rect source = new Rect();
            private final Rect target = new Rect();

            PieceView(Context context) {
                super(context);
                edgePaint.setStyle(Paint.Style.STROKE);
                edgePaint.setColor(Color.WHITE);
                edgePaint.setStrokeWidth(dp(1F));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                int width = PuzzleView.this.getWidth();
                int height = PuzzleView.this.getHeight();
                if (bitmap == null || width == 0 || height == 0) {
                    return;
                }
                float scaleX = bitmap.getWidth() / (float) width;
                float scaleY = bitmap.getHeight() / (float) height;
                source.set(Math.round(holeX * scaleX), Math.round(holeY * scaleY),
                        Math.round((holeX + side) * scaleX), Math.round((holeY + side) * scaleY));
                target.set(0, 0, getWidth(), getHeight());
                canvas.drawBitmap(bitmap, source, target, bitmapPaint);
                canvas.drawRect(target, edgePaint);
            }
        }
    }
}
