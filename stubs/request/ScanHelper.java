// Stand-in for the junk-clean SDK: settings and results of the large-file scan.
package request;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScanHelper {
    /** Files of this size or more count as large (10 MiB). */
    public long minSize = 10L * 1024 * 1024;
    public final List<File> largeFiles = new CopyOnWriteArrayList<>();
}
