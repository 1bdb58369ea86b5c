/*
 * Presenter for UninstallFragment whose single query hands the usage-access check to the shared
 * ApkScanner instance.
 */
package app.apkmanager;

import android.content.Context;

public final class UninstallTypeToken extends com.google.common.reflect.j_2 {
    public UninstallFragment fragment;

    public UninstallTypeToken(UninstallFragment f) {
        super(1);
        this.fragment = f;
    }

    public boolean hasUsageAccess(Context context) {
        return ApkScanner.ApkScannerHolder.INSTANCE.hasUsageStatsPermission(context);
    }
}
