/*
 * An item-click listener that does nothing, shared through ITEM_CLICK by lists whose taps are
 * handled by their child views.
 */
package app.task;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Shared listeners for lists whose taps are handled elsewhere.
 */
public final class DefaultListeners implements OnItemClickListener {
    /**
     * An item click that does nothing, for lists that react only to their child views.
     */
    public static final DefaultListeners ITEM_CLICK = new DefaultListeners();

    /**
     * Left empty on purpose: item taps are swallowed, and child clicks still reach their own
     * listeners.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
