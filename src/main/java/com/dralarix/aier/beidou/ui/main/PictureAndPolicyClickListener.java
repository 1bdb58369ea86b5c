/*
 * Handles two "Mine" rows chosen by a type code: the duplicate picture scan, which needs storage
 * permission from the fragment's presenter, and the privacy policy page shown in a web view.
 */
package com.dralarix.aier.beidou.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dralarix.aier.beidou.ui.picture.PictureActivity;
import com.dralarix.aier.beidou.ui.set.WebViewActivity;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;

public final class PictureAndPolicyClickListener implements View.OnClickListener {
    // 0 opens the duplicate picture scan, anything else the privacy policy
    public final int type;
    public final MineFragment fragment;

    public PictureAndPolicyClickListener(final MineFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (type) {
            case 0: {
                // Without storage permission, the permission screen opens and this click does not
                // start the picture scan.
                if (!((MinePresenter) this.fragment.presenter).hasPermission(this.fragment.getContext())) {
                    PermitsActivity.launch(this.fragment.getActivity());
                } else {
                    Activity activity = this.fragment.getActivity();
                    activity.startActivity(new Intent(activity, PictureActivity.class));
                }
                break;
            }
            // Every code other than 0 lands here; MineFragment passes 1 for the privacy policy
            // row.
            default: {
                WebViewActivity.start(this.fragment.getActivity(), "https://www.app.example/privacyPolicy.html");
                break;
            }
        }
    }
}
