/*
 * Eagerly created singleton holding the current ExoPlayer and its listener. Both fields are public
 * and start null, and callers replace and release them directly.
 */
package c8;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

/**
 * The one player of the preview pager: the page being shown owns it, and it is released when the
 * user starts to swipe away.
 */
public final class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    public ExoPlayer player;
    public Player.Listener listener;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }
}
