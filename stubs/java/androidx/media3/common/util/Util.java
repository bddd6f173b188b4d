package androidx.media3.common.util;

import androidx.media3.common.Player;

/** Stand-in for media3's Util: the play/pause button's two helpers. */
public final class Util {
    private Util() {
    }

    /** The button shows "play" when the player won't play on its own. */
    public static boolean shouldShowPlayButton(Player player) {
        return player == null || !player.getPlayWhenReady() || player.getPlaybackState() == Player.STATE_IDLE
                || player.getPlaybackState() == Player.STATE_ENDED;
    }

    public static boolean handlePlayPauseButtonAction(Player player) {
        if (player == null) {
            return false;
        }
        if (shouldShowPlayButton(player)) {
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                player.prepare();
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.play();
        } else {
            player.pause();
        }
        return true;
    }
}
