/*
 * Player listener event that calls onDeviceVolumeChanged with the stored volume and muted flag; it
 * holds only these two values and does nothing else.
 */
package app.listener;

import com.google.android.exoplayer2.util.ListenerSet;

public final class IntBooleanCall implements ListenerSet.Event {
    public final int intValue;
    public final boolean flag;

    public IntBooleanCall(int intValue, boolean flag) {
        this.intValue = intValue;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object listener) {
        int i = intValue;
        boolean flag = this.flag;
        ((com.google.android.exoplayer2.Player.Listener) listener).onDeviceVolumeChanged(i, flag);
    }
}
