// Stand-in for the maker's framework: a span that draws its text on a rounded colour background, and gradient text.
package app.module.common.util;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;
import android.text.style.UpdateAppearance;

public class ColorSpan extends ReplacementSpan {

    private final int textColor;
    private final int backgroundColor;
    private final Paint.Style style;

    public ColorSpan(int textColor, int backgroundColor, Paint.Style style) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.style = style != null ? style : Paint.Style.FILL;
    }

    /** The text drawn with a horizontal gradient of the colours (positions may be null: even). */
    public static CharSequence gradient(String text, int[] colors, float[] positions) {
        if (text == null) {
            return null;
        }
        SpannableString s = new SpannableString(text);
        s.setSpan(new GradientSpan(colors, positions), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + paint.getTextSize() / 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        float width = paint.measureText(text, start, end) + paint.getTextSize() / 2;
        float radius = (bottom - top) / 2f;
        paint.setColor(backgroundColor);
        paint.setStyle(style);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + paint.getTextSize() / 4, y, paint);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }

    public static class Builder {

        private int textColor;
        private int backgroundColor;
        private Paint.Style style;

        public Builder setColors(int textColor, int backgroundColor) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setStyle(Paint.Style style) {
            this.style = style;
            return this;
        }

        public ColorSpan build() {
            return new ColorSpan(textColor, backgroundColor, style);
        }
    }

    static class GradientSpan extends CharacterStyle implements UpdateAppearance {

        private final int[] colors;
        private final float[] positions;

        GradientSpan(int[] colors, float[] positions) {
            this.colors = colors;
            this.positions = positions;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            if (colors == null || colors.length < 2) {
                if (colors != null && colors.length == 1) {
                    paint.setColor(colors[0]);
                }
                return;
            }
            float width = Math.max(1f, paint.getTextSize() * 4);
            paint.setShader(new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.MIRROR));
        }
    }
}
