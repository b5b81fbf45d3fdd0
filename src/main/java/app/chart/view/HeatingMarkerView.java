/*
 * Chart tooltip that shows the value of the touched entry and, for ordinary entries, a time label
 * taken from the list passed in. It then draws a ringed dot at the touch point. The chart calls
 * refreshContent to fill the text, getOffsetForDrawingAtPoint to place the view, and then draw.
 * Each entry's x value is used as an index into the heating list.
 */
package app.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.heatingDetail.HeatingChartModel;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class HeatingMarkerView extends MarkerView {

    public final TextView contentText;
    public final TextView timeText;

    /**
     * Indexed by an entry's x value to find its time label.
     */
    public List<HeatingChartModel> heatingList = new ArrayList<>();

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public HeatingMarkerView(Context context, int layoutResource, List<HeatingChartModel> list) {
        super(context, layoutResource);
        heatingList = list;
        contentText = findViewById(R.id.tvContent);
        timeText = findViewById(R.id.tvTime);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Candle entries show their high value with no decimals, and the time label is left as it
        // was.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            contentText.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            try {
                // The x value is truncated to an index, so x = 3.7 reads element 3. Any exception,
                // such as an index out of range or a null list, shows "--" instead.
                timeText.setText(heatingList.get((int) e.getX()).getXaxis());
            } catch (java.lang.Exception exception) {
                timeText.setText("--");
            }
            contentText.setText(Utils.formatNumber(e.getY(), 2, true).replace(",", "."));
        }

        // Called last so that MarkerView measures and lays out the view with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The dot is painted after the marker body so it sits on top: a 5 dp filled circle, then a
        // 3 dp white ring with the same radius.
        super.draw(canvas, posX, posY);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.parseColor("#5273E0"));
        canvas.drawCircle(posX, posY, Utils.convertDpToPixel(5), p);

        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(Utils.convertDpToPixel(3));
        p.setColor(Color.parseColor("#FFFFFFFF"));
        canvas.drawCircle(posX, posY, Utils.convertDpToPixel(5), p);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();
        ViewGroup viewGroup = getChartView();
        float width = getWidth();
        float height = getHeight();
        // The marker goes 30 px below the point when the point is within the marker's height plus
        // 50 px of the top, and otherwise sits fully above the point with a 30 px gap.
        // Horizontally, it is shifted 30 px right near the left edge, placed fully left near the
        // right edge, and centred elsewhere. For example, with width 200 and posX 150, 150 ≤ 200,
        // so offset.x = 30.
        float screenHeight = height + 50;
        float offsetY = 30;
        float offsetX = -(width / 2);
        if (posY <= screenHeight) {
            offset.y = offsetY;
        } else {
            offset.y = -height - offsetY;
        }
        if (posX <= width / 2 + 100) {
            offset.x = offsetY;
        } else {
            // The right-edge test uses the width of the chart view that hosts the marker.
            if (posX > viewGroup.getWidth() - width / 2 - 80) {
                offset.x = -width - offsetY;
            } else {
                offset.x = offsetX;
            }

        }
        return offset;
    }

    @Override
    public MPPointF getOffset() {
        // The default offset centres the marker horizontally and places it its full height plus 40
        // px above the point. getWidth() / 2 is integer division, so a width of 101 gives -50.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 40);
    }
}
