/*
 * Holds a NestedScrollView root and fourteen child views in public final fields, each set once by
 * the constructor and never reassigned. getRoot() returns the scroll view, and the children are
 * reached only through the fields.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_mine; MineFragment looks up the views and builds it.
 */
public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Six of the children are RelativeLayout: aboutUs, contactCustomerService, orderManager,
     * privacyPolicy, userProtocol and vipAgreement.
     */
    @NonNull
    public final RelativeLayout aboutUs;

    @NonNull
    public final RelativeLayout contactCustomerService;

    /**
     * Five others are LinearLayout: duplicateFile, duplicatePicture, garbageLayout, more and
     * virusKilling.
     */
    @NonNull
    public final LinearLayout duplicateFile;

    @NonNull
    public final LinearLayout duplicatePicture;

    @NonNull
    public final LinearLayout garbageLayout;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final LinearLayout more;

    @NonNull
    public final RelativeLayout orderManager;

    @NonNull
    public final RelativeLayout privacyPolicy;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvID;

    @NonNull
    public final RelativeLayout userProtocol;

    @NonNull
    public final RelativeLayout vipAgreement;

    @NonNull
    public final LinearLayout virusKilling;

    /**
     * Parameters after rootView follow the alphabetical field order. With six RelativeLayout and
     * five LinearLayout among them, a swap inside either group still compiles and binds a name to
     * the wrong view, so keep each argument matched to its name.
     */
    public FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull RelativeLayout aboutUs, @NonNull RelativeLayout contactCustomerService, @NonNull LinearLayout duplicateFile, @NonNull LinearLayout duplicatePicture, @NonNull LinearLayout garbageLayout, @NonNull AppCompatImageView ivSetting, @NonNull LinearLayout more, @NonNull RelativeLayout orderManager, @NonNull RelativeLayout privacyPolicy, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvID, @NonNull RelativeLayout userProtocol, @NonNull RelativeLayout vipAgreement, @NonNull LinearLayout virusKilling) {
        this.rootView = rootView;
        this.aboutUs = aboutUs;
        this.contactCustomerService = contactCustomerService;
        this.duplicateFile = duplicateFile;
        this.duplicatePicture = duplicatePicture;
        this.garbageLayout = garbageLayout;
        this.ivSetting = ivSetting;
        this.more = more;
        this.orderManager = orderManager;
        this.privacyPolicy = privacyPolicy;
        this.toolbar = toolbar;
        this.tvID = tvID;
        this.userProtocol = userProtocol;
        this.vipAgreement = vipAgreement;
        this.virusKilling = virusKilling;
    }

    /**
     * Narrowed to NestedScrollView so its scroll methods need no cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
