/*
 * Centers a radio button's compound drawable and its text as one block. Before normal drawing,
 * onDraw shifts the canvas right by half the free width when a left drawable is present, or, with
 * leftRight false and a top drawable present, down by half the free height. setLeftRight switches
 * between the two modes and redraws.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatRadioButton;

import framework.util.DensityUtils;

public class DrawableCenterRadioButton extends AppCompatRadioButton {

    /**
     * True selects horizontal centering around the left drawable; false selects vertical centering
     * around the top drawable.
     */
    public boolean leftRight = true;

    public DrawableCenterRadioButton(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if(leftRight) {
                if (drawableLeft != null) {
                    float textWidth = getPaint().measureText(getText().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    int drawableWidth = drawableLeft.getIntrinsicWidth();
                    // Example: text 60px, drawable 24px and padding 8px give a body of 92px, so in
                    // a 200px-wide view the canvas moves (200 - 92) / 2 = 54px right.
                    float bodyWidth = textWidth + drawableWidth + drawablePadding;
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }


            } else {
                Drawable drawableTop = drawables[1];
                if(drawableTop != null) {

                    // The text height comes from a fresh Paint at 16sp rather than the button's
                    // own paint, so the vertical offset assumes that size whatever text size the
                    // button uses.
                    Paint paint = new Paint();
                    paint.setTextSize(DensityUtils.spToPx(16F));
                    Paint.FontMetrics fm = paint.getFontMetrics();
                    float textHeight = fm.descent - fm.ascent;
                    float textLine = (fm.bottom - fm.top);


                    int drawablePadding = getCompoundDrawablePadding();
                    int drawableHeight = drawableTop.getIntrinsicHeight();
                    float bodyHeight = textHeight + drawableHeight + drawablePadding;
                    canvas.translate(0,(getHeight() - bodyHeight) / 2);
                }
            }

        }
        // Drawing after the translate shifts the text and the drawable together.
        super.onDraw(canvas);
    }

    public void setLeftRight(boolean leftRight) {
        this.leftRight = leftRight;
        // Invalidating makes the new mode apply on the next draw.
        invalidate();
    }
}
