/*
 * Shows the nodes in the static pictureList as a three-column grid under the static pageTitle,
 * lets the user delete the marked ones after a confirmation dialog, and reports to the caller
 * whether anything was deleted. initView wires the back button and title; initData resets every
 * mark, binds the adapter and attaches the click and delete handlers. The dialog count and the
 * button size both count nodes whose hidden flag is true. The deleted flag is set by
 * handleDeleteResult or by a child screen's result, and it leaves with result code 1 when the
 * screen closes through finishWithDeleteResult.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.hjq.shape.view.ShapeButton;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

import base.BaseActivity;
import j7.ActivityDetailPictureBinding;
import app.util.FileUtils;
import app.util.Logger;
import app.listener.ListenerDispatch;
import thread.ThreadUtils2;
import app.task.PreviewChildClickDispatch;
import app.dispatch.ClickDispatcher;
import app.dispatch.DispatchTask;
import app.dialog.CommonDialog;
import v7.PicturePreviewAdapter;

import java.util.List;

public class PictureDetailActivity extends BaseActivity {
    public final String tag = "PictureDetailActivity";

    /**
     * Static, so it is shared by all instances and stays assigned after the screen closes; nothing
     * here clears it.
     */
    public static List<BaseNode> pictureList;

    public static String pageTitle;

    /**
     * Becomes true after a successful delete here or a child's delete report and is never reset;
     * finishWithDeleteResult sends it back.
     */
    public boolean deleted = false;

    /**
     *此处为单个预览图
     * */
    public SecondPreviewNode currentNode = null;

    public PicturePreviewAdapter previewAdapter;

    @Override
    public final void initView() {
        /** 顶部返回*/
        ((ActivityDetailPictureBinding) binding).back.setOnClickListener(new ClickDispatcher(this, 14));

        /**标题*/
        ((ActivityDetailPictureBinding) binding).tvTitle.setText(pageTitle);

        // Only when the title equals the picture_title_detail_sim_title string is the delete bar
        // shown, with its checkbox checked.
        if (TextUtils.equals(pageTitle, getString(R.string.picture_title_detail_sim_title))) {
            ((ActivityDetailPictureBinding) binding).layoutShowBt.setVisibility(View.VISIBLE);
            ((ActivityDetailPictureBinding) binding).checkbox.setChecked(true);
        }
    }

    @Override
    public final void initData() {
        // On a null or empty list the grid gets no adapter, and none of the handlers below,
        // including the delete button's, are attached.
        if (pictureList == null || pictureList.size() <= 0) {
            Logger.error(tag, "data list is null!");
            return;
        }

        // Clears every mark so the screen opens with nothing selected, whatever state earlier use
        // left in the shared nodes.
        for (BaseNode node : pictureList) {
            if (node instanceof SecondPreviewNode) {
                ((SecondPreviewNode) node).hidden = false;
            }
        }

        /**初始化recycler adapter*/
        previewAdapter = new PicturePreviewAdapter(1);
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        ((ActivityDetailPictureBinding) binding).recyclerMedium.setLayoutManager(mgr);
        ((ActivityDetailPictureBinding) binding).recyclerMedium.setAdapter(previewAdapter);
        previewAdapter.setList(pictureList);

        // Whole-item taps go to ListenerDispatch with code 6; child taps are reported only for ids
        // registered with addChildClickViewIds, here img_chose, and go to
        // PreviewChildClickDispatch with code 7.
        previewAdapter.setOnItemClickListener(new ListenerDispatch(this, 6));

        previewAdapter.addChildClickViewIds(R.id.img_chose);
        previewAdapter.setOnItemChildClickListener(new PreviewChildClickDispatch(this, 7));

        ((ActivityDetailPictureBinding) binding).btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.Builder builder = new CommonDialog.Builder(PictureDetailActivity.this);
                // Counted at tap time from the marks, so three hidden nodes out of ten put "3"
                // into the str_delete_num_file title.
                int count = 0;
                for (BaseNode node : pictureList) {
                    if (node instanceof SecondPreviewNode && ((SecondPreviewNode) node).hidden) {
                        count++;
                    }
                }
                builder.title = getString(R.string.str_delete_num_file, String.valueOf(count));
                builder.desc = getString(R.string.picture_title_delete_later);
                builder.listener = new CommonDialog.Listener() {
                    @Override
                    public void onConfirm(CommonDialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed first; then DispatchTask with code 8 receives
                        // the presenter, cast to PictureDetailTypeToken, and the whole list, not
                        // only the marked nodes, through ThreadUtils2.
                        ThreadUtils2.execute(new DispatchTask((PictureDetailTypeToken) presenter, pictureList, 8));
                    }

                    @Override
                    public void onCancel(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                };
                CommonDialog dialog = new CommonDialog(builder);
                dialog.show();
            }
        });
    }

    /**
     *回退删除结果返回给调用activity
     * */
    public final void finishWithDeleteResult() {
        // Result code is always 1, and the "delete" extra mirrors deleted, which is false when
        // nothing was removed.
        Intent i=new Intent();
        Bundle bundle=new Bundle();
        bundle.putBoolean("delete", deleted);
        i.putExtras(bundle);
        setResult(1, i);
        finish();
    }

    public final void handleDeleteResult(boolean result) {
        // A false result leaves the screen untouched; true redraws the button and grid from the
        // current marks before recording the delete.
        if (result) {
            refreshDeleteButton();
            deleted = true;
        }
    }

    /**
     *返回后刷新数据列表
     * */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and it stops early on a missing intent, a false "delete"
        // extra or an empty list.
        if (1 == requestCode) {
            if (null == data) {
                return;
            }

            boolean delete = data.getExtras().getBoolean("delete", false);
            if (!delete) {
                return;
            }

            if (null == pictureList || pictureList.size() < 1) {
                return;
            }

            /**
             *删除标记
             * */
            deleted = true;
            // deleted is set even if currentNode is null or no longer in the list; the grid is
            // rebound only when the node was actually removed.
            if(currentNode != null && pictureList.remove(currentNode)) {
                previewAdapter.setList(pictureList);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // super is not called; finishWithDeleteResult finishes the screen itself after setting the
        // result.
        finishWithDeleteResult();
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
        return new PictureDetailTypeToken(this);
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Inflates without a parent and checks each required view in turn; id always holds the
        // view being checked, so the exception names the first missing one. The toolbar must exist
        // but is not stored in the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_detail_picture, null, false);
        int id = R.id.back;
        AppCompatImageView back = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.bt_delete;
            ShapeButton btDelete = (ShapeButton) CacheLogWriter.findChildViewById(view, R.id.bt_delete);
            if (btDelete != null) {
                id = R.id.checkbox;
                AppCompatCheckBox checkbox = (AppCompatCheckBox) CacheLogWriter.findChildViewById(view, R.id.checkbox);
                if (checkbox != null) {
                    id = R.id.layout_show_bt;
                    LinearLayout layoutShowBt = (LinearLayout) CacheLogWriter.findChildViewById(view, R.id.layout_show_bt);
                    if (layoutShowBt != null) {
                        id = R.id.recycler_medium;
                        RecyclerView recycler = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.recycler_medium);
                        if (recycler != null) {
                            id = R.id.toolbar;
                            if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                id = R.id.tv_title;
                                AppCompatTextView tvTitle = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.tv_title);
                                if (tvTitle != null) {
                                    return new ActivityDetailPictureBinding((RelativeLayout) view, back, btDelete,
                                            checkbox, layoutShowBt, recycler, tvTitle);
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

    public final void refreshDeleteButton() {
        // Sums lastModified over the marked nodes; PreloadPictureFileManager stores each file's
        // byte length there, so marked files of 2 MB and 3 MB give 5 MB of bytes to formatSize,
        // whose first two parts are joined into the label.
        long size = 0;
        for (BaseNode node : pictureList) {
            if (node instanceof SecondPreviewNode) {
                SecondPreviewNode previewNode = (SecondPreviewNode) node;
                if (previewNode.hidden) {
                    size += previewNode.lastModified;
                }
            }
        }
        com.hjq.shape.builder.ShapeDrawableBuilder hlp = ((ActivityDetailPictureBinding) binding).btDelete.getShapeDrawableBuilder();
        // Any marked bytes give the purple_646 fill and a size label; none gives color_B1B5FA and
        // the literal 0B.
        if (size > 0) {
            hlp.setSolidColor(getResources().getColor(R.color.purple_646));
            hlp.clearSolidGradientColors();
            hlp.intoBackground();
            String[] fSize = FileUtils.formatSize(size);
            String p = fSize[0] + fSize[1];
            ((ActivityDetailPictureBinding) binding).btDelete.setText(getString(R.string.str_delete, p));
        } else {
            hlp.setSolidColor(getResources().getColor(R.color.color_B1B5FA));
            hlp.clearSolidGradientColors();
            hlp.intoBackground();
            ((ActivityDetailPictureBinding) binding).btDelete.setText(getString(R.string.str_delete, "0B"));
        }

        // Rebinds the list so the grid shows the current marks.
        previewAdapter.setList(pictureList);
    }
}
