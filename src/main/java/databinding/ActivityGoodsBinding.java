/*
 * Holds a root RelativeLayout and six child views as public final fields set once by the
 * constructor; getRoot() returns that root.
 */
package databinding;

import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class ActivityGoodsBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final AppCompatTextView btnPay;
    public final AppCompatCheckBox chose;
    public final AppCompatImageView goBack;
    public final RadioGroup radioGroup;
    public final RecyclerView recycler;
    public final AppCompatTextView tvPayAgree;

    /**
     * btnPay and tvPayAgree are both AppCompatTextView, so swapping those two arguments compiles
     * yet binds each field to the other view. The rest have distinct types, and no argument is
     * checked for null.
     */
    public ActivityGoodsBinding(RelativeLayout rootView, AppCompatTextView btnPay, AppCompatCheckBox chose, AppCompatImageView goBack, RadioGroup radioGroup, RecyclerView recycler, AppCompatTextView tvPayAgree) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.chose = chose;
        this.goBack = goBack;
        this.radioGroup = radioGroup;
        this.recycler = recycler;
        this.tvPayAgree = tvPayAgree;
    }

    /**
     * Narrowed to RelativeLayout so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
