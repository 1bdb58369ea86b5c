/*
 * Shows the settings menu: a back icon and four rows, layout_personal_information_list,
 * layout_third_information_list, layout_private_set and layout_revocation_private.
 * createViewBinding inflates the layout and checks every required view, and initView attaches a
 * separate click listener to each of the five targets; initData does nothing.
 */
package com.dralarix.aier.beidou.ui.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import j7.ActivitySettingBinding;

import app.ui.action.ClickListener;
import app.ui.action.TypeArgumentCapture;

import app.dispatch.ClickDispatcher;

import click.ViewClickListener;
import app.ui.click.ActivityClickListener;
import app.ui.click.ViewClickDispatcher;

/**
 * The type Setting activity.
 */
public class SettingActivity extends BaseActivity {



    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // id is assigned before every lookup, so when one returns null the final throw names that
        // view; for example, if layout_private_set is absent, the message ends with its resource
        // name and the later views are never looked up.
        int id = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            id = R.id.layout_personal_information_list;
            RelativeLayout personalInformationList = (RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.layout_personal_information_list);
            if (personalInformationList != null) {
                id = R.id.layout_private_set;
                RelativeLayout privateSet = (RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.layout_private_set);
                if (privateSet != null) {
                    id = R.id.layout_revocation_private;
                    RelativeLayout revocationPrivate = (RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.layout_revocation_private);
                    if (revocationPrivate != null) {
                        id = R.id.layout_third_information_list;
                        RelativeLayout thirdInformationList = (RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.layout_third_information_list);
                        if (thirdInformationList != null) {
                            // The toolbar title and toolbar only need to exist; the binding keeps
                            // the root, the back icon and the four rows.
                            id = R.id.special_clean_toolbar_title;
                            if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                                id = R.id.toolbar;
                                if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                    return new ActivitySettingBinding((LinearLayout) view, goBack, personalInformationList,
                                            privateSet, revocationPrivate, thirdInformationList);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The NullPointerException carries the full package:type/entry resource name of the
        // missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Base bar settings plus dark status-bar font and fitsSystemWindows.
     */
    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar barConfig = super.initImmersionBar();
        barConfig.statusBarDarkFont(true);
        barConfig.fitsSystemWindows(true);
        return barConfig;
    }

    @Override
    public final j_2 createPresenter() {
        // The presenter is a TypeArgumentCapture; nothing on this screen calls it.
        return new TypeArgumentCapture();
    }


    /**
     * Nothing is loaded; the menu is static and all behavior sits in the click listeners set in
     * initView.
     */
    @Override
    public final void initData() {

    }


    /**
     * The five listener classes used here are also built in the other activities shown with
     * different integer arguments, for example ActivityClickListener with 15, 16 and 18 and
     * ClickListener with 9, 10 and 11, so editing one of these classes affects those screens as
     * well.
     */
    @Override
    public final void initView() {
        ((ActivitySettingBinding) binding).goBack.setOnClickListener(new ViewClickListener(this,17));
        ((ActivitySettingBinding) binding).layoutPersonalInformationList.setOnClickListener(new ActivityClickListener(this,17));
        ((ActivitySettingBinding) binding).layoutThirdInformationList.setOnClickListener(new ClickListener(this,12));
        ((ActivitySettingBinding) binding).layoutPrivateSet.setOnClickListener(new ViewClickDispatcher(this,15));
        ((ActivitySettingBinding) binding).layoutRevocationPrivate.setOnClickListener(new ClickDispatcher(this,17));
    }
}
