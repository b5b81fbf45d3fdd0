// Stand-in for com.dueeeke.videocontroller.StandardVideoController (DKVideoPlayer).
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/** The controller the app fills with its components. */
public class StandardVideoController extends BaseVideoController {

    protected boolean mGestureEnabled = true;

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether swipes change volume, brightness and position. */
    public void setGestureEnabled(boolean gestureEnabled) {
        mGestureEnabled = gestureEnabled;
    }
}
