/*
 * Keeps sixteen views of one screen as final fields: an animation with its container, a custom
 * horizontal progress bar with its text and rows, a result list, a toolbar, images and text views.
 * The constructor stores each argument in the field of the same name and does nothing else.
 * getRoot returns the relative layout that holds them all, the view to attach.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dralarix.aier.beidou.widget.HorizontalProgressBar;
import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class VirusBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * A Lottie animation view; what it plays and when is set by the code that uses the binding.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final ShapeTextView btCommit;

    @NonNull
    public final AppCompatImageView imageVirusIcon;

    @NonNull
    public final AppCompatImageView imgTopBg;

    @NonNull
    public final RelativeLayout layoutAnim;

    /**
     * layoutPro and layoutProgress are two distinct linear layouts with close names, so make sure
     * a caller uses the intended one before changing it.
     */
    @NonNull
    public final LinearLayout layoutPro;

    @NonNull
    public final LinearLayout layoutProgress;

    /**
     * The app's own HorizontalProgressBar widget, not the platform ProgressBar, so its progress
     * calls are those of that class.
     */
    @NonNull
    public final HorizontalProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerVirus;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvPkgName;

    @NonNull
    public final AppCompatTextView tvProgress;

    @NonNull
    public final AppCompatTextView tvTopDes;

    @NonNull
    public final AppCompatTextView tvVirusPath;

    public VirusBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView animationView, @NonNull AppCompatImageView back, @NonNull ShapeTextView btCommit, @NonNull AppCompatImageView imageVirusIcon, @NonNull AppCompatImageView imgTopBg, @NonNull RelativeLayout layoutAnim, @NonNull LinearLayout layoutPro, @NonNull LinearLayout layoutProgress, @NonNull HorizontalProgressBar progressBar, @NonNull RecyclerView recyclerVirus, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvPkgName, @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvTopDes, @NonNull AppCompatTextView tvVirusPath) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.back = back;
        this.btCommit = btCommit;
        this.imageVirusIcon = imageVirusIcon;
        this.imgTopBg = imgTopBg;
        this.layoutAnim = layoutAnim;
        this.layoutPro = layoutPro;
        this.layoutProgress = layoutProgress;
        this.progressBar = progressBar;
        this.recyclerVirus = recyclerVirus;
        this.toolbar = toolbar;
        this.tvPkgName = tvPkgName;
        this.tvProgress = tvProgress;
        this.tvTopDes = tvTopDes;
        this.tvVirusPath = tvVirusPath;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
