/*
 * Shows one custom view that draws two overlapping circles to try a translucent offscreen layer.
 * The red circle is drawn straight onto the canvas and the blue one into a layer saved with alpha
 * 0x88, which restore blends over it.
 */
package com.eltalix.hdheating.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

public class TestApiActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new SampleView(this));
    }

    public static class SampleView extends View {
        public Paint paint;

        public SampleView(Context context) {
            super(context);
            setFocusable(true);
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        @Override public void onDraw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);
            // Shifts everything by 10 px; the 200 by 200 layer then exactly contains the blue
            // circle, centre 125 and radius 75, which spans 50 to 200.
            canvas.translate(10, 10);
            paint.setColor(Color.RED);
            canvas.drawCircle(75, 75, 75, paint);
            // Alpha 0x88 is 136 of 255, so the blue circle ends up about half transparent over the
            // red one.
            canvas.saveLayerAlpha(0, 0, 200, 200, 0x88, Canvas.ALL_SAVE_FLAG);//转成图层
            paint.setColor(Color.BLUE);
            canvas.drawCircle(125, 125, 75, paint);
            canvas.restore();//(使用restore()将离屏缓冲区刷入画布)
        }
    }
}
