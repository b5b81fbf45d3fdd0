// Stand-in for com.dueeeke.videocontroller.component.CameraOfflineView (DKVideoPlayer, the app's fork).
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * Covers the player of a camera that is offline, in every state: the thumbnail c, and over it
 * the word "offline", the camera's name d and its serial number e_4.
 */
public class CameraOfflineView extends FrameLayout implements IControlComponent {

    /** The camera's last picture. */
    public final ImageView c;
    /** The camera's name. */
    public final TextView d;
    /** The camera's serial number. */
    public final TextView e_4;

    public CameraOfflineView(Context context) {
        this(context, null);
    }

    public CameraOfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        c = new ImageView(context);
        c.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        TextView offline = new TextView(context);
        offline.setTextColor(Color.WHITE);
        offline.setText("offline");
        d = new TextView(context);
        d.setTextColor(Color.WHITE);
        e_4 = new TextView(context);
        e_4.setTextColor(Color.WHITE);
        texts.addView(offline);
        texts.addView(d);
        texts.addView(e_4);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }
}
