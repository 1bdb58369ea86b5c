/*
 * Holds the FrameLayout root of dialog_goods_order with its close image, goods name and price
 * texts, agreement checkbox and pay button. GoodsOrderDialog.createView builds it only after
 * finding all five views.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class DialogGoodsOrderBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final AppCompatImageView ivClose;
    public final AppCompatTextView tvGoodsName;
    public final AppCompatTextView tvGoodsPrice;
    public final AppCompatCheckBox agreeCheck;
    public final ShapeButton btPay;

    public DialogGoodsOrderBinding(FrameLayout rootView, AppCompatImageView ivClose, AppCompatTextView tvGoodsName,
                                   AppCompatTextView tvGoodsPrice, AppCompatCheckBox agreeCheck, ShapeButton btPay) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
        this.agreeCheck = agreeCheck;
        this.btPay = btPay;
    }

    /**
     * Returns the FrameLayout root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
