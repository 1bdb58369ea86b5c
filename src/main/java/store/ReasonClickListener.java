/*
 * A click on the view builds a RefundReasonDialog from the stored RefundActivity and reason list.
 * The dialog's listener is an ActionDispatch bound to the same activity with code 9.
 */
package store;

import android.view.View;

import com.dralarix.aier.beidou.net.api.ReasonApi;
import com.dralarix.aier.beidou.ui.subscribe.RefundActivity;

import java.util.List;

import app.dialog.RefundReasonDialog;
import app.listener.ActionDispatch;

/**
 * Opens the reason dialog of the refund form; the chosen reason comes back into the form.
 */
public final class ReasonClickListener implements View.OnClickListener {
    public final RefundActivity activity;
    /**
     * Shared with the dialog builder as it is, without a copy.
     */
    public final List<ReasonApi.Reason> reasons;

    public ReasonClickListener(RefundActivity activity, List<ReasonApi.Reason> reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public void onClick(View view) {
        RefundReasonDialog.Builder builder = new RefundReasonDialog.Builder(activity);
        builder.reasons = reasons;
        // A new dispatcher is made for each click, so each dialog answers the activity on its own.
        builder.listener = new ActionDispatch(activity, 9);
        // Each click opens a new dialog. Nothing here stops two dialogs from showing at once.
        new RefundReasonDialog(builder).show();
    }
}
