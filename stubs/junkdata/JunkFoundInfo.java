// Stand-in for the junk-clean SDK: one piece of junk a scan task found.
package junkdata;

public class JunkFoundInfo {
    /** Categories, in the order of the app's junk groups. */
    public static final int CACHE = 0;
    public static final int LOG = 1;
    public static final int AD = 2;
    public static final int TMP = 3;
    public static final int APK = 4;

    public String title;
    public String path;
    public long size;
    public int type;

    public JunkFoundInfo(String title, String path, long size, int type) {
        this.title = title;
        this.path = path;
        this.size = size;
        this.type = type;
    }

    @Override
    public String toString() {
        return "JunkFoundInfo{title=" + title + ", path=" + path + ", size=" + size + ", type=" + type + "}";
    }
}
