/*
 * Presenter of the full-screen preview. It casts its view to PreviewAllActivity to reach the
 * adapter, the binding and the tab's fileType and folderName, and Model wraps the deep-scan DAO.
 * loadMore pages through the table with currentPage, which advances on every call, including the
 * one that finds nothing.
 */
package c8;

import android.content.Context;

import com.dralarix.aier.beidou.db.WechatDeepDao;
import com.dralarix.aier.beidou.ui.preview.PreviewAllActivity;
import com.google.common.reflect.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.FileUtils;
import dbprovider.DatabaseProvider;
import entity.WechatDeepItem;
import j7.PreviewForAllLayoutBinding;
import model.DeepCleanItem;

/**
 * Loads the files of one deep-clean tab into the preview pager, page by page as the tab itself
 * loads them, and keeps the selection and the count in the table.
 */
public final class PreviewAllPresenter extends j_2 {
    public final PreviewAllView view;
    public final Model model;
    public final ArrayList dataList = new ArrayList();
    /**
     * The next page of ten rows to load, as the tab's own presenter counts it.
     */
    public int currentPage;

    public PreviewAllPresenter(PreviewAllView view) {
        super(1);
        this.view = view;
        // The view must also be a Context, because it is cast to one to open the database.
        this.model = new Model(DatabaseProvider.getInstance().getDatabase((Context) view).wechatDeepDao());
    }

    public final void setFiles(List<WechatDeepItem> records, int fileType) {
        // Replaces the whole list with the given rows, all tagged with the same fileType; only
        // dataList changes and the adapter is not touched.
        dataList.clear();
        for (WechatDeepItem record : records) {
            dataList.add(toItem(record, fileType));
        }
    }

    /**
     * Shows how many files the tab holds in all.
     */
    public final void countFiles(String folderName, int fileType) {
        PreviewAllActivity activity = (PreviewAllActivity) view;
        // The total comes from the table rather than from the pages loaded so far, so it is
        // correct before every page is in.
        int count = model.dao.count(fileType, folderName);
        ((PreviewForAllLayoutBinding) activity.binding).previewCountIndex.setText(String.valueOf(count));
    }

    /**
     * Appends the next page to the pager; an empty page ends loading.
     */
    public final void loadMore() {
        PreviewAllActivity activity = (PreviewAllActivity) view;
        // The offset is page times ten: page 0 reads from row 0, page 2 from row 20.
        List<WechatDeepItem> records = model.dao.queryPage(activity.fileType, activity.folderName, currentPage * 10);
        // Advanced before the empty check, so every call moves on one page whatever it returns.
        currentPage++;
        if (records.isEmpty()) {
            // loadMoreEnd stops the adapter asking for more; loadMoreComplete below lets it ask
            // for the next page.
            activity.adapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        List<DeepCleanItem> items = new ArrayList<>();
        for (WechatDeepItem record : records) {
            items.add(toItem(record, activity.fileType));
        }
        activity.adapter.addData(items);
        activity.adapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Builds the display item from the file on disk, so name, date and size reflect the file as it
     * is now, while the checked mark comes from the table row.
     */
    public static DeepCleanItem toItem(WechatDeepItem record, int fileType) {
        File file = new File(record.path);
        DeepCleanItem item = new DeepCleanItem();
        item.name = file.getName();
        item.date = FileUtils.formatLastModified(file);
        item.path = file.getPath();
        item.absolutePath = file.getAbsolutePath();
        item.size = FileUtils.getFileSize(file);
        item.fileType = fileType;
        item.checked = record.checked;
        return item;
    }

    /**
     * The preview's access to the deep-scan table: the rows it shows and their check marks.
     */
    public static final class Model {
        public final WechatDeepDao dao;

        public Model(WechatDeepDao dao) {
            this.dao = dao;
        }

        public Model fileRepository() {
            return this;
        }

        public Model selections() {
            return this;
        }

        /**
         * The first count rows of one tab, read in the tab's pages of ten.
         */
        public List<WechatDeepItem> queryFiles(int fileType, String folderName, int count) {
            List<WechatDeepItem> records = new ArrayList<>();
            // Reads whole pages, so the result can exceed count: count 25 reads offsets 0, 10 and
            // 20 and can return up to 30 rows, while count 0 reads nothing and returns an empty
            // list.
            for (int offset = 0; offset < count; offset += 10) {
                records.addAll(dao.queryPage(fileType, folderName, offset));
            }
            return records;
        }

        public void setChecked(String path, boolean checked) {
            // Passes the single path to the list-based DAO update by wrapping it in a one-element
            // list.
            dao.updateChecked(Collections.singletonList(path), checked);
        }
    }
}
