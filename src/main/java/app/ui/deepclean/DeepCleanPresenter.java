/*
 * Loads deep-clean records for one fragment in pages of ten, turns each record into a display
 * item, and posts the list to the UI thread. It also counts the records for a label and type, and
 * builds the selected-size label. loadPage does database and file work and is called from a worker
 * thread. updateSelectedSize writes to the view binding directly and is called from click
 * handling.
 */
package app.ui.deepclean;

import android.content.Context;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.AppDatabase;

import bindings.DeepCleanBinding;

import dbprovider.DatabaseProvider;

import entity.WechatDeepItem;

import app.util.FileUtils;

import app.dispatch.DispatchTask;

import model.DeepCleanItem;

import app.task.MultiArgRunnable;
import app.task.UiTask;

import thread.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeepCleanPresenter extends j_2 {
    public final DeepCleanView view;
    public AppDatabase database;
    /**
     * Reused for every page: buildItems clears it, and the same list object is handed to the UI
     * task after each load.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Zero-based page counter; the database offset is the page number times ten.
     */
    public int page = 0;
    public boolean showDetails;

    public DeepCleanPresenter(DeepCleanView deepCleanView, Context context) {
        super(1);
        this.view = deepCleanView;
        this.database = DatabaseProvider.getInstance().getDatabase(context);
    }

    public final void buildItems(int fileType, List<WechatDeepItem> list) {
        this.items.clear();
        for (WechatDeepItem record : list) {
            // Name, date, size and paths are read from the file on disk, not from the record; only
            // the checked flag comes from the record.
            File file = new File(record.path);
            DeepCleanItem deepCleanItem = new DeepCleanItem();
            deepCleanItem.name = file.getName();
            deepCleanItem.date = FileUtils.formatLastModified(file);
            deepCleanItem.path = file.getPath();
            deepCleanItem.size = FileUtils.getFileSize(file);
            deepCleanItem.absolutePath = file.getAbsolutePath();
            deepCleanItem.fileType = fileType;
            deepCleanItem.checked = record.checked;
            // In the adapter, 1 selects the detail-row layout and 0 the tile layout.
            deepCleanItem.itemType = this.showDetails ? 1 : 0;
            // Only types 1 and 5 get an icon resource; the adapter uses the icon for exactly these
            // types and loads every other type from its path.
            if (fileType == 1) {
                deepCleanItem.iconRes = R.mipmap.ic_audio;
            } else if (fileType == 5) {
                deepCleanItem.iconRes = R.mipmap.ic_voice;
            }
            this.items.add(deepCleanItem);
        }
    }

    public final boolean hasSelected(List<DeepCleanItem> list) {
        Iterator<DeepCleanItem> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().checked) {
                return true;
            }
        }
        return false;
    }

    public final boolean allSelected(List<DeepCleanItem> list) {
        // Starting at false makes an empty list report not all selected: [] gives false, while
        // [checked, checked] gives true.
        boolean allChecked = false;
        Iterator<DeepCleanItem> it = list.iterator();
        while (it.hasNext()) {
            allChecked = it.next().checked;
            if (!allChecked) {
                return false;
            }
        }
        return allChecked;
    }

    public final void loadPage(String key, int fileType, boolean refresh) {
        // The offset is page * 10, so the third call (page 2) asks for records starting at 20. The
        // counter is bumped after building, so the next call moves on.
        List<WechatDeepItem> records = this.database.wechatDeepDao().queryPage(fileType, key, this.page * 10);
        buildItems(fileType, records);
        this.page++;
        DeepCleanView deepCleanView = this.view;
        ArrayList arrayList = this.items;
        DeepCleanFragment deepCleanFragment = (DeepCleanFragment) deepCleanView;
        // refresh only chooses which of two UI tasks receives the list; both run on the UI thread.
        if (refresh) {
            ThreadUtils.runOnUiThread(new DispatchTask(deepCleanFragment, arrayList, 10));
        } else {
            ThreadUtils.runOnUiThread(new MultiArgRunnable(deepCleanFragment, arrayList, 15));
        }
    }

    public final void showCount(Context context, String key, int fileType) {
        String quantityString;
        int count = this.database.wechatDeepDao().count(fileType, key);
        if (fileType == 0) {
            quantityString = context.getString(R.string.sp_clean_wechat_deep_img_count, String.valueOf(count));
        } else if (fileType == 1) {
            quantityString = context.getString(R.string.sp_clean_wechat_deep_audio_count, String.valueOf(count));
        } else if (fileType == 2) {
            quantityString = context.getString(R.string.sp_clean_wechat_deep_video_count, String.valueOf(count));
        } else {
            // Types other than 0, 1, 2 and 5 produce an empty string, which is still posted.
            quantityString = fileType != 5 ? "" : context.getString(R.string.sp_clean_wechat_deep_amr_count, String.valueOf(count));
        }
        DeepCleanFragment fragment = (DeepCleanFragment) this.view;
        ThreadUtils.runOnUiThread(new UiTask(fragment, quantityString, 10));
    }

    public final void updateSelectedSize(List<DeepCleanItem> list) {
        // Sizes of checked rows are summed as a long, e.g. 1024 and 2048 checked give 3072 before
        // formatting.
        long sum = 0;
        for (DeepCleanItem item : list) {
            if (item.checked) {
                sum += item.size;
            }
        }
        DeepCleanFragment fragment = (DeepCleanFragment) this.view;
        ((DeepCleanBinding) fragment.binding).deepCleanBtn.setText(fragment.getString(R.string.download_clean_del_btn, CacheLogWriter.formatSize(sum)));
    }
}
