/*
 * Stores the URL returned by the collectInformationList banner request under
 * personal_information_express_url; MineFragment.loadData checks that key and stops repeating the
 * request once it is set.
 */
package com.dralarix.aier.beidou.ui.main;

import android.content.Context;

import app.net.CallbackForwarder;
import app.util.Prefs;

import com.dralarix.aier.beidou.net.api.BannerApi;
import com.dralarix.aier.beidou.net.api.BaseBean;

public final class PersonalInfoUrlCallback extends CallbackForwarder<BaseBean<BannerApi.Banner>> {
    public final Context context;

    public PersonalInfoUrlCallback(final Context context) {
        super();
        this.context = context;
    }

    /**
     * Saves only when the call succeeds and reports exactly one page, taking the first list entry;
     * otherwise the preference stays empty or unchanged.
     */
    @Override
    public final void deliverSuccess(final BaseBean<BannerApi.Banner> result) {
        BaseBean callResult = (BaseBean) result;
        if (callResult.isSuccess() && ((BannerApi.Banner) callResult.getData()).getMaxPage() == 1) {
            Prefs.put(this.context, "personal_information_express_url", ((BannerApi.Banner) callResult.getData()).getList().get(0));
        }
    }
}
