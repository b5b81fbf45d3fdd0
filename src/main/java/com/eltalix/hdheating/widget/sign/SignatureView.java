package com.eltalix.hdheating.widget.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A pad to sign on with a finger. Each touch from down to up is one stroke, drawn as a path while
 * the finger moves and then painted into the view's bitmap (white, the size of the view), so that
 * {@link #getM_Bitmap()} is the signature as an image. A touch without a move leaves a dot.
 */
public class SignatureView extends View {

    private static final float STROKE_WIDTH_DP = 3F;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap mBitmap;
    private Canvas bitmapCanvas;
    private float lastX;
    private float lastY;
    private boolean moved;
    private boolean empty = true;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            newBitmap(w, h);
        }
    }

    /** A white bitmap of that size, keeping what was drawn so far. */
    private void newBitmap(int w, int h) {
        Bitmap old = mBitmap;
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(mBitmap);
        bitmapCanvas.drawColor(Color.WHITE);
        if (old != null) {
            bitmapCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the page around must not scroll while the finger writes
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                moved = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                lineTo(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                lineTo(x, y);
                endStroke(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                path.reset();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void lineTo(float x, float y) {
        if (x == lastX && y == lastY) {
            return;
        }
        path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        lastX = x;
        lastY = y;
        moved = true;
    }

    /** Paints the finished stroke into the bitmap. */
    private void endStroke(float x, float y) {
        if (mBitmap == null) {
            newBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()));
        }
        if (moved) {
            path.lineTo(x, y);
            bitmapCanvas.drawPath(path, paint);
        } else {
            bitmapCanvas.drawPoint(x, y, paint);
        }
        path.reset();
        empty = false;
    }

    /** Wipes the signature. */
    public void clear() {
        path.reset();
        if (bitmapCanvas != null) {
            bitmapCanvas.drawColor(Color.WHITE);
        }
        empty = true;
        invalidate();
    }

    /** Whether nothing has been drawn since the view was made or last cleared. */
    public boolean isEmpty() {
        return empty;
    }

    /** The signature: a white bitmap the size of the view with the strokes in black. */
    public Bitmap getM_Bitmap() {
        if (mBitmap == null) {
            newBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()));
        }
        return mBitmap;
    }
}
