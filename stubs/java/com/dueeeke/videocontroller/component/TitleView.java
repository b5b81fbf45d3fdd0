// Stand-in for com.dueeeke.videocontroller.component.TitleView (DKVideoPlayer).
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

/** The title bar of a full-screen player; the stand-in player is never full screen, so it stays hidden. */
public class TitleView extends FrameLayout implements IControlComponent {

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }
}
