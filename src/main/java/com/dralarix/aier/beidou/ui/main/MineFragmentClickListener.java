/*
 * Handles clicks on three "Mine" rows chosen by a type code. Settings and goods open directly,
 * while the duplicate file scan first needs storage permission, checked by the fragment's
 * presenter.
 */
package com.dralarix.aier.beidou.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dralarix.aier.beidou.ui.duplicate.DuplicateFileActivity;
import com.dralarix.aier.beidou.ui.set.SettingActivity;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;
import com.dralarix.aier.beidou.ui.subscribe.GoodsActivity;

public final class MineFragmentClickListener implements View.OnClickListener {
    // 0 opens the settings, 2 the goods, anything else the duplicate file scan
    public final int type;
    public final MineFragment fragment;

    public MineFragmentClickListener(final MineFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (type) {
            case 0: {
                // Each branch starts the activity from the fragment's host activity, so the
                // fragment must be attached when the click arrives, or getActivity() returns null.
                Activity activity = this.fragment.getActivity();
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            }
            case 2: {
                Activity activity = this.fragment.getActivity();
                activity.startActivity(new Intent(activity, GoodsActivity.class));
                break;
            }
            default: {
                // Every code other than 0 and 2 reaches this check, including the 1 that
                // MineFragment passes for the duplicate file row. Without permission, the
                // permission screen opens instead of the scan.
                if (!((MinePresenter) this.fragment.presenter).hasPermission(this.fragment.getContext())) {
                    PermitsActivity.launch(this.fragment.getActivity());
                } else {
                    Activity activity = this.fragment.getActivity();
                    activity.startActivity(new Intent(activity, DuplicateFileActivity.class));
                }
                break;
            }
        }
    }
}
