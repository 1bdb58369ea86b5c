package app.junk;

import android.app.Activity;

import app.junk.scan.JunkScanController;
import app.junk.scan.JunkScanListener;
import com.cloud.cleanjunksdk.tools.Region;
import com.dralarix.aier.beidou.ui.junk.JunkManager;

/**
 * Holds the junk manager and activity given at construction. Neither can be replaced afterwards.
 */
public final class JunkActivityBinder implements JunkScanListener {

    public final JunkManager adapter;
    public final Activity activity;

    public JunkActivityBinder(JunkManager adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * The SDK can scan: the manager gets a controller and starts its scans, and is busy until
     * they end.
     */
    @Override
    public final void onReady() {
        adapter.scanner = new JunkScanController(activity.getApplicationContext(), Region.CHN);
        adapter.idle = false;
        adapter.startScans();
    }

    @Override
    public final void onError(int code) {
        adapter.onScanError(code);
    }
}
