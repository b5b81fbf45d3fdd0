/*
 * Draws bar-chart data sets as rounded bars with vertical gradients instead of the base renderer's
 * flat rectangles, and draws no highlight overlay. drawDataSet first draws optional full-height
 * shadow bars. It then feeds the bar buffer from the data set and converts it to pixels, and
 * finally builds a gradient and a rounded path from each bar's four buffer values. A single-colour
 * data set uses one fixed gradient; a multi-colour set picks its gradient from each entry's x
 * value.
 */
package app.chart.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HeatingBarRenderer extends BarChartRenderer {

    /**
     * Scratch rectangle overwritten for each shadow bar. Only the shadow pass uses it.
     */
    public RectF barRect = new RectF();

    public HeatingBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.mChart = chart;

        // The paints are recreated with anti-aliasing. The highlight paint is black at alpha 120,
        // the shadow paint fills, and the border paint strokes.
        this.mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mHighlightPaint.setColor(Color.rgb(0, 0, 0));
        this.mHighlightPaint.setAlpha(120);

        this.mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mShadowPaint.setStyle(Paint.Style.FILL);

        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }


    // highlighted bars are not drawn
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        mChart.getBarData();
    }

    @Override
    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        // The border is drawn only for a positive width. The stroke width set above converts that
        // width from dp to pixels.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        final float phaseX = mAnimator.getPhaseX();
        final float phaseY = mAnimator.getPhaseY();

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());

            BarData barData = mChart.getBarData();

            final float barWidth = barData.getBarWidth();
            final float barWidthHalf = barWidth / 2.0f;
            float x;

            // During animation only the first ceil(count × phaseX) entries get a shadow, capped at
            // the entry count. For example, 10 entries at phaseX 0.35 give ceil(3.5) = 4 shadows.
            for (int i = 0, count = Math.min((int) Math.ceil((double) ((float) dataSet.getEntryCount() * phaseX)), dataSet.getEntryCount());
                 i < count;
                 i++) {

                BarEntry e = dataSet.getEntryForIndex(i);

                x = e.getX();

                barRect.left = x - barWidthHalf;
                barRect.right = x + barWidthHalf;

                trans.rectValueToPixel(barRect);

                // Bars left of the viewport are skipped, and the loop stops at the first bar past
                // the right edge. This assumes entries are in ascending x order.
                if (!mViewPortHandler.isInBoundsLeft(barRect.right))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(barRect.left))
                    break;

                // A shadow fills the full height of the content area, whatever the entry's value.
                barRect.top = mViewPortHandler.contentTop();
                barRect.bottom = mViewPortHandler.contentBottom();

                c.drawRect(barRect, mShadowPaint);
            }
        }

        // initialize buffers
        BarBuffer buffer = this.mBarBuffers[index];
        // The phases, data set index, inversion and bar width must be set before feed, so that the
        // rectangles it produces match the animation state and axis.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());

        buffer.feed(dataSet);

        // After this call the buffer holds pixel coordinates, four floats per bar: left, top,
        // right and bottom.
        trans.pointValuesToPixel(buffer.buffer);

        // With exactly one colour, the fixed gradient below is used. With several colours, a
        // gradient is chosen per entry, and the set's own colours are not used. In both cases the
        // shader replaces the solid paint colour.
        final boolean isSingleColor = dataSet.getColors().size() == 1;

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }

        int bufferSize = buffer.size();

        // The loop steps by four because each bar takes four buffer slots. Bars left of the
        // viewport are skipped, and drawing stops at the first bar past the right edge.
        for (int j = 0; j < bufferSize; j += 4) {

            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break;
            }
            if (!isSingleColor) {
                // the gradient depends on the x value of the entry
                int k = j / 4;
                // k = j / 4 gives the entry index; for example, j = 8 is entry 2. An x below 2
                // selects the first colour pair, above 5 the second, and 2 to 5 inclusive the
                // third. So x = 1 uses the first, x = 5 the third and x = 6 the second. Every
                // gradient runs vertically from the bar's top to its bottom.
                if (dataSet.getEntryForIndex(k).getX() < 2.0f) {
                    LinearGradient linearGradient = new LinearGradient(0.0f, buffer.buffer[j + 1], 0.0f, buffer.buffer[j + 3], Color.parseColor("#FFB5BBC7"), Color.parseColor("#FF616774"),
                            Shader.TileMode.CLAMP);
                    mRenderPaint.setShader(linearGradient);
                } else if (dataSet.getEntryForIndex(k).getX() > 5.0f) {
                    LinearGradient linearGradient = new LinearGradient(0.0f, buffer.buffer[j + 1], 0.0f, buffer.buffer[j + 3], Color.parseColor("#FFF5819D"), Color.parseColor("#FFD84467"),
                            Shader.TileMode.CLAMP);
                    mRenderPaint.setShader(linearGradient);
                } else {
                    LinearGradient linearGradient = new LinearGradient(0.0f, buffer.buffer[j + 1], 0.0f, buffer.buffer[j + 3], Color.parseColor("#FF829FFF"), Color.parseColor("#FF486ADC"),
                            Shader.TileMode.CLAMP);
                    mRenderPaint.setShader(linearGradient);
                }
            } else {
                LinearGradient linearGradient = new LinearGradient(0.0f, buffer.buffer[j + 1], 0.0f, buffer.buffer[j + 3], Color.parseColor("#70AAFD"), Color.parseColor("#0D70FC"),
                        Shader.TileMode.CLAMP);
                mRenderPaint.setShader(linearGradient);
            }
            mRenderPaint.setStrokeCap(Paint.Cap.ROUND);
            mRenderPaint.setStrokeWidth(buffer.buffer[j + 2] - buffer.buffer[j]);
            // A new RectF and Path are allocated for every bar on every draw.
            RectF rect = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
            Path path = new Path();
            // Each corner gets an x and y radius of 50 px, so bars are rounded at both the top and
            // the bottom.
            float[] array = {50, 50, 50, 50, 50, 50, 50, 50};
            path.addRoundRect(rect, array, Path.Direction.CCW);
            c.drawPath(path, mRenderPaint);

            if (drawBorder) {
                // The border follows the bar's rounded outline with the border paint.
                c.drawPath(path, mBarBorderPaint);
            }
        }
    }
}
