/*
 * Holds the RelativeLayout root and the thirteen child views of the video compress details screen
 * as final fields, each set once by the constructor and never changed; getRoot returns the root.
 * The fields cover two compress action texts, a proportion text, play images, progress and
 * duration texts, a seek bar, a thumbnail, the video surface, and a checkbox with its layout.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.dralarix.aier.beidou.widget.NoPaddingTextView;
import com.dralarix.aier.beidou.widget.SafeTextureView;
import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of the layout this screen inflates; the screen looks up the views and builds it.
 */
public final class ActivityCompressVideoDetailsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * compressDelete and compressReserve are both ShapeTextView, the text view of the shape
     * library.
     */
    @NonNull
    public final ShapeTextView compressDelete;

    @NonNull
    public final NoPaddingTextView compressProportion;

    @NonNull
    public final ShapeTextView compressReserve;

    @NonNull
    public final AppCompatImageView goBack;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final AppCompatImageView ivPlaySmall;

    @NonNull
    public final AppCompatTextView progress;

    @NonNull
    public final AppCompatCheckBox select;

    @NonNull
    public final LinearLayout selectLayout;

    @NonNull
    public final AppCompatImageView thumb;

    @NonNull
    public final AppCompatTextView totalDuration;

    @NonNull
    public final AppCompatSeekBar videoSeekBar;

    /**
     * The video surface is this app's SafeTextureView widget type.
     */
    @NonNull
    public final SafeTextureView videoView;

    public ActivityCompressVideoDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ShapeTextView compressDelete, @NonNull NoPaddingTextView compressProportion, @NonNull ShapeTextView compressReserve, @NonNull AppCompatImageView goBack, @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPlaySmall, @NonNull AppCompatTextView progress, @NonNull AppCompatCheckBox select, @NonNull LinearLayout selectLayout, @NonNull AppCompatImageView thumb, @NonNull AppCompatTextView totalDuration, @NonNull AppCompatSeekBar videoSeekBar, @NonNull SafeTextureView videoView) {
        this.rootView = rootView;
        this.compressDelete = compressDelete;
        this.compressProportion = compressProportion;
        this.compressReserve = compressReserve;
        this.goBack = goBack;
        this.ivPlay = ivPlay;
        this.ivPlaySmall = ivPlaySmall;
        this.progress = progress;
        this.select = select;
        this.selectLayout = selectLayout;
        this.thumb = thumb;
        this.totalDuration = totalDuration;
        this.videoSeekBar = videoSeekBar;
        this.videoView = videoView;
    }

    /**
     * The return type narrows ViewBinding's View to RelativeLayout, so callers get the root
     * without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
