/*
 * Receives the successful result of the order request and writes the returned BaseBean to the
 * debug log, tagged with the presenter's tag.
 */
package store;

import com.dralarix.aier.beidou.net.api.BaseBean;
import com.dralarix.aier.beidou.net.api.CreateOrder;
import com.dralarix.aier.beidou.ui.subscribe.GoodsPresenter;

import app.net.CallbackForwarder;
import app.util.Logger;

/**
 * Answer of the order request. The order is created unpaid; there is no payment client to hand
 * it to, so it is only logged under the presenter's tag.
 */
public final class GoodsOrderCallback extends CallbackForwarder<BaseBean<CreateOrder.CreatOrderBean>> {
    /**
     * Used only for its tag.
     */
    public final GoodsPresenter presenter;

    public GoodsOrderCallback(GoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void deliverSuccess(BaseBean<CreateOrder.CreatOrderBean> bean) {
        // The bean is passed to Logger.debug as it is, and nothing else happens on success.
        Logger.debug(presenter.tag, bean);
    }
}
