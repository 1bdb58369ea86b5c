/*
 * Shows a support phone number with a copy button. The Builder carries the context and phone
 * number, and the constructor copies the number. createView collects the views into a binding and
 * throws with the name of the first missing view. bindData shows the number when it is non-empty,
 * then attaches click handlers to the copy button and to the root layout.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import app.ui.click.ViewClickDispatcher;
import base.BaseDialog;
import databinding.CustomerServiceDialogBinding;

public final class CustomerServiceDialog extends BaseDialog {

    public static final int defaultCode = 0;

    /**
     * Null or empty keeps the layout's own text in tv_tel.
     */
    public final String phone;

    public CustomerServiceDialog(Builder builder) {
        super(builder.context);
        this.phone = builder.phone;
    }


    /**
     * The root is cast to RelativeLayout before any lookup, so a layout with a different root type
     * throws ClassCastException. layout, pop_img_delete and tv_title must exist even though they
     * are not passed on. viewId tracks the current lookup, so it names whichever view is missing.
     */
    @Override
    public final ViewBinding createView() {
        View view = getLayoutInflater().inflate(R.layout.customer_dialog_layout, null, false);
        RelativeLayout rootLayout = (RelativeLayout) view;
        int viewId;
        viewId = R.id.layout;
        ShapeRelativeLayout layoutroot = (ShapeRelativeLayout) CacheLogWriter.findChildViewById(view, viewId);
        if (layoutroot != null) {
            viewId = R.id.pop_img_delete;
            AppCompatImageView appCompatImageView = (AppCompatImageView) CacheLogWriter.findChildViewById(view, viewId);
            if (appCompatImageView != null) {
                viewId = R.id.tv_copy;
                ShapeButton shapeButton = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
                if (shapeButton != null) {
                    viewId = R.id.tv_tel;
                    AppCompatTextView textView1 = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                    if (textView1 != null) {
                        viewId = R.id.tv_title;
                        AppCompatTextView textView = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                        if (textView != null) {
                            return new CustomerServiceDialogBinding(rootLayout, rootLayout,
                                    shapeButton, textView1);
                        }
                    }
                }
            }
        }

        // Converts the id to its resource name for the exception message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The copy button and any tap on the root each get a handler built with this dialog and the
     * same code, but from different dispatcher classes.
     */
    @Override
    public final void bindData() {
        if (!TextUtils.isEmpty(phone)) {
            ((CustomerServiceDialogBinding) binding).tvTel.setText(phone);
        }
        ((CustomerServiceDialogBinding) binding).tvCopy.setOnClickListener(new ViewClickDispatcher(this, 5));
        ((CustomerServiceDialogBinding) binding).rootLayout.setOnClickListener(new ClickDispatcher(this, 5));
    }

    /**
     * The caller sets phone directly; context is fixed at construction.
     */
    public static final class Builder {

        public final Context context;
        public String phone;

        public Builder(Context context) {
            this.context = context;
        }
    }

}
