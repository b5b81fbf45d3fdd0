// Stand-in for com.dueeeke.videoplayer.player.VideoViewManager (DKVideoPlayer).
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;

public class VideoViewManager {

    private static VideoViewConfig sConfig;

    /** The shared settings; set to the ExoPlayer factory on first use. */
    public static synchronized VideoViewConfig getConfig() {
        if (sConfig == null) {
            sConfig = new VideoViewConfig(ExoMediaPlayerFactory.create());
        }
        return sConfig;
    }
}
