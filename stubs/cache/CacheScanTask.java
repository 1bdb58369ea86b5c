// Stand-in for the junk-clean SDK's cache scan: cache folders, thumbnail folders and empty folders.
package cache;

import com.cleanmaster.junk.task.BaseScanTask;

import java.io.File;

import app.junk.scan.JunkScanCallback;
import junkdata.JunkFoundInfo;

public class CacheScanTask extends BaseScanTask {

    public CacheScanTask(JunkScanCallback callback) {
        super(callback, JunkFoundInfo.CACHE);
    }

    @Override
    protected int match(File file) {
        if (!file.isDirectory()) {
            return -1;
        }
        String name = lowerName(file);
        boolean junk = CACHE_FOLDERS.contains(name) || THUMBNAIL_FOLDERS.contains(name) || isEmptyFolder(file);
        return junk ? JunkFoundInfo.CACHE : -1;
    }
}
