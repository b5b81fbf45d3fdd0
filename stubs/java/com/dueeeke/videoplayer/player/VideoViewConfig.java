// Stand-in for com.dueeeke.videoplayer.player.VideoViewConfig (DKVideoPlayer).
package com.dueeeke.videoplayer.player;

/** The players' shared settings: the player factory (read by the app through reflection). */
public class VideoViewConfig {

    private final PlayerFactory mPlayerFactory;

    VideoViewConfig(PlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }
}
