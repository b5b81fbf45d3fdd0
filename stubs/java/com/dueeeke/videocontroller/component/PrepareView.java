// Stand-in for com.dueeeke.videocontroller.component.PrepareView (DKVideoPlayer).
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Shown while the player is idle: the thumbnail (id "thumb", the library's resource id as merged
 * into the app's R) and the start-play button d (id "start_play") in the middle.
 */
public class PrepareView extends FrameLayout implements IControlComponent {

    /** The start-play button. */
    public final ImageView d;

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView thumb = new ImageView(context);
        int thumbId = getResources().getIdentifier("thumb", "id", context.getPackageName());
        thumb.setId(thumbId != 0 ? thumbId : View.generateViewId());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        d = new ImageView(context);
        int playId = getResources().getIdentifier("start_play", "id", context.getPackageName());
        d.setId(playId != 0 ? playId : View.generateViewId());
        d.setImageResource(android.R.drawable.ic_media_play);
        addView(d, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_IDLE ? VISIBLE : GONE);
    }
}
