/*
 * Holds a NestedScrollView root and sixteen child views in public final fields, all set once by
 * the constructor and never reassigned. Most names fall into bigfile, compress and virus groups of
 * desc, layout and value views, beside an animation view, btnClear, a RecyclerView, a garbage unit
 * and value pair, and a toolbar. getRoot() returns the scroll view itself, so the children are
 * reached only through the fields.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dralarix.aier.beidou.widget.NoPaddingTextView;

/**
 * View binding of layout fragment_homepage; HomeFragment looks up the views and builds it.
 */
public final class AppInfoBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    /**
     * LottieAnimationView comes from the Lottie library and is stored like any other child;
     * nothing here starts or stops it.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatTextView bigfileDesc;

    @NonNull
    public final LinearLayout bigfileLayout;

    @NonNull
    public final AppCompatTextView bigfileValue;

    /**
     * btnClear is typed FrameLayout, not a button class, so only View and ViewGroup calls are
     * available on it without a cast.
     */
    @NonNull
    public final FrameLayout btnClear;

    @NonNull
    public final AppCompatTextView compressDesc;

    @NonNull
    public final LinearLayout compressLayout;

    @NonNull
    public final LinearLayout compressResult;

    @NonNull
    public final AppCompatTextView compressValue;

    @NonNull
    public final RecyclerView funRecycler;

    /**
     * garbageUnit and garbageValue share the NoPaddingTextView type.
     */
    @NonNull
    public final NoPaddingTextView garbageUnit;

    @NonNull
    public final NoPaddingTextView garbageValue;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView virusDesc;

    @NonNull
    public final LinearLayout virusLayout;

    @NonNull
    public final AppCompatTextView virusValue;

    /**
     * Parameters after rootView run in alphabetical order of name. Six are AppCompatTextView, and
     * four are LinearLayout (bigfileLayout, compressLayout, compressResult, virusLayout). A swap
     * among same-typed views still compiles and binds a field to the wrong view, so match each
     * argument to its name when adding or moving one.
     */
    public AppInfoBinding(@NonNull NestedScrollView rootView, @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView bigfileDesc, @NonNull LinearLayout bigfileLayout, @NonNull AppCompatTextView bigfileValue, @NonNull FrameLayout btnClear, @NonNull AppCompatTextView compressDesc, @NonNull LinearLayout compressLayout, @NonNull LinearLayout compressResult, @NonNull AppCompatTextView compressValue, @NonNull RecyclerView funRecycler, @NonNull NoPaddingTextView garbageUnit, @NonNull NoPaddingTextView garbageValue, @NonNull Toolbar toolbar, @NonNull AppCompatTextView virusDesc, @NonNull LinearLayout virusLayout, @NonNull AppCompatTextView virusValue) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.bigfileDesc = bigfileDesc;
        this.bigfileLayout = bigfileLayout;
        this.bigfileValue = bigfileValue;
        this.btnClear = btnClear;
        this.compressDesc = compressDesc;
        this.compressLayout = compressLayout;
        this.compressResult = compressResult;
        this.compressValue = compressValue;
        this.funRecycler = funRecycler;
        this.garbageUnit = garbageUnit;
        this.garbageValue = garbageValue;
        this.toolbar = toolbar;
        this.virusDesc = virusDesc;
        this.virusLayout = virusLayout;
        this.virusValue = virusValue;
    }

    /**
     * Narrowed to NestedScrollView so callers reach its scroll methods without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
