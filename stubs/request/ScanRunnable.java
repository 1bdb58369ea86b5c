// Stand-in for the junk-clean SDK: checks on its own thread that a request can be served (context,
// region, readable storage) and answers its listener on the main thread.
package request;

import android.os.Handler;
import android.os.Looper;

import scancheck.ScanChecks;

public class ScanRunnable implements Runnable {
    /** The request lacks its context or region. */
    public static final int ERROR_BAD_REQUEST = 1;
    /** External storage is not mounted. */
    public static final int ERROR_STORAGE = 12;

    public final ScanRequest request;

    public ScanRunnable(ScanRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        final int code;
        if (request.context == null || request.region == null) {
            code = ERROR_BAD_REQUEST;
        } else if (!ScanChecks.isReady(request.context)) {
            code = ERROR_STORAGE;
        } else {
            code = 0;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (request.listener == null) {
                    return;
                }
                if (code == 0) {
                    request.listener.onReady();
                } else {
                    request.listener.onError(code);
                }
            }
        });
    }
}
