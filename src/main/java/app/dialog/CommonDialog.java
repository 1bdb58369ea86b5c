/*
 * Generic dialog with a title, a description and confirm, cancel and close controls. The caller
 * sets the title, description and listener on a Builder and passes it to the constructor.
 * createView inflates the layout into a binding and fails with the resource name of the first
 * missing view. bindData then fills the text and attaches click handlers: confirm gets its own
 * dispatcher, while cancel and close share one handler type and code.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.dralarix.aier.beidou.R;

import app.dispatch.ClickDispatcher;
import app.ui.click.ActivityClickListener;
import base.BaseDialog;
import databinding.CommonDialogBinding;

public final class CommonDialog extends BaseDialog {
    /**
     * May be null; the callback helpers then only dismiss.
     */
    public final Listener listener;

    public final String title;
    public final String desc;

    /**
     * Copies the builder values once; later edits to the builder do not reach the dialog.
     */
    public CommonDialog(Builder builder) {
        super(builder.context);

        this.title = builder.title;
        this.desc = builder.desc;

        this.listener = builder.listener;
    }


    /**
     * viewId is updated before each lookup, so when a lookup yields null the chain falls through
     * with viewId naming the missing view for the exception. layout and pop_img_delete must exist
     * but are not stored in the binding.
     */
    @Override
    public final ViewBinding createView() {
        View view = getLayoutInflater().inflate(R.layout.common_dialog_layout, null, false);
        int viewId;
        viewId = R.id.layout;
        ShapeRelativeLayout layout = (ShapeRelativeLayout) CacheLogWriter.findChildViewById(view, viewId);
        if (layout != null) {
            viewId = R.id.pop_img_delete;
            AppCompatImageView imageView = (AppCompatImageView) CacheLogWriter.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = R.id.tv_cancel;
                ShapeButton buttonView1 = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
                if (buttonView1 != null) {
                    viewId = R.id.tv_close;
                    AppCompatImageView imageView1 = (AppCompatImageView) CacheLogWriter.findChildViewById(view, viewId);
                    if (imageView1 != null) {
                        viewId = R.id.tv_confirm;
                        ShapeButton buttonView2 = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
                        if (buttonView2 != null) {
                            viewId = R.id.tv_desc;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                            if (appCompatTextView != null) {
                                viewId = R.id.tv_title;
                                AppCompatTextView textView = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                                if (textView != null) {
                                    return new CommonDialogBinding((RelativeLayout) view, buttonView1,
                                            imageView1, buttonView2, appCompatTextView, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The full resource name, rather than the raw integer, makes the failing view identifiable
        // in the message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Casts the inherited binding to the type createView returns. Cancel and close are wired with
     * the same handler type and code, so taps on either are handled alike.
     */
    @Override
    public final void bindData() {
        // Null or empty title or description leaves the layout's default text in place.
        if (!TextUtils.isEmpty(this.title)) {
            ((CommonDialogBinding) binding).tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(this.desc)) {
            ((CommonDialogBinding) binding).tvDesc.setText(desc);
        }

        // No custom button texts are supplied, so these never apply
        if (!TextUtils.isEmpty(null)) {
            ((CommonDialogBinding) binding).tvConfirm.setText(null);
        }

        if (!TextUtils.isEmpty(null)) {
            ((CommonDialogBinding) binding).tvCancel.setText(null);
        }

        ((CommonDialogBinding) binding).tvConfirm.setOnClickListener(new ClickDispatcher(this, 4));
        ((CommonDialogBinding) binding).tvCancel.setOnClickListener(new ActivityClickListener(this, 2));
        ((CommonDialogBinding) binding).tvClose.setOnClickListener(new ActivityClickListener(this, 2));
    }

    /**
     * Notifies the listener, if any, then dismisses the given dialog.
     */
    private void onCancel(CommonDialog dialog) {
        if (this.listener != null) {
            this.listener.onCancel(this);
        }
        dialog.dismiss();
    }
    /**
     * Confirm path: listener first, then dismiss.
     */
    private void onConfirm(CommonDialog dialog) {
        if (this.listener != null) {
            this.listener.onConfirm(this);
        }
        dialog.dismiss();
    }
    /**
     * Reports through the listener's onCancel, so the listener cannot tell a close from a cancel.
     */
    private void onClose(CommonDialog dialog) {
        if (this.listener != null) {
            this.listener.onCancel(this);
        }
        dialog.dismiss();
    }

    /**
     * The caller assigns listener, title and desc directly before passing the builder to the
     * constructor.
     */
    public static final class Builder {
        public final Context context;
        public Listener listener;

        public String title;
        public String desc;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /**
     * Both callbacks receive the dialog that raised them.
     */
    public interface Listener {

        void onConfirm(CommonDialog dialog);

        void onCancel(CommonDialog dialog);
    }

}
