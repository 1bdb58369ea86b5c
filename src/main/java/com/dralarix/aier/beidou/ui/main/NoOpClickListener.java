/*
 * Shared click listener that ignores clicks, so a row can take taps without acting on them.
 */
package com.dralarix.aier.beidou.ui.main;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(final View v) {
        // 空
    }
}
