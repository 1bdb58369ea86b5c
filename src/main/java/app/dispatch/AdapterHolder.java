/*
 * Holds one ItemTouchHelper reference in a public, mutable field.
 */
package app.dispatch;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class AdapterHolder {
    public ItemTouchHelper adapter;
}
