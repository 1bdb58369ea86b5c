/*
 * Implements GoodsOrderDialog.Listener and keeps the GoodsActivity it was created with.
 */
package store;

import com.dralarix.aier.beidou.ui.subscribe.GoodsActivity;

import app.dialog.GoodsOrderDialog;

/**
 * Ties the goods dialog to the screen it was opened from; its confirm orders through that screen.
 */
public final class GoodsDialogCallback implements GoodsOrderDialog.Listener {
    /**
     * The screen this dialog belongs to. It is held for the dialog's whole lifetime.
     */
    public final GoodsActivity activity;

    public GoodsDialogCallback(GoodsActivity activity) {
        this.activity = activity;
    }
}
