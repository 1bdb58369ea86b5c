package app.junk;

import android.app.Activity;

import app.junk.scan.JunkScanListener;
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
}
