/*
 * Shows the large-file list with five filter tabs, a file count, a select-all box and a delete
 * button. createViewBinding inflates the layout and finds its views, initViews fills the tabs and
 * wires clicks, and loadData sets up the RecyclerView and shows the full list. Each tab choice
 * builds a list and passes it to refreshList, which updates the empty view, count label and delete
 * button. The fileList field is shared by the tab filter, the delete listener and
 * onActivityResult.
 */
package app.scan;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.hjq.shape.view.ShapeButton;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;

import app.adapter.FileListAdapter;
import base.BaseFragment;
import app.databinding.FragmentParentLargeFileBinding;
import app.dispatch.ClickDispatcher;
import app.listener.ListenerDispatch;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;
import t7.FileTabAdapter;
import app.task.AdapterAction;
import click.ViewClickListener;
import app.util.Logger;
import app.util.FileUtils;
import androidx.viewbinding.ViewBinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 大文件页
 * */
public final class LargeFileFragment extends BaseFragment {
    public static final String TAG = LargeFileFragment.class.getSimpleName();
    //tab名称数组
    public final String[] tabTitles = {"全部","视频文件","音频文件","图片","其他"};
    //tab列表
    public FileTabAdapter tabAdapter;
    //文件列表
    public FileListAdapter fileAdapter;
    //文件列表
    public List<LargeFileEntity> fileList;
    //点击的条目
    public LargeFileEntity clickedEntity;

    /**
     * Keeps the caller's list itself, so removals in onActivityResult change that same list, and
     * every later tab filter and size total reads it.
     */
    public LargeFileFragment(List<LargeFileEntity> fileList) {
        this.fileList = fileList;
    }

    @Override
    public final boolean isLazyLoad() {
        return false;
    }

    @Override
    public final void initViews() {
        tabAdapter = new FileTabAdapter(getContext(), -1, false);
        // Tabs are added in tabTitles order, so position 0 is all files and positions 1 to 4 are
        // video, audio, picture and other, as FileTabFilter expects.
        for (int i = 0; i < tabTitles.length; i++) {
            tabAdapter.addTab(tabTitles[i]);
        }
        ((FragmentParentLargeFileBinding) binding).rvParentFileTab.setAdapter(tabAdapter);
        tabAdapter.onTabSelectedListener = new FileTabFilter();
        ((FragmentParentLargeFileBinding) binding).tvLargeFileSize.setText(String.format("%s个文件",fileList.size()));
        ((FragmentParentLargeFileBinding) binding).allChose.setOnClickListener(new ClickDispatcher(this,12));
        ((FragmentParentLargeFileBinding) binding).btDelete.setOnClickListener(new ViewClickListener(this,8));
    }
    @Override
    public final void loadData() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((FragmentParentLargeFileBinding) binding).recycle.setLayoutManager(layoutManager);
        fileAdapter = new FileListAdapter();
        ((FragmentParentLargeFileBinding) binding).recycle.setAdapter(fileAdapter);
        // Taps on a row's chose_layout view go to the child-click listener set next, apart from
        // the whole-row listener after it.
        fileAdapter.addChildClickViewIds(R.id.chose_layout);
        fileAdapter.setOnItemChildClickListener(new ListenerDispatch(this, 4));
        fileAdapter.setOnItemClickListener(new AdapterAction(this, 6));
        // Starts on the complete list, matching tab 0.
        refreshList(fileList);
    }
    /**
     * Maps the selected tab position to a list. Position 0 reuses fileList itself, 1 to 3 copy the
     * entries flagged isVideo, isAudio or isPicture, and 4 copies those flagged isOtherFile.
     * Filtered lists are new but hold the same entity objects, so a selection made on a filtered
     * row is seen in fileList. Positions outside 0 to 4 leave the list null.
     */
    public final class FileTabFilter implements FileTabAdapter.OnTabSelectedListener {
        @Override
        public final void onTabSelected(int position) {
            List<LargeFileEntity> existList = fileList;
            List<LargeFileEntity> createList = null;
            if(position == 0){
                createList = existList;
            }
            // Only one flag is set for positions 1 to 3, so an entity with several type flags is
            // still added once. For example, position 2 adds an entity with both isVideo and
            // isAudio true just once, through the audio check.
            boolean matchVideo = false;
            boolean matchAudio = false;
            boolean matchImage = false;
            if(position == 1){
                matchVideo = true;
            }
            if(position == 2){
                matchAudio = true;
            }
            if(position == 3){
                matchImage = true;
            }
            if(matchVideo || matchAudio || matchImage){
                createList = new CopyOnWriteArrayList<LargeFileEntity>();
                for (LargeFileEntity entity : fileList) {
                    if(matchVideo && entity.isVideo){
                        createList.add(entity);
                    }
                    if(matchAudio && entity.isAudio){
                        createList.add(entity);
                    }
                    if(matchImage && entity.isPicture){
                        createList.add(entity);
                    }
                }
            }
            // Position 4 sets none of the three flags above, so only this loop builds its list.
            if(position == 4){
                createList = new CopyOnWriteArrayList<LargeFileEntity>();
                for (LargeFileEntity entity : fileList) {
                    if(entity.isOtherFile){
                        createList.add(entity);
                    }
                }
            }
            refreshList(createList);
        }
    }

    /**
     * Shows the delete button when the list has entries and the empty view otherwise. It puts the
     * given list's size in the count label and hands the list to the adapter. The button then
     * shows the summed size of selected entries across all of fileList, not just the shown list.
     * For example, with a 2 MB video selected and the audio tab showing, the button still carries
     * the 2 MB figure.
     */
    public final void refreshList(List<LargeFileEntity> createList) {
        if(createList != null && createList.size() > 0){
            ((FragmentParentLargeFileBinding) binding).btDelete.setVisibility(View.VISIBLE);
            ((FragmentParentLargeFileBinding) binding).emptyView.setVisibility(View.GONE);
        }else {
            ((FragmentParentLargeFileBinding) binding).btDelete.setVisibility(View.GONE);
            ((FragmentParentLargeFileBinding) binding).emptyView.setVisibility(View.VISIBLE);
        }
        ((FragmentParentLargeFileBinding) binding).tvLargeFileSize.setText(String.format("%s个文件", createList.size()));
        fileAdapter.setList(createList);
        // total size of the selected files among all files
        long totalSelectedSize = 0L;
        if (fileList.size() >= 1) {
            for (LargeFileEntity entity : fileList) {
                if (entity.selected) {
                    totalSelectedSize += entity.fileSize;
                }
            }
        }
        ShapeDrawableBuilder shapeDrawableBuilder = ((FragmentParentLargeFileBinding) binding).btDelete.getShapeDrawableBuilder();
        Resources resources = getResources();
        // A positive total gives the purple button with white text and the formatted size. Zero
        // gives the light button with black text and 0B. In both cases gradient colours are
        // cleared before the builder is applied to the background, so only the solid colour
        // remains set.
        if (totalSelectedSize > 0) {
            shapeDrawableBuilder.setSolidColor(resources.getColor(R.color.purple_646));
            shapeDrawableBuilder.clearSolidGradientColors();
            shapeDrawableBuilder.intoBackground();
            TextColorBuilder textColorBuilder = ((FragmentParentLargeFileBinding) binding).btDelete.getTextColorBuilder();
            textColorBuilder.setTextColor(getResources().getColor(R.color.white));
            textColorBuilder.intoTextColor();
            // The label joins the first two parts of formatSize's result.
            String[] size = FileUtils.formatSize(totalSelectedSize);
            ((FragmentParentLargeFileBinding) binding).btDelete.setText(getString(R.string.str_delete, size[0] + size[1]));
        } else {
            shapeDrawableBuilder.setSolidColor(resources.getColor(R.color.color_fff8f8f8));
            shapeDrawableBuilder.clearSolidGradientColors();
            shapeDrawableBuilder.intoBackground();
            TextColorBuilder textColorBuilder = ((FragmentParentLargeFileBinding) binding).btDelete.getTextColorBuilder();
            textColorBuilder.setTextColor(getResources().getColor(R.color.black0));
            textColorBuilder.intoTextColor();
            ((FragmentParentLargeFileBinding) binding).btDelete.setText(getString(R.string.str_delete, "0B"));
        }
    }
    /**
     * LargeFileDeleteListener casts this presenter to LargeFileTypeHelper, so the returned object
     * must stay of that type.
     */
    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        return new LargeFileTypeHelper(this);
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and a result with no data does nothing.
        if(1 == requestCode){
            if(data == null){
                return;
            }
            Bundle extras = data.getExtras();
            // When the returned extras carry delete set to true, clickedEntity is removed from
            // fileList. The view is then rebuilt from the complete list, whatever tab is selected.
            // If the entity is not in the list, nothing is refreshed.
            if(extras.getBoolean("delete",false)){
                if(fileList != null && fileList.size() >= 1 && clickedEntity != null){
                    if(fileList.remove(clickedEntity)){
                        refreshList(fileList);
                    }
                }
            }
        }
    }
    /**
     * Inflates the layout without attaching it to the container and looks up each required view in
     * turn. The binding is returned only when all seven views are found. Before each lookup, id is
     * set to that view, so a missing view is named in the exception. For example, a missing
     * empty_view leaves id at R.id.empty_view.
     */
    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_parent_large_file, container, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.all_chose;
        AppCompatCheckBox allChose = (AppCompatCheckBox) CacheLogWriter.findChildViewById(view, R.id.all_chose);
        if (allChose != null) {
            id = R.id.bt_delete;
            ShapeButton btDelete = (ShapeButton) CacheLogWriter.findChildViewById(view, R.id.bt_delete);
            if (btDelete != null) {
                id = R.id.duplicate_all_chose_layout;
                // duplicate_all_chose_layout must exist but is not kept in the binding.
                if ((FrameLayout) CacheLogWriter.findChildViewById(view, R.id.duplicate_all_chose_layout) != null) {
                    id = R.id.empty_view;
                    FrameLayout emptyView = (FrameLayout) CacheLogWriter.findChildViewById(view, R.id.empty_view);
                    if (emptyView != null) {
                        id = R.id.recycle;
                        RecyclerView recycle = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.recycle);
                        if (recycle != null) {
                            id = R.id.rv_parent_file_tab;
                            RecyclerView rvParentFileTab = (RecyclerView) CacheLogWriter.findChildViewById(view,
                                    R.id.rv_parent_file_tab);
                            if (rvParentFileTab != null) {
                                id = R.id.tv_large_file_size;
                                AppCompatTextView tvLargeFileSize = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                        R.id.tv_large_file_size);
                                if (tvLargeFileSize != null) {
                                    // The layout's root view must be a RelativeLayout for this
                                    // cast.
                                    return new FragmentParentLargeFileBinding((RelativeLayout) view, allChose, btDelete,
                                            emptyView, recycle, rvParentFileTab, tvLargeFileSize);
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
    public final void onHiddenChanged(boolean hidden) {
        // Only logs the new hidden state, to both Logger and Android's error log; no views are
        // touched.
        Logger.debug(TAG, "onHiddenChanged: " + hidden);
        Log.e(TAG,"onHiddenChanged: " + hidden);
    }
}
