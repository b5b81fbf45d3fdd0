/*
 * Renders a three-bar room chart into a real bitmap and checks each bar's geometry and colour. A
 * Canvas subclass records the bounds of every path drawn with a shader while still drawing it, so
 * the pixels exist for sampling. A chart subclass exposes the view port, and the expected edges
 * are worked out from its content rectangle. Bar positions are compared to within half a pixel,
 * and colours are checked by the channel relations of each bar's centre pixel.
 */
package app.chart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.eltalix.hdheating.activity.heatingDetail.MyBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing write real pixels into the bitmap; the colour checks read
 * those pixels back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeatingBarRendererTest {

    /** The room chart with its view port in reach. */
    static final class Chart extends MyBarChart {
        Chart() {
            super(RuntimeEnvironment.getApplication());
        }

        /**
         * Hands out the chart's protected view port handler so that expected pixel edges can come
         * from the same content rectangle the renderer used.
         */
        ViewPortHandler port() {
            return mViewPortHandler;
        }
    }

    /** Keeps the bounds of every gradient-filled path drawn (the bars). */
    static final class Recorder extends Canvas {
        final List<RectF> bars = new ArrayList<>();

        Recorder(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            // Only shader-filled paths are kept, so plain strokes or fills drawn through drawPath
            // never enter the list.
            if (paint.getShader() != null) {
                RectF r = new RectF();
                path.computeBounds(r, true);
                bars.add(r);
            }
            // The path is still drawn even when it is recorded, so getPixel later finds the bar's
            // colour.
            super.drawPath(path, paint);
        }
    }

    @Test
    public void barsStandOnTheirValuesWithTheDataWidthAndTheGradientOfTheirBucket() {
        Chart chart = new Chart();
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setAxisMaximum(1f);
        // The bars sit at x 0, 3 and 6, with heights inside the fixed 0 to 1 axis.
        List<BarEntry> entries = Arrays.asList(new BarEntry(0, 0.5f), new BarEntry(3, 1f), new BarEntry(6, 0.25f));
        BarDataSet set = new BarDataSet(entries, "rooms");
        // Adds a second colour to the data set's colour list, which the colour rules below rely
        // on.
        set.getColors().add(Color.BLACK);
        BarData data = new BarData(new ArrayList<>(Arrays.<IBarDataSet>asList(set)));
        // A width of 0.4 puts each bar's edges 0.2 x-units either side of its entry, as checked
        // below.
        data.setBarWidth(0.4f);
        chart.setData(data);
        // Measuring and laying out at 700 by 400 gives the view port its content rectangle before
        // draw runs.
        chart.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 700, 400);
        Bitmap bitmap = Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888);
        Recorder canvas = new Recorder(bitmap);
        chart.draw(canvas);

        // x runs from -0.5 to 6.5 (MyBarChart's half-bar spaces) and y from 0 to 1.
        ViewPortHandler v = chart.port();
        // The visible x range is 7 units wide. For example, a content width of 630 px gives 90 px
        // per unit, so the bar at x 3 starts at contentLeft + (3 + 0.5 - 0.2) × 90 = contentLeft +
        // 297.
        float unit = v.contentWidth() / 7f;
        // The index pairing that follows expects the bars in entry order.
        assertEquals(3, canvas.bars.size());
        for (int i = 0; i < 3; i++) {
            BarEntry e = entries.get(i);
            RectF bar = canvas.bars.get(i);
            assertEquals(v.contentLeft() + (e.getX() + 0.5f - 0.2f) * unit, bar.left, 0.5f);
            assertEquals(v.contentLeft() + (e.getX() + 0.5f + 0.2f) * unit, bar.right, 0.5f);
            // With y from 0 to 1, a bar's top sits y of the content height above the bottom, so y
            // 0.25 rises a quarter of the way.
            assertEquals(v.contentBottom() - e.getY() * v.contentHeight(), bar.top, 0.5f);
            assertEquals(v.contentBottom(), bar.bottom, 0.5f);
        }
        // Below 2 grey, 2 to 5 blue, above 5 red (two colours in the set).
        int grey = centre(bitmap, canvas.bars.get(0));
        int blue = centre(bitmap, canvas.bars.get(1));
        int red = centre(bitmap, canvas.bars.get(2));
        // Grey here means red and blue within 40 of each other, with green above 80.
        assertTrue(Math.abs(Color.red(grey) - Color.blue(grey)) < 40 && Color.green(grey) > 80);
        assertTrue(Color.blue(blue) > Color.red(blue) + 80);
        assertTrue(Color.red(red) > Color.blue(red) + 60);
    }

    /**
     * The centre coordinates are truncated to whole pixels before sampling.
     */
    private static int centre(Bitmap bitmap, RectF r) {
        return bitmap.getPixel((int) r.centerX(), (int) r.centerY());
    }
}
