// Stand-in for com.dueeeke.videoplayer.player.PlayerFactory (DKVideoPlayer).
package com.dueeeke.videoplayer.player;

/** Names the decoder a player uses; the stand-in player decodes nothing. */
public abstract class PlayerFactory {
}
