/*
 * Extends j_2 with argument 1 and declares the empty GoodsCallback type that GoodsInfoCallback
 * takes as its listener.
 */
package com.dralarix.aier.beidou.ui.subscribe;

import com.google.common.reflect.j_2;

public final class GoodsPresenter extends j_2 {

    public final String tag = GoodsPresenter.class.getSimpleName();

    public GoodsPresenter() {
        super(1);
    }

    public interface GoodsCallback {
    }

}
