/*
 * Holds the settings layout's root LinearLayout, one image view and four RelativeLayout rows, all
 * stored once by the constructor; getRoot returns the root.
 */
package j7;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class ActivitySettingBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final AppCompatImageView goBack;
    public final RelativeLayout layoutPersonalInformationList;
    public final RelativeLayout layoutPrivateSet;
    public final RelativeLayout layoutRevocationPrivate;
    public final RelativeLayout layoutThirdInformationList;

    /**
     * The four RelativeLayout parameters share one type, so only their position tells them apart:
     * a reordered call compiles and leaves each field pointing at another row.
     */
    public ActivitySettingBinding(LinearLayout rootView, AppCompatImageView goBack, RelativeLayout layoutPersonalInformationList, RelativeLayout layoutPrivateSet, RelativeLayout layoutRevocationPrivate, RelativeLayout layoutThirdInformationList) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.layoutPersonalInformationList = layoutPersonalInformationList;
        this.layoutPrivateSet = layoutPrivateSet;
        this.layoutRevocationPrivate = layoutRevocationPrivate;
        this.layoutThirdInformationList = layoutThirdInformationList;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns rootView, typed as LinearLayout.
        return rootView;
    }
}
