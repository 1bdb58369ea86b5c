/*
 * Shows a subscription goods screen that lists goods in a three-column grid, tracks the chosen
 * goods and payment type, and sends order requests. initData posts a GoodsInfoApi request through
 * GoodsInfoCallback, which fills goodsAdapter and sets goodsId and goodsPrice from the first
 * goods. Grid selections and the radio group then overwrite goodsId, goodsPrice and payType.
 * createOrder sends a CreateOrder whose reply goes to a GoodsOrderCallback built on the
 * GoodsPresenter from createPresenter. Both requests are sent only when a non-empty userId is
 * stored in Prefs.
 */
package com.dralarix.aier.beidou.ui.subscribe;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.ui.click.ViewClickDispatcher;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.EasyHelper;
import com.dralarix.aier.beidou.net.api.CreateOrder;
import com.dralarix.aier.beidou.net.api.GoodsInfoApi;
import com.dralarix.aier.beidou.ui.set.WebViewActivity;

import databinding.ActivityGoodsBinding;

import app.dispatch.ClickDispatcher;

import lifecycle.AppLifecycle;

import app.listener.ActionDispatch;

import request.PostCall;

import store.GoodsAdapter;
import store.GoodsOrderCallback;

import app.util.AppContext;
import app.util.Prefs;

public class GoodsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    // 1是支付宝支付 2是微信支付
    public int payType = 1;

    /**
     * Null until the goods response or a grid selection sets it.
     */
    public String goodsId;
    /**
     * Taken from getPaymentModel() of the selected goods; stays 0 until a goods is chosen.
     */
    public int goodsPrice;

    /**
     * Created in initView, and GoodsInfoCallback writes the fetched list into it, so initView has
     * to have run before the goods response arrives.
     */
    public GoodsAdapter goodsAdapter;
    /**
     * Copied from the "isFun" intent extra, which is false when absent; when true,
     * GoodsInfoCallback opens a GoodsOrderDialog for the first goods as soon as the list loads.
     */
    public boolean isFun;

    // Binds the required views; a missing one is reported by its resource name.
    @Override
    public final ViewBinding createViewBinding() {
        // Inflated with no parent and attachToParent false, so the root comes back unattached and
        // becomes the binding's root view.
        View view = getLayoutInflater().inflate(R.layout.activity_goods, null, false);
        // id is moved to each view's id just before its lookup, so a failed lookup still names the
        // first missing view. The alipay, bg, desc_layout, title, toolbar and wechat_pay views are
        // only checked for presence; the binding keeps the root, btnPay, chose, goBack,
        // radioGroup, recycler and tvPayAgree.
        int id = R.id.alipay;
        if ((AppCompatRadioButton) CacheLogWriter.findChildViewById(view, R.id.alipay) != null) {
            id = R.id.bg;
            if ((AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.bg) != null) {
                id = R.id.btn_pay;
                AppCompatTextView btnPay = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.btn_pay);
                if (btnPay != null) {
                    id = R.id.chose;
                    AppCompatCheckBox chose = (AppCompatCheckBox) CacheLogWriter.findChildViewById(view, R.id.chose);
                    if (chose != null) {
                        id = R.id.desc_layout;
                        if ((LinearLayout) CacheLogWriter.findChildViewById(view, R.id.desc_layout) != null) {
                            id = R.id.go_back;
                            AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
                            if (goBack != null) {
                                id = R.id.radio_group;
                                RadioGroup radioGroup = (RadioGroup) CacheLogWriter.findChildViewById(view, R.id.radio_group);
                                if (radioGroup != null) {
                                    id = R.id.recycler;
                                    RecyclerView recycler = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.recycler);
                                    if (recycler != null) {
                                        id = R.id.special_clean_toolbar_title;
                                        if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                                            id = R.id.toolbar;
                                            if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                                id = R.id.tv_pay_agree;
                                                AppCompatTextView tvPayAgree = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.tv_pay_agree);
                                                if (tvPayAgree != null) {
                                                    id = R.id.wechat_pay;
                                                    if ((AppCompatRadioButton) CacheLogWriter.findChildViewById(view, R.id.wechat_pay) != null) {
                                                        return new ActivityGoodsBinding((RelativeLayout) view, btnPay, chose,
                                                                goBack, radioGroup, recycler, tvPayAgree);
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
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        // Starts from the base activity's bar and adds dark status-bar icons plus
        // fitsSystemWindows, so content is laid out below the status bar.
        ImmersionBar bar = super.initImmersionBar();
        bar.statusBarDarkFont(true);
        bar.fitsSystemWindows(true);
        return bar;
    }

    @Override
    public final j_2 createPresenter() {
        // createOrder casts presenter to GoodsPresenter, so this must keep returning one.
        return new GoodsPresenter();
    }

    @Override
    public final void initView() {
        ((ActivityGoodsBinding) binding).goBack.setOnClickListener(new ViewClickDispatcher(GoodsActivity.this, 17));
        // The agreement text is formatted with the value 99 first, and the link spans are then
        // placed by character index in the formatted result.
        String labelPayAgree = getString(R.string.str_pay_agreement, String.valueOf(99));
        // tvPayAgree later gets LinkMovementMethod, without which the ClickableSpans would not
        // react to taps.
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(labelPayAgree);
        // The first link starts at the first 《 and covers six characters. The formatted string
        // must contain 《 followed by at least five more characters, or setSpan throws.
        int start = labelPayAgree.indexOf("\u300a");
        // Clicking either link opens the same policy page through openPrivacyPolicy.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy(GoodsActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_6B6AF6));    //设置链接颜色
                ds.setUnderlineText(false);    //设置无下划线
            }
        }, start, start + 6, 0);

        // The second link starts at the last 《 and covers eight characters; if the text holds only
        // one 《, both spans start at the same index.
        start = labelPayAgree.lastIndexOf("\u300a");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy(GoodsActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_6B6AF6));    //设置链接颜色
                ds.setUnderlineText(false);    //设置无下划线
            }
        }, start, start + 8, 0);
        ((ActivityGoodsBinding) binding).tvPayAgree.setMovementMethod(LinkMovementMethod.getInstance());
        ((ActivityGoodsBinding) binding).tvPayAgree.setText(style, TextView.BufferType.SPANNABLE);

        ((ActivityGoodsBinding) binding).btnPay.setOnClickListener(new ClickDispatcher(GoodsActivity.this, 19));
        ((ActivityGoodsBinding) binding).radioGroup.setOnCheckedChangeListener(this);

        // onItemSelected copies the tapped goods' id and payment model into goodsId and
        // goodsPrice, replacing the defaults the goods response set.
        goodsAdapter = new GoodsAdapter();
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        ((ActivityGoodsBinding) binding).recycler.setLayoutManager(layoutManager);
        ((ActivityGoodsBinding) binding).recycler.setAdapter(goodsAdapter);
        goodsAdapter.onItemSelected = data -> {
            goodsId = data.getGoodsId();
            goodsPrice = data.getPaymentModel();
        };
    }

    /**
     * Static and given the activity, so the span callbacks can open the policy page in
     * WebViewActivity.
     */
    public static void openPrivacyPolicy(GoodsActivity activity) {
        WebViewActivity.start(activity, "https://policy.example/privacyPolicy.html");
    }

    @Override
    public final void initData() {
        // Read before the request is sent, so the flag is already set when the callback checks it.
        isFun = getIntent().getBooleanExtra("isFun", false);
        // ActionDispatch wraps this activity, and GoodsInfoCallback later casts it back to reach
        // goodsAdapter, goodsId, goodsPrice and isFun.
        ActionDispatch dispatch = new ActionDispatch(this, 8);
        EasyHelper.getInstance();
        GoodsInfoCallback callback = new GoodsInfoCallback(dispatch);
        // With the empty default, nothing is sent when no user id is stored, and the grid stays
        // empty.
        String userId = (String) Prefs.get(AppContext.Holder.INSTANCE.context, "userId", "");
        if (!TextUtils.isEmpty(userId)) {
            // The call is bound to AppLifecycle.INSTANCE; the user id is the only field set on the
            // api object here.
            PostCall call = new PostCall(AppLifecycle.INSTANCE);
            GoodsInfoApi api = new GoodsInfoApi();
            api.setUserId(userId);
            call.setApi(api);
            call.send(callback);
        }
    }

    /**
     * Sends an order for the given goods with payModel as its type. If no userId is stored it
     * returns without sending, and the callback never runs. It relies on createPresenter having
     * returned a GoodsPresenter.
     */
    public final void createOrder(String goodsId, int payModel) {
        GoodsPresenter goodsPresenter = (GoodsPresenter) this.presenter;
        EasyHelper.getInstance();
        GoodsOrderCallback callback = new GoodsOrderCallback(goodsPresenter);
        String userId = (String) Prefs.get(AppContext.Holder.INSTANCE.context, "userId", "");
        if (!TextUtils.isEmpty(userId)) {
            PostCall call = new PostCall(AppLifecycle.INSTANCE);
            CreateOrder order = new CreateOrder();
            order.setGoodsId(goodsId);
            order.setUserId(userId);
            order.setType(payModel);
            call.setApi(order);
            call.send(callback);
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any checked id other than alipay, such as wechat_pay, maps to 2; checking alipay gives
        // 1.
        payType = (i == R.id.alipay ? 1 : 2);
    }
}
