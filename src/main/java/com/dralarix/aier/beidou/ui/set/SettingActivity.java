package com.dralarix.aier.beidou.ui.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.cloud.cleanjunksdk.cache.k_2;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.g_2;
import com.dralarix.aier.beidou.R;

import d1.ViewBinding;

import i7.BaseActivity;

import j7.ActivitySettingBinding;

import app.ui.action.ClickListener;
import app.ui.action.TypeArgumentCapture;

import app.dispatch.ClickDispatcher;

import app.ui.click.ActivityClickHandler;
import app.ui.click.ActivityClickListener;
import app.ui.click.ViewClickDispatcher;

/**
 * The type Setting activity.
 */
public class SettingActivity extends BaseActivity {



    /**
     * Checks each required view in order, and id names the first missing one. The toolbar title
     * and toolbar must exist but are not kept in the binding.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        int id = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) k_2.o0(view, R.id.go_back);
        if (goBack != null) {
            id = R.id.layout_personal_information_list;
            RelativeLayout personalInformationList = (RelativeLayout) k_2.o0(view, R.id.layout_personal_information_list);
            if (personalInformationList != null) {
                id = R.id.layout_private_set;
                RelativeLayout privateSet = (RelativeLayout) k_2.o0(view, R.id.layout_private_set);
                if (privateSet != null) {
                    id = R.id.layout_revocation_private;
                    RelativeLayout revocationPrivate = (RelativeLayout) k_2.o0(view, R.id.layout_revocation_private);
                    if (revocationPrivate != null) {
                        id = R.id.layout_third_information_list;
                        RelativeLayout thirdInformationList = (RelativeLayout) k_2.o0(view, R.id.layout_third_information_list);
                        if (thirdInformationList != null) {
                            id = R.id.special_clean_toolbar_title;
                            if ((AppCompatTextView) k_2.o0(view, R.id.special_clean_toolbar_title) != null) {
                                id = R.id.toolbar;
                                if ((Toolbar) k_2.o0(view, R.id.toolbar) != null) {
                                    return new ActivitySettingBinding((LinearLayout) view, goBack, personalInformationList,
                                            privateSet, revocationPrivate, thirdInformationList);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final g_2 initImmersionBar() {
        g_2 barConfig = super.initImmersionBar();
        barConfig.m(true);
        barConfig.o();
        return barConfig;
    }

    @Override
    public final j_2 createPresenter() {
        return new TypeArgumentCapture();
    }


    @Override
    public final void initData() {

    }


    /**
     * Each listener's action depends on its class together with the int. ActivityClickHandler and
     * ActivityClickListener both receive 17 here, and that shared int does not make them the same
     * action.
     */
    @Override
    public final void initView() {
        ((ActivitySettingBinding) binding).goBack.setOnClickListener(new ActivityClickHandler(this,17));
        ((ActivitySettingBinding) binding).layoutPersonalInformationList.setOnClickListener(new ActivityClickListener(this,17));
        ((ActivitySettingBinding) binding).layoutThirdInformationList.setOnClickListener(new ClickListener(this,12));
        ((ActivitySettingBinding) binding).layoutPrivateSet.setOnClickListener(new ViewClickDispatcher(this,15));
        ((ActivitySettingBinding) binding).layoutRevocationPrivate.setOnClickListener(new ClickDispatcher(this,17));
    }
}
