// Stand-in for the junk-clean SDK's suffix scan: files ending in .log, .tmp or .apk; an empty suffix
// takes all three.
package suffix;

import com.cleanmaster.junk.task.BaseScanTask;

import java.io.File;
import java.util.Locale;

import app.junk.scan.JunkScanCallback;
import junkdata.JunkFoundInfo;

public class FileSuffixScanTask extends BaseScanTask {
    public static final String[] SUFFIXES = {".log", ".tmp", ".apk"};
    public static final int[] TYPES = {JunkFoundInfo.LOG, JunkFoundInfo.TMP, JunkFoundInfo.APK};

    public final String suffix;

    public FileSuffixScanTask(JunkScanCallback callback, String suffix) {
        super(callback, typeOf(suffix.toLowerCase(Locale.ROOT)));
        this.suffix = suffix.toLowerCase(Locale.ROOT);
    }

    public static int typeOf(String suffix) {
        for (int i = 0; i < SUFFIXES.length; i++) {
            if (SUFFIXES[i].equals(suffix)) {
                return TYPES[i];
            }
        }
        return -1;
    }

    @Override
    protected int match(File file) {
        if (!file.isFile()) {
            return -1;
        }
        String name = lowerName(file);
        for (int i = 0; i < SUFFIXES.length; i++) {
            if (name.endsWith(SUFFIXES[i]) && (suffix.isEmpty() || suffix.equals(SUFFIXES[i]))) {
                return TYPES[i];
            }
        }
        return -1;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!suffix.isEmpty()) {
            super.onPostExecute(result);
            return;
        }
        for (int type : TYPES) {
            callback.onScanFinished(type);
        }
    }
}
