/*
 * Holds a constant table of folder-name keywords; the private constructor keeps the class from
 * being instantiated.
 */
package wechat;

/**
 * WeChat media folder names. The deep scan labels each scanned folder with the first of these
 * found in its path; the labels become the tabs of the deep-clean screen.
 */
public final class WechatKeywords {

    /**
     * Order decides the label: a path containing both video and Download gets video, the earlier
     * entry.
     */
    public static final String[] KEYWORDS = {
            "image2",
            "video",
            "voice2",
            "WeiXin",
            "Download",
    };

    private WechatKeywords() {
    }
}
