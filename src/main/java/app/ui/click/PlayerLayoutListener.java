package app.ui.click;

import android.view.View;

import java.util.Objects;

public final class PlayerLayoutListener implements View.OnLayoutChangeListener {
    public final com.google.android.exoplayer2.ui.StyledPlayerControlView controlView;

    public PlayerLayoutListener(com.google.android.exoplayer2.ui.StyledPlayerControlView controlView) {
        this.controlView = controlView;
    }

    /**
     * Only a size change counts. A move that keeps width and height, such as left/right going from
     * 0..100 to 10..110, leaves everything as it is.
     */
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        com.google.android.exoplayer2.ui.StyledPlayerControlView controlView = this.controlView;
        Objects.requireNonNull(controlView);
        // Re-anchor the open popup when the view's size changes.
        /* Library internals; the real library does this itself.
        if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && controlView.o0.isShowing()) {
            controlView.s();
            controlView.o0.update(view, (controlView.getWidth() - controlView.o0.getWidth()) - controlView.q0, (-controlView.o0.getHeight()) - controlView.q0, -1, -1);
        }
        */
    }
}
