/*
 * Holds the LinearLayout root of the video compress screen with two radio buttons, their
 * RadioGroup, a back image and a ViewPager2, all final and set once by the constructor.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class ActivityVideoCompressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * alreadyCompress and canCompress are fields apart from radioGroup, so code can reach each
     * button directly.
     */
    @NonNull
    public final AppCompatRadioButton alreadyCompress;

    @NonNull
    public final AppCompatRadioButton canCompress;

    @NonNull
    public final AppCompatImageView goBack;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityVideoCompressBinding(@NonNull LinearLayout rootView, @NonNull AppCompatRadioButton alreadyCompress, @NonNull AppCompatRadioButton canCompress, @NonNull AppCompatImageView goBack, @NonNull RadioGroup radioGroup, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.alreadyCompress = alreadyCompress;
        this.canCompress = canCompress;
        this.goBack = goBack;
        this.radioGroup = radioGroup;
        this.viewPager = viewPager;
    }

    /**
     * Returns the root typed as LinearLayout rather than View, so no cast is needed.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
