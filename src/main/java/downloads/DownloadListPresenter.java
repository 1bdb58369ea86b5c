/*
 * Turns a tab name into a folder path, reads that folder on a background thread, and swaps the
 * result into files on the UI thread before asking the fragment to show it. deleteChecked takes a
 * snapshot of the checked items on the caller's thread, deletes them in the background, then
 * reloads the page and broadcasts a refresh that names it.
 */
package downloads;

import android.content.Intent;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.reflect.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.AppContext;
import app.util.FileUtils;
import compare.NewestFirstComparator;
import model.DeepCleanItem;
import thread.ThreadUtils;
import thread.ThreadUtils2;

/**
 * Lists and deletes the files of one download folder. The folder is read in the background; files
 * changes only on the main thread.
 */
public final class DownloadListPresenter extends j_2 {

    public final DownloadListView view;

    public final ArrayList<DeepCleanItem> files = new ArrayList<>();

    public DownloadListPresenter(DownloadListView view) {
        super(1);
        this.view = view;
    }

    /**
     * Reads every file under the page's folder (sub-folders too), newest first.
     */
    public void loadData(String pageType) {
        // Looks the tab name up in tabNames and uses the same index in dirPaths; e.g. index 0
        // gives the storage root plus /Download.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + DownloadCleanPresenter.dirPaths[Arrays.asList(DownloadCleanPresenter.tabNames).indexOf(pageType)];
        ThreadUtils2.execute(() -> {
            // Builds into a local list so files is never touched off the main thread.
            List<DeepCleanItem> found = new ArrayList<>();
            for (File file : FileUtils.listFilesRecursive(dir)) {
                DeepCleanItem item = new DeepCleanItem();
                item.name = file.getName();
                item.date = FileUtils.formatLastModified(file);
                item.path = file.getPath();
                item.absolutePath = file.getAbsolutePath();
                item.size = file.length();
                item.fileType = FileUtils.getFileType(item.path);
                item.itemType = 1;
                found.add(item);
            }
            // Sorts before switching threads, so the UI thread only copies.
            Collections.sort(found, NewestFirstComparator.INSTANCE);
            ThreadUtils.runOnUiThread(() -> {
                // Replaces the contents rather than the list, since files is final and is read by
                // the fragment.
                files.clear();
                files.addAll(found);
                ((DownloadListFragment) view).showFiles();
            });
        });
    }

    /**
     * Deletes the checked files, then reloads this page and tells the other pages, which may list
     * the same files, to reload too.
     */
    public void deleteChecked(String pageType) {
        // Collects the checked items now, on the calling thread, so the background task works on a
        // fixed list that later taps cannot change.
        List<DeepCleanItem> checked = new ArrayList<>();
        for (DeepCleanItem item : files) {
            if (item.checked) {
                checked.add(item);
            }
        }
        ThreadUtils2.execute(() -> {
            for (DeepCleanItem item : checked) {
                FileUtils.deleteFile(item.path);
            }
            ThreadUtils.runOnUiThread(() -> {
                // Reads the folder again, so the list shows what is really left on disk after
                // deletion.
                loadData(pageType);
                // The local broadcast carries this page's name under RefreshPage, so receivers can
                // tell which page sent it.
                Intent intent = new Intent("time_to_update_data");
                intent.putExtra("RefreshPage", pageType);
                LocalBroadcastManager.getInstance(AppContext.Holder.INSTANCE.context).sendBroadcast(intent);
            });
        });
    }
}
