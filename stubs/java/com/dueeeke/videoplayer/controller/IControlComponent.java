// Stand-in for com.dueeeke.videoplayer.controller.IControlComponent (DKVideoPlayer).
package com.dueeeke.videoplayer.controller;

import android.view.View;

/** A part of a player's controller that shows or hides itself by the play state. */
public interface IControlComponent {

    View getView();

    /** One of VideoView's STATE_ values. */
    void onPlayStateChanged(int playState);
}
