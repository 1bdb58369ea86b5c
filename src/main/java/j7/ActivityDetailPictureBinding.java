/*
 * Holds the root of activity_detail_picture and six of its child views, all final and set once by
 * the constructor. The @NonNull marks guide tooling only: the constructor runs no null check, so a
 * null passed in fails later where the field is read.
 */
package j7;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeButton;

/**
 * View binding of layout activity_detail_picture; PictureDetailActivity looks up the views and builds it.
 */
public final class ActivityDetailPictureBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final ShapeButton btDelete;

    @NonNull
    public final AppCompatCheckBox checkbox;

    @NonNull
    public final LinearLayout layoutShowBt;

    @NonNull
    public final RecyclerView recyclerMedium;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Parameters are positional and follow the field order; each has its own type, so a misordered
     * call fails to compile.
     */
    public ActivityDetailPictureBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView back, @NonNull ShapeButton btDelete, @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayout layoutShowBt, @NonNull RecyclerView recyclerMedium, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.back = back;
        this.btDelete = btDelete;
        this.checkbox = checkbox;
        this.layoutShowBt = layoutShowBt;
        this.recyclerMedium = recyclerMedium;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout given as rootView.
        return rootView;
    }
}
