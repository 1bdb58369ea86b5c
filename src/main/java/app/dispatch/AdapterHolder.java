package app.dispatch;

import androidx.recyclerview.widget.k_2;

/**
 * Keeps a single adapter reference in a public field that can be reassigned.
 */
public final class AdapterHolder {
    public k_2 adapter;
}
