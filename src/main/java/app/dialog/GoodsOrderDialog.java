/*
 * Shows an order dialog for one goods. The constructor copies goods and listener from a Builder.
 * createView inflates dialog_goods_order and looks up its five views. bindData fills in the name
 * and formatted price and wires the close and pay buttons, reading binding as a
 * DialogGoodsOrderBinding, so it expects the object createView returned.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.api.GoodsInfoApi;
import com.hjq.shape.view.ShapeButton;

import app.databinding.DialogGoodsOrderBinding;
import app.dispatch.ClickDispatcher;
import base.BaseDialog;

/**
 * Offers one goods with its price; paying needs the agreement box ticked and goes to the listener.
 */
public final class GoodsOrderDialog extends BaseDialog {

    public static final int DEFAULT_MODE = 0;
    public final GoodsInfoApi.Goods goods;
    public final Listener listener;

    public GoodsOrderDialog(Builder builder) {
        super(builder.context);
        this.goods = builder.goods;
        this.listener = builder.listener;
    }

    @Override
    protected ViewBinding createView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_order, null, false);
        // viewId is updated before each lookup, so when one returns null it still names the view
        // that failed. For example, a layout without bt_pay throws with the resource name of
        // R.id.bt_pay.
        int viewId = R.id.iv_close;
        AppCompatImageView close = (AppCompatImageView) CacheLogWriter.findChildViewById(view, viewId);
        if (close != null) {
            viewId = R.id.tv_goods_name;
            AppCompatTextView name = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
            if (name != null) {
                viewId = R.id.tv_goods_price;
                AppCompatTextView price = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                if (price != null) {
                    viewId = R.id.agree_check;
                    AppCompatCheckBox agreeCheck = (AppCompatCheckBox) CacheLogWriter.findChildViewById(view, viewId);
                    if (agreeCheck != null) {
                        viewId = R.id.bt_pay;
                        ShapeButton pay = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
                        if (pay != null) {
                            // The binding is built only when all five views are found. The root is
                            // cast to FrameLayout, so the layout root must be one.
                            return new DialogGoodsOrderBinding((FrameLayout) view, close, name, price, agreeCheck, pay);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    protected void bindData() {
        DialogGoodsOrderBinding goodsBinding = (DialogGoodsOrderBinding) binding;
        goodsBinding.tvGoodsName.setText(goods.getGoodsName());
        // The price is filled into the goods_order_price format string with getPrice as its
        // argument.
        goodsBinding.tvGoodsPrice.setText(context.getString(R.string.goods_order_price, goods.getPrice()));
        // Close only dismisses; it never calls the listener.
        goodsBinding.ivClose.setOnClickListener(view -> dismiss());
        // The pay click is handled by a ClickDispatcher built with this dialog.
        goodsBinding.btPay.setOnClickListener(new ClickDispatcher(this, 7));
    }

    public interface Listener {
    }

    /**
     * context is fixed at construction, while goods and listener are set as fields before the
     * builder is passed to the dialog. goods must be set, since bindData calls its getters.
     */
    public static final class Builder {

        public final Context context;
        public GoodsInfoApi.Goods goods;
        public Listener listener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
