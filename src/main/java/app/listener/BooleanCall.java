package app.listener;

import events.ListenerList;

/**
 * Captures one flag so every listener receives the same value.
 */
public final class BooleanCall implements ListenerList.Event {
    public final boolean flag;

    public BooleanCall(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void invoke(Object listener) {
        ((com.google.android.exoplayer2.w_2.c_2) listener).h(flag);
    }
}
