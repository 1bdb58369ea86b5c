// Stand-in for the junk-clean SDK: tells whether external storage can be scanned.
package scancheck;

import android.content.Context;
import android.os.Environment;

public final class ScanChecks {

    private ScanChecks() {
    }

    public static boolean isReady(Context context) {
        return context != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
