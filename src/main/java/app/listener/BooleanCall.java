/*
 * Player listener event that passes its stored flag to onShuffleModeEnabledChanged when the
 * listener set delivers it.
 */
package app.listener;

import com.google.android.exoplayer2.util.ListenerSet;

public final class BooleanCall implements ListenerSet.Event {
    public final boolean flag;

    public BooleanCall(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void invoke(Object listener) {
        ((com.google.android.exoplayer2.Player.Listener) listener).onShuffleModeEnabledChanged(flag);
    }
}
