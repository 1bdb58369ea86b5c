/*
 * Lists refund reasons and lets the user pick exactly one. The Builder supplies the reasons and a
 * listener. createView requires the back button, the confirm button and the recycler. bindData
 * sets up a vertical list backed by ReasonAdapter and fills it. A tap on an item marks only that
 * reason checked and stores its description in selectedReason. The back and confirm handlers are
 * built with this dialog and the same code.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.hjq.shape.view.ShapeTextView;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.api.ReasonApi;

import adapter.ReasonAdapter;
import app.dispatch.ClickDispatcher;
import app.ui.click.ViewClickDispatcher;
import base.BaseDialog;
import databinding.RefundReasonDialogBinding;

import java.util.List;

public final class RefundReasonDialog extends BaseDialog {

    public static final int defaultCode = 0;
    public final Listener listener;
    /**
     * The builder's list reference is kept as is, so the check flags set on tap change the
     * caller's Reason objects too.
     */
    public final List<ReasonApi.Reason> reasons;
    /**
     * Description of the last tapped reason; it stays null until the user taps an item.
     */
    public String selectedReason;

    public RefundReasonDialog(Builder builder) {
        super(builder.context);
        this.reasons = builder.reasons;
        this.listener = builder.listener;
    }


    /**
     * viewId holds the id of the current lookup, so the exception names the first missing view.
     */
    @Override
    public final ViewBinding createView() {
        View view = getLayoutInflater().inflate(R.layout.refund_reason_dialog, null, false);
        int viewId;
        viewId = R.id.back;
        AppCompatImageView appCompatImageView = (AppCompatImageView) CacheLogWriter.findChildViewById(view, viewId);
        if (appCompatImageView != null) {
            viewId = R.id.btn_confirm;
            ShapeTextView shapeTextView = (ShapeTextView) CacheLogWriter.findChildViewById(view, viewId);
            if (shapeTextView != null) {
                viewId = R.id.recycler;
                RecyclerView recyclerView = (RecyclerView) CacheLogWriter.findChildViewById(view, viewId);
                if (recyclerView != null) {
                    return new RefundReasonDialogBinding((FrameLayout) view, appCompatImageView, shapeTextView, recyclerView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void bindData() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        BaseQuickAdapter reasonAdapter = new ReasonAdapter();
        ((RefundReasonDialogBinding) binding).recycler.setLayoutManager(layoutManager);
        ((RefundReasonDialogBinding) binding).recycler.setAdapter(reasonAdapter);

        // A null or empty list leaves the adapter empty, so there are no rows to tap.
        if (reasons != null && reasons.size() > 0) {
            reasonAdapter.setList(reasons);
        }

        // Single choice: only the tapped reason stays selected
        reasonAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            // The tap position indexes reasons directly, so the adapter must show them in the same
            // order. Example: with three reasons, tapping position 1 clears all three flags, sets
            // item 1, and stores item 1's description.
            for (ReasonApi.Reason reason : reasons) {
                reason.setIsCheck(false);
            }
            reasons.get(position).setIsCheck(true);
            selectedReason = reasons.get(position).getDesc();
            // A full refresh redraws every row, so the previously checked row loses its mark.
            reasonAdapter.notifyDataSetChanged();
        });

        ((RefundReasonDialogBinding) binding).back.setOnClickListener(new ViewClickDispatcher(this, 6));

        ((RefundReasonDialogBinding) binding).btnConfirm.setOnClickListener(new ClickDispatcher(this, 6));
    }


    public interface Listener {
    }


    public static final class Builder {
        public final Context context;
        public List<ReasonApi.Reason> reasons;
        public Listener listener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
