// Stand-in for org.raphets.roundimageview.RoundImageView (RoundImageView library).
package org.raphets.roundimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/** An image view clipped to a rounded rectangle. */
public class RoundImageView extends ImageView {

    /**
     * Every corner is a fixed 4dp in this stub; the library reads its shape and corner radius from
     * XML attributes.
     */
    private static final float CORNER_DP = 4f;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = CORNER_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
