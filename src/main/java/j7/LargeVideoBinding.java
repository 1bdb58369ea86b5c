/*
 * Holds a root RelativeLayout and eleven child views, each stored once by the constructor and
 * never reassigned. The @NonNull marks are for tooling only, so nothing here rejects a null view.
 */
package j7;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.dralarix.aier.beidou.widget.SafeTextureView;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class LargeVideoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView delete;

    @NonNull
    public final AppCompatImageView goBack;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final AppCompatImageView ivPlaySmall;

    @NonNull
    public final AppCompatTextView progress;

    @NonNull
    public final AppCompatImageView thumb;

    @NonNull
    public final AppCompatTextView totalDuration;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvPath;

    @NonNull
    public final AppCompatSeekBar videoSeekBar;

    @NonNull
    public final SafeTextureView videoView;

    /**
     * Argument order matters here: delete, progress, totalDuration, tvDate and tvPath are all
     * AppCompatTextView, and goBack, ivPlay, ivPlaySmall and thumb are all AppCompatImageView. Any
     * swap within either group compiles yet points the fields at the wrong views. Only
     * videoSeekBar and videoView have types of their own.
     */
    public LargeVideoBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView delete, @NonNull AppCompatImageView goBack, @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPlaySmall, @NonNull AppCompatTextView progress, @NonNull AppCompatImageView thumb, @NonNull AppCompatTextView totalDuration, @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvPath, @NonNull AppCompatSeekBar videoSeekBar, @NonNull SafeTextureView videoView) {
        this.rootView = rootView;
        this.delete = delete;
        this.goBack = goBack;
        this.ivPlay = ivPlay;
        this.ivPlaySmall = ivPlaySmall;
        this.progress = progress;
        this.thumb = thumb;
        this.totalDuration = totalDuration;
        this.tvDate = tvDate;
        this.tvPath = tvPath;
        this.videoSeekBar = videoSeekBar;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns rootView, typed as RelativeLayout so callers need no cast.
        return rootView;
    }
}
