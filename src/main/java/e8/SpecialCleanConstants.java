/*
 * Holds only static package and path tables. Paths have no leading slash and are joined to a root,
 * as SpecialCleanPresenter.scanSize does with new File(rootPath, path).
 */
package e8;

/**
 * Messenger packages and the folders the special clean scans, relative to external storage.
 */
public final class SpecialCleanConstants {

    /**
     * WeChat first, then QQ; SpecialCleanActivity picks one by its type.
     */
    public static final String[] PACKAGE_NAMES = {
            "com.tencent.mm",
            "com.tencent.mobileqq",
    };

    /**
     * Cache and log folders of the first package; the second has its own list of the same shape
     * below.
     */
    public static final String[] WECHAT_CACHE_PATHS = {
            "tencent/MicroMsg/xlog",
            "tencent/MicroMsg/crash",
            "tencent/MicroMsg/CheckResUpdate",
            "Android/data/com.tencent.mm/cache",
    };

    /**
     * Four folders, the last one under Android/data of the second package.
     */
    public static final String[] QQ_CACHE_PATHS = {
            "tencent/MobileQQ/log",
            "tencent/MobileQQ/thumb",
            "tencent/MobileQQ/diskcache",
            "Android/data/com.tencent.mobileqq/cache",
    };

    /**
     * WeChat's cached files: web pages, mini-program packages and downloads it keeps for reuse.
     */
    public static final String[] CACHE_FILE_PATHS = {
            "tencent/MicroMsg/wxcache",
            "tencent/MicroMsg/wxanewfiles",
            "tencent/MicroMsg/wxafiles",
    };

    /**
     * Other WeChat leftovers: ad landing pages, game resources and old upgrade packages.
     */
    public static final String[] OTHER_PATHS = {
            "tencent/MicroMsg/sns_ad_landingpages",
            "tencent/MicroMsg/Game",
            "tencent/MicroMsg/WebviewCache",
    };

    /**
     * Private, so the class is never instantiated and its tables are reached only statically.
     */
    private SpecialCleanConstants() {
    }
}
