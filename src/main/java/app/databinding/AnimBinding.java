/*
 * Holds the RelativeLayout root of lottie_anim_layout with two text views, a CkLottie animation
 * view and a back image, each set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dralarix.aier.beidou.ui.animpage.CkLottie;

/**
 * Views of layout lottie_anim_layout.
 */
public final class AnimBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatTextView animScanDes;
    public final CkLottie junkCleanAnimLottie;
    public final AppCompatTextView powerByTrustLook;
    public final AppCompatImageView setBack;

    public AnimBinding(RelativeLayout rootView, AppCompatTextView animScanDes, CkLottie junkCleanAnimLottie,
                       AppCompatTextView powerByTrustLook, AppCompatImageView setBack) {
        this.rootView = rootView;
        this.animScanDes = animScanDes;
        this.junkCleanAnimLottie = junkCleanAnimLottie;
        this.powerByTrustLook = powerByTrustLook;
        this.setBack = setBack;
    }

    /**
     * getRoot is typed as View, so a caller that needs the RelativeLayout reads rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
