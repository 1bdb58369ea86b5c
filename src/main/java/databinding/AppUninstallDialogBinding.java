/*
 * Holds a FrameLayout root and ten child views in public final fields stored once by the
 * constructor; getRoot() returns that root.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

/**
 * View binding of its layout: the root and the views the code looks up.
 */
public final class AppUninstallDialogBinding implements ViewBinding {

    public final FrameLayout rootView;
    /**
     * data5 sorts ahead of the pop-prefixed names. It therefore sits apart from popTvData1 to
     * popTvData4 in both the field list and the constructor.
     */
    public final AppCompatTextView data5;
    public final ShapeButton popBtCancel;
    public final ShapeButton popBtDelete;
    public final AppCompatImageView popImgIcon;
    public final AppCompatTextView popTvAppName;
    public final AppCompatTextView popTvData1;
    public final AppCompatTextView popTvData2;
    public final AppCompatTextView popTvData3;
    public final AppCompatTextView popTvData4;
    /**
     * tvCancel is typed AppCompatImageView, not a text view.
     */
    public final AppCompatImageView tvCancel;

    /**
     * Six parameters are AppCompatTextView, two are ShapeButton (popBtCancel, popBtDelete) and two
     * are AppCompatImageView (popImgIcon, tvCancel). A swap within any of these groups compiles
     * but binds the wrong view.
     */
    public AppUninstallDialogBinding(FrameLayout rootView, AppCompatTextView data5, ShapeButton popBtCancel, ShapeButton popBtDelete, AppCompatImageView popImgIcon, AppCompatTextView popTvAppName, AppCompatTextView popTvData1, AppCompatTextView popTvData2, AppCompatTextView popTvData3, AppCompatTextView popTvData4, AppCompatImageView tvCancel) {
        this.rootView = rootView;
        this.data5 = data5;
        this.popBtCancel = popBtCancel;
        this.popBtDelete = popBtDelete;
        this.popImgIcon = popImgIcon;
        this.popTvAppName = popTvAppName;
        this.popTvData1 = popTvData1;
        this.popTvData2 = popTvData2;
        this.popTvData3 = popTvData3;
        this.popTvData4 = popTvData4;
        this.tvCancel = tvCancel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
