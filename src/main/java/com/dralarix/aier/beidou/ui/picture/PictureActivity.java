/*
 * Lists preloaded pictures and videos in a five-column grid and shows their total storage size
 * plus two counts. initData takes the cached list from the PreloadPictureFileManager singleton;
 * when that list is non-empty, it shows the list and calls updateStorageInfo. updateStorageInfo
 * reads the same singleton's groupedItems map and totalSize. onActivityResult runs the refresh
 * again when request 1 reports a deletion. The back button goes to ViewClickListener with code 14,
 * and the recycle bin button opens PictureRecycleBinActivity.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

import app.listener.ActionDispatch;
import click.ViewClickListener;
import app.util.FileUtils;

import adapters.PictureAdapter;
import base.BaseActivity;
import databinding.PictureBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PictureActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public final String tag = "PictureActivity";
    /**
     * Created in initData, so it is null until that method has run.
     */
    public PictureAdapter adapter;


    /**
     * 加载布局并绑定控件
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_picture, null, false);
        // id tracks the view being checked so the exception names the first missing one.
        // img_picture_src, layout_root, layout_top_bg and toolbar are only checked for presence
        // and are not kept.
        int id = R.id.back;
        AppCompatImageView back = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.bt_recycle_bin;
            AppCompatTextView btRecycleBin = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.bt_recycle_bin);
            if (btRecycleBin != null) {
                id = R.id.img_picture_src;
                if ((AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.img_picture_src) != null) {
                    id = R.id.layout_root;
                    if ((ShapeLinearLayout) CacheLogWriter.findChildViewById(view, R.id.layout_root) != null) {
                        id = R.id.layout_top_bg;
                        if ((LinearLayout) CacheLogWriter.findChildViewById(view, R.id.layout_top_bg) != null) {
                            id = R.id.recycler_picture;
                            RecyclerView recyclerPicture = (RecyclerView) CacheLogWriter.findChildViewById(view,
                                    R.id.recycler_picture);
                            if (recyclerPicture != null) {
                                id = R.id.toolbar;
                                if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                    id = R.id.tv_picture_num;
                                    AppCompatTextView tvPictureNum = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                            R.id.tv_picture_num);
                                    if (tvPictureNum != null) {
                                        id = R.id.tv_show_total_size;
                                        AppCompatTextView tvShowTotalSize = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                R.id.tv_show_total_size);
                                        if (tvShowTotalSize != null) {
                                            id = R.id.tv_video_num;
                                            AppCompatTextView tvVideoNum = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                    R.id.tv_video_num);
                                            if (tvVideoNum != null) {
                                                // The root is cast to NestedScrollView, so a layout
                                                // whose root has another type throws
                                                // ClassCastException here rather than the
                                                // missing-view exception.
                                                return new PictureBinding((NestedScrollView) view, back, btRecycleBin,
                                                        recyclerPicture, tvPictureNum, tvShowTotalSize, tvVideoNum);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        // Unlike the two preview screens, which return TypeArgumentCapture, this screen supplies a
        // FolderTypeToken presenter.
        return new FolderTypeToken();
    }

    /**
     * 初始化图片列表
     */
    @Override
    public final void initData() {
        int nums = 5;
        // Five spans per row; with one span per item, 12 items fill three rows of 5, 5 and 2.
        GridLayoutManager manager = new GridLayoutManager(this, nums);
        ((PictureBinding) binding).recyclerPicture.setLayoutManager(manager);
        adapter = new PictureAdapter();
        ((PictureBinding) binding).recyclerPicture.setAdapter(adapter);
        // Clicks on the bt_to_medium child view are registered separately from item clicks. Child
        // clicks go to ActionDispatch with code 6.
        adapter.addChildClickViewIds(R.id.bt_to_medium);
        adapter.setOnItemChildClickListener(new ActionDispatch(this, 6));

        //显示预加载的图片列表
        ArrayList preloadDataList = PreloadPictureFileManager.SingletonHolder.INSTANCE.cachedList;
        // A null or empty cache leaves the adapter empty and skips updateStorageInfo, so the size
        // and count views keep whatever text the layout gives them.
        if (preloadDataList != null && preloadDataList.size() > DEFAULT_INDEX) {
            adapter.setList(preloadDataList);
            updateStorageInfo();
        }

    }

    @Override
    public final void initView() {
        ((PictureBinding) binding).back.setOnClickListener(new ViewClickListener(this, 14));

        ((PictureBinding) binding).btRecycleBin.setOnClickListener(view -> {
            // Opened with startActivity, not for a result, so returning from the recycle bin does
            // not reach onActivityResult.
            startActivity(new Intent(PictureActivity.this, PictureRecycleBinActivity.class));
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for request code 1 with non-null data whose "delete" extra is true;
        // getBoolean falls back to false when that key is absent.
        if (1 == requestCode && data != null) {
            if (data.getExtras().getBoolean("delete", false)) {
                updateStorageInfo();
            }
        }
    }
    /**
     * 统计占用空间和图片、视频数量
     */
    public final void updateStorageInfo() {
        PreloadPictureFileManager manager = PreloadPictureFileManager.SingletonHolder.INSTANCE;
        // Both counts default to "0" and stay that way when groupedItems is null or empty;
        // totalSize is still formatted in that case.
        String[] counts = new String[]{"0", "0"};
        HashMap groupMap = manager.groupedItems;
        if (groupMap != null && groupMap.size() > 0) {
            int pictureCount = 0;
            int videoCount = 0;
            // Groups under a null or empty key are skipped. Example: one group holding three
            // SecondPreviewNode items, one with isVideo set and two with selected set, gives
            // counts of "2" and "1".
            for (String key : (Set<String>) manager.groupedItems.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    List list = (List) manager.groupedItems.get(key);
                    // Items that are not SecondPreviewNode are ignored. isVideo and selected are
                    // tested independently, so one node can raise both counts.
                    for (BaseNode item : (List<BaseNode>) list) {
                        if (item instanceof SecondPreviewNode) {
                            SecondPreviewNode node = (SecondPreviewNode) item;
                            if (node.isVideo) {
                                videoCount++;
                            }
                            if (node.selected) {
                                pictureCount++;
                            }
                        }
                    }
                }
            }
            // counts[0] holds the number of selected nodes and feeds tvPictureNum; counts[1] holds
            // the number of video nodes and feeds tvVideoNum.
            counts[0] = String.valueOf(pictureCount);
            counts[1] = String.valueOf(videoCount);
        }
        // The first two elements returned by formatSize are appended directly between "共占用" and
        // "存储空间", with no separator added.
        String[] size = FileUtils.formatSize(PreloadPictureFileManager.SingletonHolder.INSTANCE.totalSize);
        ((PictureBinding) binding).tvShowTotalSize
                .setText(text.StringBuilders.of("共占用").append(size[0]).append(size[1])
                .append("存储空间").toString());
        ((PictureBinding) binding).tvPictureNum.setText(String.valueOf(counts[DEFAULT_INDEX]));
        ((PictureBinding) binding).tvVideoNum.setText(String.valueOf(counts[1]));
    }

    /**
     * 沉浸式管理
     */
    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar mImmersionBar = super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.fitsSystemWindows(true);
        return mImmersionBar;
    }

}
