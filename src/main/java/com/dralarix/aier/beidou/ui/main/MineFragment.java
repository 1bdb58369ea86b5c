/*
 * Builds the "Mine" tab. It inflates and checks the layout, shows the stored user ID each time it
 * resumes, fetches customer service and disclosure settings through banner requests, and wires
 * each row to a type-coded click listener. Banner results go through the callback classes into
 * preferences, where the listeners and later loads read them; this lets loadData skip requests
 * whose URL is already stored. onResume, initImmersionBar and initViews cast this.binding to
 * FragmentMineBinding, so they depend on the binding being that type.
 */
package com.dralarix.aier.beidou.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;
import click.ViewClickListener;
import databinding.FragmentMineBinding;
import app.util.Prefs;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.EasyHelper;

import java.util.Objects;

public class MineFragment extends BaseFragment {

    /**
     * Inflates the layout without attaching it to the container, then checks each required view in
     * turn. The id variable always holds the view being checked, so a break out of the labelled
     * block reports exactly that view.
     */
    @Override
    public final ViewBinding createViewBinding(
            final LayoutInflater inflater,
            final ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Looks up every required view; the first one missing is reported by its resource name
        int id;
        missing:
        {
            // Each step sets id before its lookup. If vip is missing after all earlier views were
            // found, id equals R.id.vip when the break fires.
            id = R.id.about_us;
            RelativeLayout aboutUs = (RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.about_us);
            if (aboutUs == null) {
                break missing;
            }
            id = R.id.contact_customer_service;
            RelativeLayout contactCustomerService = (RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.contact_customer_service);
            if (contactCustomerService == null) {
                break missing;
            }
            id = R.id.duplicate_file;
            LinearLayout duplicateFile = (LinearLayout) CacheLogWriter.findChildViewById(view, R.id.duplicate_file);
            if (duplicateFile == null) {
                break missing;
            }
            id = R.id.duplicate_picture;
            LinearLayout duplicatePicture = (LinearLayout) CacheLogWriter.findChildViewById(view, R.id.duplicate_picture);
            if (duplicatePicture == null) {
                break missing;
            }
            id = R.id.garbage_layout;
            LinearLayout garbageLayout = (LinearLayout) CacheLogWriter.findChildViewById(view, R.id.garbage_layout);
            if (garbageLayout == null) {
                break missing;
            }
            id = R.id.iv_setting;
            AppCompatImageView ivSetting = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.iv_setting);
            if (ivSetting == null) {
                break missing;
            }
            id = R.id.more;
            LinearLayout more = (LinearLayout) CacheLogWriter.findChildViewById(view, R.id.more);
            if (more == null) {
                break missing;
            }
            id = R.id.order_manager;
            RelativeLayout orderManager = (RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.order_manager);
            if (orderManager == null) {
                break missing;
            }
            id = R.id.privacy_policy;
            RelativeLayout privacyPolicy = (RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.privacy_policy);
            if (privacyPolicy == null) {
                break missing;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.tv_ID;
            AppCompatTextView tvID = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.tv_ID);
            if (tvID == null) {
                break missing;
            }
            // user_layout, vip and vip_card are only checked for presence and are not passed to
            // the binding constructor, so code that needs them must look them up from the root, as
            // initViews does for vip.
            id = R.id.user_layout;
            if ((LinearLayout) CacheLogWriter.findChildViewById(view, R.id.user_layout) == null) {
                break missing;
            }
            id = R.id.user_protocol;
            RelativeLayout userProtocol = (RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.user_protocol);
            if (userProtocol == null) {
                break missing;
            }
            id = R.id.vip;
            if ((FrameLayout) CacheLogWriter.findChildViewById(view, R.id.vip) == null) {
                break missing;
            }
            id = R.id.vip_agreement;
            RelativeLayout vipAgreement = (RelativeLayout) CacheLogWriter.findChildViewById(view, R.id.vip_agreement);
            if (vipAgreement == null) {
                break missing;
            }
            id = R.id.vip_card;
            if ((AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.vip_card) == null) {
                break missing;
            }
            id = R.id.virus_killing;
            LinearLayout virusKilling = (LinearLayout) CacheLogWriter.findChildViewById(view, R.id.virus_killing);
            if (virusKilling == null) {
                break missing;
            }
            // The root is cast to NestedScrollView, so the layout's top element must be one. The
            // fourteen child views follow in the constructor's parameter order.
            return new FragmentMineBinding((NestedScrollView) view, aboutUs,
                    contactCustomerService, duplicateFile, duplicatePicture, garbageLayout,
                    ivSetting, more, orderManager, privacyPolicy,
                    toolbar, tvID, userProtocol, vipAgreement,
                    virusKilling);
        }
        // Reached only after a break; the resource name turns the numeric id into a readable name
        // for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rereads the stored ID on every resume, so the text follows the saved value each time the
        // fragment comes back; a missing entry shows as empty text.
        String userId = (String) Prefs.get(requireContext(), "userId", "");
        ((FragmentMineBinding) this.binding).tvID.setText(userId);
    }

    /**
     * Adds the toolbar as the title bar to the immersion bar settings built by the base class.
     */
    @Override
    public final com.gyf.immersionbar.ImmersionBar initImmersionBar() {
        return super.initImmersionBar().titleBar(((FragmentMineBinding) this.binding).toolbar);
    }

    /**
     * Supplies the MinePresenter that the click listeners cast this.presenter to for their storage
     * permission checks.
     */
    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        return new MinePresenter();
    }

    @Override
    public final void loadData() {
        MinePresenter minePresenter = (MinePresenter) this.presenter;
        Context context = getContext();
        // Fails early if the presenter is missing, although the requests below do not use it.
        Objects.requireNonNull(minePresenter);
        // The phone number is requested on every load and replaced whenever a call succeeds. The
        // two disclosure URLs are requested only while their preference is empty, so each is
        // fetched on every load until one call stores it.
        EasyHelper.getInstance().loadBanner("customer_service_phone", new CustomerServicePhoneCallback(context));
        if (TextUtils.isEmpty((String) Prefs.get(context, "personal_information_express_url", ""))) {
            EasyHelper.getInstance().loadBanner("collectInformationList", new PersonalInfoUrlCallback(context));
        }
        if (TextUtils.isEmpty((String) Prefs.get(context, "tripartite_message_express_url", ""))) {
            EasyHelper.getInstance().loadBanner("thirdPartyInformationSharingList", new ThirdPartyInfoUrlCallback(context));
        }
    }

    /**
     * Listener classes are shared across rows and told apart by their type code. For example,
     * garbageLayout and userProtocol both use JunkAndAgreementClickListener, with 0 and 1 choosing
     * the junk cleaner and the user agreement. "more" and vipAgreement get a listener that does
     * nothing. vip has no binding field, so it is found from the root view, and type 2 of
     * MineFragmentClickListener selects the goods screen.
     */
    @Override
    public final void initViews() {
        ((FragmentMineBinding) this.binding).ivSetting.setOnClickListener(new MineFragmentClickListener(this, 0));
        ((FragmentMineBinding) this.binding).garbageLayout.setOnClickListener(new JunkAndAgreementClickListener(this, 0));
        ((FragmentMineBinding) this.binding).duplicatePicture.setOnClickListener(new PictureAndPolicyClickListener(this, 0));
        ((FragmentMineBinding) this.binding).duplicateFile.setOnClickListener(new MineFragmentClickListener(this, 1));
        ((FragmentMineBinding) this.binding).virusKilling.setOnClickListener(new OrderVirusPhoneClickListener(this, 1));
        ((FragmentMineBinding) this.binding).more.setOnClickListener(NoOpClickListener.INSTANCE);
        ((FragmentMineBinding) this.binding).userProtocol.setOnClickListener(new JunkAndAgreementClickListener(this, 1));
        ((FragmentMineBinding) this.binding).privacyPolicy.setOnClickListener(new PictureAndPolicyClickListener(this, 1));
        ((FragmentMineBinding) this.binding).vipAgreement.setOnClickListener(NoOpClickListener.INSTANCE);
        ((FragmentMineBinding) this.binding).contactCustomerService.setOnClickListener(new OrderVirusPhoneClickListener(this, 2));
        ((FragmentMineBinding) this.binding).orderManager.setOnClickListener(new OrderVirusPhoneClickListener(this, 0));
        ((FragmentMineBinding) this.binding).aboutUs.setOnClickListener(new ViewClickListener(this, 11));
        // The membership card opens the goods.
        this.binding.getRoot().findViewById(R.id.vip).setOnClickListener(new MineFragmentClickListener(this, 2));
    }
}
