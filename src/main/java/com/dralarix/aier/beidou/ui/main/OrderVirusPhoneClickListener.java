/*
 * Handles three "Mine" rows chosen by a type code. The order list opens directly, the virus scan
 * needs storage permission first, and the customer service dialog shows the phone number stored by
 * CustomerServicePhoneCallback.
 */
package com.dralarix.aier.beidou.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialog.CustomerServiceDialog;
import app.util.Prefs;

import com.dralarix.aier.beidou.ui.splash.PermitsActivity;
import com.dralarix.aier.beidou.ui.subscribe.OrderListActivity;
import com.dralarix.aier.beidou.ui.virus.VirusActivity;

public final class OrderVirusPhoneClickListener implements View.OnClickListener {
    // 0 opens the order list, 1 the virus scan, anything else the customer service dialog
    public final int type;
    public final MineFragment fragment;

    public OrderVirusPhoneClickListener(final MineFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (type) {
            case 0: {
                Activity activity = this.fragment.getActivity();
                activity.startActivity(new Intent(activity, OrderListActivity.class));
                break;
            }
            case 1: {
                // This is the same storage check as the other scan rows; without permission, the
                // permission screen opens instead of the virus scan.
                if (!((MinePresenter) this.fragment.presenter).hasPermission(this.fragment.getContext())) {
                    PermitsActivity.launch(this.fragment.getActivity());
                } else {
                    Activity activity = this.fragment.getActivity();
                    activity.startActivity(new Intent(activity, VirusActivity.class));
                }
                break;
            }
            default: {
                // The number is read at click time, so it is the latest value the callback saved.
                // Before any save it is empty, and the dialog gets an empty phone.
                String phone = (String) Prefs.get(this.fragment.requireContext(), "tel", "");
                CustomerServiceDialog.Builder builder = new CustomerServiceDialog.Builder(this.fragment.getContext());
                builder.phone = phone;
                new CustomerServiceDialog(builder).show();
                break;
            }
        }
    }
}
