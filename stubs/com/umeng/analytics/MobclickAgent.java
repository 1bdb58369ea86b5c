// Stand-in for the Umeng analytics agent: keeps the page collection mode, collects and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static PageMode pageMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /**
     * Called before the app kills its own process; there is nothing left to flush.
     */
    public static void onKillProcess(Context context) {
        pageMode = null;
    }
}
