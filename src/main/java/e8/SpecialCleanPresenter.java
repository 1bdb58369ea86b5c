/*
 * Keeps string ids of the category rows for each package, a raw list of rows, and a map from each
 * row to the folders found for it. scanSize must run after rootPath is set: it joins each relative
 * path to rootPath, adds up the size of every folder that exists, and records those folders under
 * the row, replacing any earlier entry.
 */
package e8;

import com.dralarix.aier.beidou.R;
import com.google.common.reflect.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.FileUtils;
import model.DeepCleanItem;

/**
 * Sizes the messenger folders of each special-clean category and remembers which folders were
 * found, so cleaning deletes exactly what was counted.
 */
public final class SpecialCleanPresenter extends j_2 {

    /**
     * String resource ids, boxed as Integer, one per category row.
     */
    public static final Integer[] WECHAT_ITEMS = {
            R.string.sp_clean_cache,
            R.string.sp_clean_cache_file,
            R.string.sp_clean_other,
    };

    /**
     * QQ has only its cache: the cache-file and other folders are WeChat's.
     */
    public static final Integer[] QQ_ITEMS = {
            R.string.sp_clean_cache,
    };

    public final SpecialCleanView view;
    public final ArrayList items = new ArrayList();
    /**
     * The existing folders behind each category row, filled by scanSize.
     */
    public final HashMap<DeepCleanItem, List<File>> foundFiles = new HashMap<>();
    /**
     * Null until set; new File(null, path) then resolves path on its own.
     */
    public String rootPath;

    public SpecialCleanPresenter(SpecialCleanView view) {
        super(1);
        this.view = view;
    }

    /**
     * Total bytes of the given folders under rootPath; missing folders count as 0.
     */
    public final long scanSize(String[] paths, DeepCleanItem item) {
        List<File> found = new ArrayList<>();
        long size = 0L;
        for (String path : paths) {
            File folder = new File(rootPath, path);
            if (folder.exists()) {
                found.add(folder);
                size += FileUtils.getDirectorySize(folder);
            }
        }
        // Stored even when empty, so a row whose folders are all missing maps to an empty list
        // rather than to nothing; e.g. two of three folders present give a list of two and the sum
        // of their sizes.
        foundFiles.put(item, found);
        return size;
    }
}
