/*
 * Holds the permission layout's root and three child views, stored once by the constructor;
 * getRoot returns the root as LinearLayoutCompat.
 */
package j7;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class ActivityPermissionBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;
    public final ShapeTextView appUsageBtn;
    public final AppCompatImageView goBack;
    public final ShapeTextView storageBtn;

    /**
     * appUsageBtn and storageBtn are both ShapeTextView, so passing them swapped still compiles
     * and binds each field to the other view.
     */
    public ActivityPermissionBinding(LinearLayoutCompat rootView, ShapeTextView appUsageBtn, AppCompatImageView goBack, ShapeTextView storageBtn) {
        this.rootView = rootView;
        this.appUsageBtn = appUsageBtn;
        this.goBack = goBack;
        this.storageBtn = storageBtn;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
