/*
 * One runnable class serving several background jobs. The constructor's kind picks the branch in
 * run, and target and arg are cast to whatever that branch needs, so a mismatched pair throws
 * ClassCastException. It runs on whichever thread executes it. Only the preload branch posts back
 * to the main thread itself, and the others leave the threading to the objects they call.
 */
package task;

import android.content.Context;
import android.os.Environment;

import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinPresenter;
import com.dralarix.aier.beidou.ui.picture.PreloadPictureFileManager;
import com.dralarix.aier.beidou.ui.special.deep.DeepScanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.listener.ActionDispatch;
import app.listener.ScanCallback;
import app.scan.StorageScanner;
import dbprovider.DatabaseProvider;
import thread.ThreadUtils;

/**
 * Background work picked by kind; target and arg are cast to the types each kind expects.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * The parameter order is target, arg, kind. The fields are stored in a different order.
     */
    public BackgroundTask(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Each numbered case returns, so no case falls through into the default branch.
        switch (kind) {
            case 5: {
                // The large-file scan: folders over 100 MiB, then their files of 10 MiB or more.
                // Nested folders share files, so each file is counted once.
                StorageScanner scanner = (StorageScanner) target;
                // New maps on each run stop the previous scan's folders and files from adding to
                // this one's.
                scanner.folderMap = new HashMap();
                scanner.folderFiles = new HashMap();
                // The order matters: the large folders must be found before collectFolderFiles can
                // gather their files.
                scanner.scanBigFolders(Environment.getExternalStorageDirectory());
                scanner.collectFolderFiles();
                // The same File can appear under both a parent folder and a child folder. A set
                // keeps one copy, because File equality compares paths.
                HashSet<File> files = new HashSet<>();
                for (Object list : scanner.folderFiles.values()) {
                    for (Object entity : (List) list) {
                        files.add(((com.dralarix.aier.beidou.ui.large.data.LargeFileEntity) entity).file);
                    }
                }
                ((ScanCallback) arg).onScanFinished(files.size());
                return;
            }
            case 6: {
                // A restored picture leaves the recycle-bin table.
                PictureRecycleBinPresenter presenter = (PictureRecycleBinPresenter) target;
                // Runs on this thread, since the DAO delete is a blocking database write.
                DatabaseProvider.getInstance().getDatabase(presenter.activity).pictureDao().delete((PictureBinDaoEntity) arg);
                return;
            }
            case 7: {
                // The picture preload: every medium on the storage, then the camera albums,
                // grouped for the picture page.
                PreloadPictureFileManager manager = (PreloadPictureFileManager) target;
                // The manager lives as long as the process and its scans only add, so a new home
                // page starts it from empty lists (pages still open keep the lists they were given).
                manager.groupedItems = new HashMap<>();
                manager.allImageNodes = new ArrayList<>();
                manager.largeFileNodes = new ArrayList<>();
                manager.videoNodes = new ArrayList<>();
                manager.imageNodes = new ArrayList<>();
                manager.screenshotNodes = new ArrayList<>();
                manager.scanMediaDirectory(Environment.getExternalStorageDirectory());
                // The DCIM pass comes after the full storage pass and feeds the camera groups.
                manager.scanImageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
                // A copy of the built list, so the cache does not alias the list returned by
                // buildGroupedNodes.
                manager.cachedList = new ArrayList<>(manager.buildGroupedNodes());
                // Posted only after every list is filled, so the main thread never sees the lists
                // while they are still being built.
                ThreadUtils.runOnUiThread(((ActionDispatch) arg)::onComplete);
                return;
            }
            // Kind 8 and any other value: the WeChat deep scan of every category.
            default:
                ((DeepScanManager) target).scan((Context) arg);
        }
    }
}
