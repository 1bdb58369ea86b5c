/*
 * Presenter whose isAllowed returns the scanner's usage-stats permission check for the given
 * context.
 */
package app.apkmanager;

import android.content.Context;

public final class ItemTypeToken extends com.google.common.reflect.j_2 {
    public ItemTypeToken() {
        super(1);
    }

    public final boolean isAllowed(Context ctx) {
        return ApkScanner.ApkScannerHolder.INSTANCE.hasUsageStatsPermission(ctx);
    }
}
