/*
 * Lists PictureBinDaoEntity rows in a three-column grid with select-all, delete, btReply and open
 * controls. initView attaches one listener per control, each built from this activity and a
 * numeric code. initData builds the adapter, queues PresenterRunnable code 6 for
 * PictureRecycleBinPresenter through ThreadUtils2, and wires item and child clicks.
 * refreshSelectionState derives the selected count and the selected byte total from binEntities
 * and rebinds the adapter; handleDeleteConfirm calls it only after a successful delete.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;

import a8.PictureBinAdapter;
import base.BaseActivity;
import j7.ActivityRecyclePictureBinding;
import app.util.FileUtils;
import thread.ThreadUtils2;
import app.task.ChildClickDispatch;
import app.task.DefaultListeners;
import app.dispatch.ClickDispatcher;
import app.ui.click.ActivityClickListener;
import app.ui.click.PresenterRunnable;
import app.ui.click.ViewClickDispatcher;

import java.util.List;

public class PictureRecycleBinActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     *  从数据库中获取的图片集合
     * */
    public List<PictureBinDaoEntity> binEntities;
    /**
     * Created in initData; refreshSelectionState rebinds it with binEntities on every call.
     */
    public PictureBinAdapter adapter;

    /**
     * Every control gets this activity and a numeric code; back and btReply both pass 15, but each
     * to a different listener class.
     */
    @Override
    public final void initView() {
        ((ActivityRecyclePictureBinding) binding).back.setOnClickListener(new click.ViewClickListener(this, 15));

        ((ActivityRecyclePictureBinding) binding).layoutOpen.setOnClickListener(new ActivityClickListener(this, 14));

        ((ActivityRecyclePictureBinding) binding).btDelete.setOnClickListener(new app.ui.action.ClickListener(this, 8));

        ((ActivityRecyclePictureBinding) binding).allChose.setOnClickListener(new ViewClickDispatcher(this, 13));

        ((ActivityRecyclePictureBinding) binding).btReply.setOnClickListener(new ClickDispatcher(this, 15));
    }

    @Override
    public final void initData() {
        // The adapter and layout manager are in place before PresenterRunnable is queued;
        // refreshSelectionState rebinds this adapter and needs it non-null.
        adapter = new PictureBinAdapter();
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        ((ActivityRecyclePictureBinding) binding).recyclerMedium.setLayoutManager(mgr);
        ((ActivityRecyclePictureBinding) binding).recyclerMedium.setAdapter(adapter);

        // binEntities is not assigned in this class; refreshSelectionState iterates it and throws
        // on null, so it may run only after the list has been set.
        ThreadUtils2.execute(new PresenterRunnable((PictureRecycleBinPresenter) presenter, 6));

        // Whole-item taps use the shared DefaultListeners.ITEM_CLICK; only taps on the registered
        // img_chose child reach ChildClickDispatch with code 11.
        adapter.setOnItemClickListener(DefaultListeners.ITEM_CLICK);
        adapter.addChildClickViewIds(R.id.img_chose);

        adapter.setOnItemChildClickListener(new ChildClickDispatch(this, 11));
    }

    @Override
    public final com.gyf.immersionbar.ImmersionBar initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar g = super.initImmersionBar();
        g.statusBarDarkFont(true);
        g.fitsSystemWindows(true);
        return g;
    }

    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        return new PictureRecycleBinPresenter(this);
    }

    @Override
    public final ViewBinding createViewBinding() {
        // id tracks the view being checked, so the exception names the first missing one. bt_open,
        // layout_chose, toolbar and tv_title must exist but are not kept in the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_recycle_picture, null, false);
        int id = R.id.all_chose;
        AppCompatCheckBox allChose = (AppCompatCheckBox) CacheLogWriter.findChildViewById(view, R.id.all_chose);
        if (allChose != null) {
            id = R.id.back;
            AppCompatImageView back = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.back);
            if (back != null) {
                id = R.id.bt_delete;
                ShapeButton btDelete = (ShapeButton) CacheLogWriter.findChildViewById(view, R.id.bt_delete);
                if (btDelete != null) {
                    id = R.id.bt_open;
                    if ((ShapeButton) CacheLogWriter.findChildViewById(view, R.id.bt_open) != null) {
                        id = R.id.bt_reply;
                        ShapeButton btReply = (ShapeButton) CacheLogWriter.findChildViewById(view, R.id.bt_reply);
                        if (btReply != null) {
                            id = R.id.layout_chose;
                            if ((FrameLayout) CacheLogWriter.findChildViewById(view, R.id.layout_chose) != null) {
                                id = R.id.layout_open;
                                ShapeLinearLayout layoutOpen = (ShapeLinearLayout) CacheLogWriter.findChildViewById(view, R.id.layout_open);
                                if (layoutOpen != null) {
                                    id = R.id.recycler_medium;
                                    RecyclerView recycler = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.recycler_medium);
                                    if (recycler != null) {
                                        id = R.id.toolbar;
                                        if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                            id = R.id.tv_large_file_size;
                                            AppCompatTextView tvLargeFileSize = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                    R.id.tv_large_file_size);
                                            if (tvLargeFileSize != null) {
                                                id = R.id.tv_title;
                                                if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.tv_title) != null) {
                                                    return new ActivityRecyclePictureBinding((RelativeLayout) view,
                                                            allChose, back, btDelete, btReply, layoutOpen, recycler,
                                                            tvLargeFileSize);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the tracked id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

   /**
    *刷新选中数量与删除按钮
    * */
    public final void refreshSelectionState() {
        // The count comes from the presenter's countSelected and fills the 张图片 label, for example
        // 3 gives "3张图片".
        int selected = ((PictureRecycleBinPresenter) presenter).countSelected(binEntities);
        ((ActivityRecyclePictureBinding) binding).tvLargeFileSize.setText(String.format("%s张图片", selected));

        // The byte total sums fileSize only over entries flagged selected; two selected entries of
        // 1,048,576 bytes each give 2,097,152 bytes for formatSize.
        long size = 0;
        for (PictureBinDaoEntity entity : binEntities) {
            if (entity.selected) {
                size += entity.fileSize;
            }
        }
        com.hjq.shape.builder.ShapeDrawableBuilder hlp = ((ActivityRecyclePictureBinding) binding).btDelete.getShapeDrawableBuilder();
        // A positive total switches to the purple_646 fill and a formatted size; zero gives
        // color_B1B5FA and the literal 0B.
        if (size > 0) {
            hlp.setSolidColor(getResources().getColor(R.color.purple_646));
            hlp.clearSolidGradientColors();
            hlp.intoBackground();
            String[] fSize = FileUtils.formatSize(size);
            String p = fSize[0] + fSize[1];
            ((ActivityRecyclePictureBinding) this.binding).btDelete.setText(getString(R.string.str_delete, p));
        } else {
            hlp.setSolidColor(getResources().getColor(R.color.color_B1B5FA));
            hlp.clearSolidGradientColors();
            hlp.intoBackground();
            ((ActivityRecyclePictureBinding) this.binding).btDelete.setText(getString(R.string.str_delete, "0B"));
        }

        // Rebinds after the label updates so item check marks match the flags.
        adapter.setList(binEntities);
    }

    /**
     * A false result leaves the label, button and grid as they were.
     */
    public final void handleDeleteConfirm(boolean result) {
        if (result) {
            refreshSelectionState();
        }
    }
}
