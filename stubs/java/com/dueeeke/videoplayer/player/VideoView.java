// Stand-in for com.dueeeke.videoplayer.player.VideoView (DKVideoPlayer).
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * A video player that decodes nothing: it keeps the URL and the play state the code sets, shows
 * them as its screen (a text such as "playing rtsp://..."), and tells its controller every state.
 * start() plays (an empty or missing URL, or one without a scheme that no player can open, is an
 * error), pause() pauses a playing video, resume() plays a paused one again, release() returns to
 * idle.
 */
public class VideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private final TextView mScreen;
    private String mUrl;
    private int mCurrentPlayState = STATE_IDLE;
    private BaseVideoController mVideoController;
    private PlayerFactory mPlayerFactory;
    private boolean mEnableAudioFocus = true;
    private boolean mIsFullScreen = false;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mScreen = new TextView(context);
        mScreen.setTextColor(Color.WHITE);
        mScreen.setGravity(Gravity.CENTER);
        addView(mScreen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState();
    }

    public void setUrl(String url) {
        mUrl = url;
        showState();
    }

    public void start() {
        setPlayState(TextUtils.isEmpty(mUrl) || Uri.parse(mUrl).getScheme() == null ? STATE_ERROR : STATE_PLAYING);
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (mCurrentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    /** Nothing turns the stand-in to full screen. */
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /** Puts the controller over the screen, in place of an earlier one. */
    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(mCurrentPlayState);
        }
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }

    public void setEnableAudioFocus(boolean enableAudioFocus) {
        mEnableAudioFocus = enableAudioFocus;
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        showState();
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
    }

    private void showState() {
        String state;
        switch (mCurrentPlayState) {
            case STATE_PLAYING:
                state = "playing";
                break;
            case STATE_PAUSED:
                state = "paused";
                break;
            case STATE_ERROR:
                state = "error";
                break;
            default:
                state = "idle";
                break;
        }
        mScreen.setText(TextUtils.isEmpty(mUrl) ? state : state + " " + mUrl);
    }
}
