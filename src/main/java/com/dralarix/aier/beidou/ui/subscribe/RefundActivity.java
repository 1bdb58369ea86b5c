/*
 * Shows a refund request form whose binding confirms ten views exist but keeps only the root, back
 * button, order amount, order number and reason views. initData copies the order number and amount
 * from the intent into their text views. It also builds five refund reasons, only the first
 * constructed with true, and hands them with the activity to a ReasonClickListener on the reason
 * view. The name, other, tel and submit views are checked for presence only and are not bound
 * here.
 */
package com.dralarix.aier.beidou.ui.subscribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import click.ViewClickListener;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.api.ReasonApi;

import databinding.ActivityRefundBinding;

import store.ReasonClickListener;
import app.ui.action.TypeArgumentCapture;

import java.util.ArrayList;
import java.util.List;

public class RefundActivity extends BaseActivity {

    // Binds the required views; a missing one is reported by its resource name.
    @Override
    public final ViewBinding createViewBinding() {
        // Inflated without a parent; the cast in the return requires the root to be a
        // LinearLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_refund, null, false);
        // id is set before each lookup, so the NullPointerException names the first missing view.
        // For example, a layout lacking tel fails there and reports tel, without toolbar being
        // checked.
        int id = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            id = R.id.name;
            if ((EditText) CacheLogWriter.findChildViewById(view, R.id.name) != null) {
                id = R.id.order_amount;
                ShapeTextView orderAmount = (ShapeTextView) CacheLogWriter.findChildViewById(view, R.id.order_amount);
                if (orderAmount != null) {
                    id = R.id.order_number;
                    ShapeTextView orderNumber = (ShapeTextView) CacheLogWriter.findChildViewById(view, R.id.order_number);
                    if (orderNumber != null) {
                        id = R.id.other;
                        if ((EditText) CacheLogWriter.findChildViewById(view, R.id.other) != null) {
                            id = R.id.reason;
                            AppCompatTextView reason = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.reason);
                            if (reason != null) {
                                id = R.id.special_clean_toolbar_title;
                                if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                                    id = R.id.submit;
                                    if ((ShapeTextView) CacheLogWriter.findChildViewById(view, R.id.submit) != null) {
                                        id = R.id.tel;
                                        if ((EditText) CacheLogWriter.findChildViewById(view, R.id.tel) != null) {
                                            id = R.id.toolbar;
                                            if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                                return new ActivityRefundBinding((LinearLayout) view, goBack, orderAmount,
                                                        orderNumber, reason);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar bar = super.initImmersionBar();
        // Only fitsSystemWindows is added to the base bar.
        bar.fitsSystemWindows(true);
        return bar;
    }

    @Override
    public final j_2 createPresenter() {
        // TypeArgumentCapture serves as the presenter, as on the order list screen.
        return new TypeArgumentCapture();
    }

    @Override
    public final void initView() {
        ((ActivityRefundBinding) binding).goBack.setOnClickListener(new ViewClickListener(RefundActivity.this, 18));
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent or not a string, and
        // TextUtils.isEmpty treats null like an empty string. In either case the view keeps its
        // layout text.
        String orderNumber = intent.getStringExtra("order_number");
        String orderAmount = intent.getStringExtra("order_amount");
        if (!TextUtils.isEmpty(orderNumber)) {
            ((ActivityRefundBinding) binding).orderNumber.setText(orderNumber);
        }
        if (!TextUtils.isEmpty(orderAmount)) {
            ((ActivityRefundBinding) binding).orderAmount.setText(orderAmount);
        }

        // This one list instance is held by the ReasonClickListener, so it is built once per
        // initData call rather than on each click.
        List<ReasonApi.Reason> result = new ArrayList<>();
        result.add(new ReasonApi.Reason(true));
        result.add(new ReasonApi.Reason(false));
        result.add(new ReasonApi.Reason(false));
        result.add(new ReasonApi.Reason(false));
        result.add(new ReasonApi.Reason(false));

        ((ActivityRefundBinding) binding).reason.setOnClickListener(new ReasonClickListener(RefundActivity.this, result));
    }
}
