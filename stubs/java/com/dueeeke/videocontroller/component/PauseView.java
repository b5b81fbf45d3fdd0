// Stand-in for com.dueeeke.videocontroller.component.PauseView (DKVideoPlayer).
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/** Shown while the player plays: the pause button c (id "pause", as merged into the app's R) in the middle. */
public class PauseView extends FrameLayout implements IControlComponent {

    /** The pause button. */
    public final ImageView c;

    public PauseView(Context context) {
        this(context, null);
    }

    public PauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = new ImageView(context);
        int pauseId = getResources().getIdentifier("pause", "id", context.getPackageName());
        c.setId(pauseId != 0 ? pauseId : View.generateViewId());
        c.setImageResource(android.R.drawable.ic_media_pause);
        addView(c, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYING ? VISIBLE : GONE);
    }
}
