/*
 * Handles clicks on two "Mine" rows chosen by a type code: the junk cleaner, which needs storage
 * permission first, and the user agreement page shown in a web view.
 */
package com.dralarix.aier.beidou.ui.main;

import android.content.Intent;
import android.view.View;

import com.dralarix.aier.beidou.ui.junk.JunkCleanActivity;
import com.dralarix.aier.beidou.ui.set.WebViewActivity;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;

public final class JunkAndAgreementClickListener implements View.OnClickListener {
    // 0 opens the junk cleaner, anything else the user agreement
    public final int type;
    /**
     * Supplies the activity, context and presenter that onClick uses; the presenter must be a
     * MinePresenter or the cast fails.
     */
    public final MineFragment fragment;

    public JunkAndAgreementClickListener(final MineFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (type) {
            case 0: {
                // The presenter's storage check decides between the permission screen and the
                // cleaner, so this click never starts the cleaner without storage access.
                if (!((MinePresenter) this.fragment.presenter).hasPermission(this.fragment.getContext())) {
                    PermitsActivity.launch(this.fragment.getActivity());
                } else {
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), JunkCleanActivity.class));
                }
                break;
            }
            default: {
                WebViewActivity.start(this.fragment.getActivity(), "https://www.app.example/userAgreement.html");
                break;
            }
        }
    }
}
