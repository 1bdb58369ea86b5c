/*
 * Holds two parallel arrays, tab name i matching folder i, and the list of tab names the screen
 * shows. The pager and the tab strategy both read visibleTabs, so its order is the tab order.
 */
package downloads;

import com.google.common.reflect.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The download folders the cleaner knows: one tab each, its folder relative to external storage.
 * The first tab is always shown, the others only when their folder exists.
 */
public final class DownloadCleanPresenter extends j_2 {

    /**
     * Must match dirPaths in length and order, because a page finds its folder by the index of its
     * name here.
     */
    public static final String[] tabNames = {"全部下载", "微信", "QQ", "UC浏览器", "QQ浏览器", "百度网盘"};

    public static final String[] dirPaths = {"/Download", "/Download/WeiXin",
            "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv", "/UCDownloads", "/QQBrowser", "/BaiduNetdisk"};

    public final DownloadCleanView view;

    public final List<String> visibleTabs = new ArrayList<>();

    public DownloadCleanPresenter(DownloadCleanView view) {
        super(1);
        this.view = view;
    }
}
