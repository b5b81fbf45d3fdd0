// Stand-in for com.dueeeke.videoplayer.controller.BaseVideoController (DKVideoPlayer).
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The overlay of a player: its components are its children, stacked in the order added, and each
 * is told every play state of the player.
 */
public abstract class BaseVideoController extends FrameLayout {

    protected boolean mEnableOrientation = true;
    private int mPlayState;

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            component.onPlayStateChanged(mPlayState);
        }
    }

    /** Whether turning the device turns the player to full screen. */
    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    /** Passes the player's state to every component still in the controller. */
    public void setPlayState(int playState) {
        mPlayState = playState;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IControlComponent) {
                ((IControlComponent) child).onPlayStateChanged(playState);
            }
        }
    }
}
