/*
 * Builds the description from the str_desc resource and turns two 《-opened ranges into clickable
 * spans. Each span opens WebViewActivity and is drawn in a resource colour with no underline.
 * createView requires the two buttons, the description view and the title view. bindData applies
 * the spans, gives the description view a link movement method so the spans receive taps, and
 * attaches the agree and cancel handlers.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.hjq.shape.view.ShapeButton;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.set.WebViewActivity;

import app.ui.action.ClickListener;
import app.ui.click.ViewClickDispatcher;
import base.BaseDialog;
import databinding.PrivacyDialogBinding;

/**
 * Shows the str_desc text with two tappable titles that open web pages; agree and cancel go to the
 * listener.
 */
public final class PrivacyDialog extends BaseDialog {

    /**
     * Copied from the builder and may be null.
     */
    public final Listener listener;

    public PrivacyDialog(Builder builder) {
        super(builder.context);

        this.listener = builder.listener;
    }


    @Override
    public final ViewBinding createView() {
        // viewId follows the lookup chain so that a missing view is reported by its resource name.
        View view = getLayoutInflater().inflate(R.layout.start_dialog_layout, null, false);
        int viewId;
        viewId = R.id.btn_agree;
        ShapeButton shapeButton = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
        if (shapeButton != null) {
            viewId = R.id.btn_cancel;
            ShapeButton shapeButton1 = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
            if (shapeButton1 != null) {
                viewId = R.id.desc;
                AppCompatTextView textView1 = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                if (textView1 != null) {
                    // tilte must be present, but only the buttons and the description go into the
                    // binding.
                    viewId = R.id.tilte;
                    AppCompatTextView textView = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                    if (textView != null) {
                        return new PrivacyDialogBinding((FrameLayout) view, shapeButton, shapeButton1, textView1);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void bindData() {
        // context is the inherited dialog context. The description view gets LinkMovementMethod
        // afterwards, which ClickableSpan needs before it reacts to taps.
        String text = context.getString(R.string.str_desc);
        SpannableStringBuilder spanString = new SpannableStringBuilder();

        // The builder holds exactly the text, so indexes found in text are valid positions in
        // spanString.
        spanString.append(text);

        // The first and last 《...》 titles link to the user agreement and the privacy policy
        int index1 = text.indexOf("《");
        // Each span covers six characters starting at the 《. If 《 is at index 12, the span runs
        // from 12 to 18 exclusive, so the title and its brackets must fit that length. With no 《
        // in the text, indexOf gives -1 and setSpan rejects the negative start.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The context is cast to Activity on every click, so a dialog built with a
                // non-Activity context throws ClassCastException here.
                WebViewActivity.start((Activity) context, "https://policy.example/userAgreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link colour with the resource colour, and the next line
                // drops the underline.
                ds.setColor(context.getResources().getColor(R.color.color_6B6AF6));
                ds.setUnderlineText(false);
            }
        }, index1, index1 + 6, 0);

        // lastIndexOf finds the final 《. When the text holds only one, both spans cover the same
        // range.
        int index2 = text.lastIndexOf("《");
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start((Activity) context, "https://policy.example/privacyPolicy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_6B6AF6));
                ds.setUnderlineText(false);
            }
        }, index2, index2 + 6, 0);

        ((PrivacyDialogBinding) binding).desc.setMovementMethod(LinkMovementMethod.getInstance());
        ((PrivacyDialogBinding) binding).desc.setText(spanString, TextView.BufferType.SPANNABLE);

        ((PrivacyDialogBinding) binding).btnCancel.setOnClickListener(new ClickListener(this, 3));
        ((PrivacyDialogBinding) binding).btnAgree.setOnClickListener(new ViewClickDispatcher(this, 7));
    }

    /**
     * Without a listener the buttons do nothing.
     */
    public static final class Builder {

        /**
         * Must be an Activity, because the link clicks cast it to one.
         */
        public final Context context;
        public Listener listener;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public interface Listener {
    }

}
