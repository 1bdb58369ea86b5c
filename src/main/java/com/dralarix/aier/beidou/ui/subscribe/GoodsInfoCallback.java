/*
 * Handles the goods-list response for GoodsActivity. On a successful result it marks the first
 * goods checked. If the list is non-empty and the activity is alive, it fills the grid and
 * preselects the first goods' id and payment model. In isFun mode it also opens a GoodsOrderDialog
 * for that goods.
 */
package com.dralarix.aier.beidou.ui.subscribe;

import com.dralarix.aier.beidou.net.api.BaseBean;
import com.dralarix.aier.beidou.net.api.GoodsInfoApi;

import app.dialog.GoodsOrderDialog;

import app.listener.ActionDispatch;

import app.net.CallbackForwarder;

import store.GoodsDialogCallback;

import java.util.List;

public final class GoodsInfoCallback extends CallbackForwarder<BaseBean<List<GoodsInfoApi.Goods>>> {
    /**
     * Must be an ActionDispatch whose target is a GoodsActivity, since deliverSuccess casts to
     * both.
     */
    public final GoodsPresenter.GoodsCallback listener;

    public GoodsInfoCallback(GoodsPresenter.GoodsCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void deliverSuccess(BaseBean<List<GoodsInfoApi.Goods>> o) {
        BaseBean bean = (BaseBean) o;
        // A failed result leaves the screen unchanged.
        if (bean.isSuccess()) {
            List data = (List) bean.getData();
            if (!data.isEmpty()) {
                ((GoodsInfoApi.Goods) data.get(0)).setIsCheck(true);
            }
            // The dispatcher carries the activity that requested the goods.
            GoodsActivity target = (GoodsActivity) ((ActionDispatch) listener).target;
            if (data.size() >= 1 && target.isAlive()) {
                target.goodsAdapter.setList(data);
                GoodsInfoApi.Goods goods = (GoodsInfoApi.Goods) data.get(0);
                target.goodsId = goods.getGoodsId();
                target.goodsPrice = goods.getPaymentModel();
                if (target.isFun) {
                    GoodsOrderDialog.Builder builder = new GoodsOrderDialog.Builder(target);
                    builder.goods = goods;
                    builder.listener = new GoodsDialogCallback(target);
                    new GoodsOrderDialog(builder).show();
                }
            }
        }
    }
}
