/*
 * Walks storage to find folders over 100 MiB and, inside those folders, files of at least 10 MiB,
 * keeping the results in shared mutable fields. scanBigFolders recursively fills folderMap with
 * display-name-to-path entries. collectFolderFiles then walks each mapped path with
 * collectLargeFiles and stores a separate list per key in folderFiles. This class never assigns
 * folderMap or folderFiles, so a caller must create both maps before scanning, and must call
 * scanBigFolders before collectFolderFiles.
 */
package app.scan;

import android.text.TextUtils;
import android.util.Log;

import app.util.FileUtils;

import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public final class StorageScanner {
    public final String tag = StorageScanner.class.getSimpleName();

    /**
     * Maps display name to folder path. A second folder with the same name, such as another
     * "Camera", overwrites the earlier path.
     */
    public HashMap folderMap;
    /**
     * Maps each folderMap key to the list of large files found under that folder.
     */
    public HashMap folderFiles;
    /**
     * This is the list that collectLargeFiles appends to; collectFolderFiles replaces it before
     * walking each folder.
     */
    public ArrayList largeFiles;

    public final void scanBigFolders(File root) {
        String folderName;
        if (root != null) {
            if (root.exists()) {
                // listFiles returns null for a non-directory or an unreadable one, which ends the
                // walk there, so a regular file passed as root adds nothing.
                File[] children = root.listFiles(NonHiddenFileFilter.FILTER_0);
                if (children == null) {
                    return;
                }
                // The size covers the whole subtree at every level, so a parent and a big child
                // can both be added. Dividing by 1048576 truncates to whole MiB, so a folder needs
                // at least 101 MiB: 105,000,000 bytes gives 100 and is skipped.
                long folderSize = FileUtils.getDirectorySize(root);
                if (folderSize / 1048576 > 100) {
                    folderName = root.getName();
                    // Known folder names get fixed display keys, and these checks run before the
                    // system-name and DCIM exclusions.
                    if (TextUtils.equals(folderName, "com.tencent.mobileqq")) {
                        this.folderMap.put("QQ", root.getPath());
                    } else if (TextUtils.equals(folderName, "Camera")) {
                        this.folderMap.put("我的相册", root.getPath());
                    } else if (TextUtils.equals(folderName, "Download")) {
                        this.folderMap.put("Download", root.getPath());
                    } else if (folderSize / 1048576 > 100) {
                        // Any other big folder is keyed by its own name, except the system-like
                        // names and DCIM, which are left out.
                        if ((!isSystemDirName(folderName)) && !TextUtils.equals(folderName, "DCIM")) {
                            this.folderMap.put(folderName, root.getPath());
                        }
                    } else if (!isSystemDirName(folderName)) {
                        this.folderMap.put("其他", root.getPath());
                    }
                    Log.d(this.tag, "mapFolders.size: " + this.folderMap.size());
                    String[] res = FileUtils.formatSize(folderSize);
                    Log.d(this.tag, " 大文件夹: " + root.getName() + " 大文件夹大小: " + res[0] + res[1]);
                }

                for (File child : children) {
                    if (child.isDirectory()) {
                        // Any directory whose absolute path contains "Android/data" is skipped
                        // along with its whole subtree.
                        if (child.getAbsolutePath().contains("Android/data")) {
                            continue;
                        }
                        scanBigFolders(child);
                    }
                }
            }
        }
    }

    /**
     * Appends to whatever list largeFiles currently refers to, so the caller must set it first.
     */
    public final void collectLargeFiles(File root) {
        // root must be non-null; a path that does not exist simply returns.
        if (root.exists()) {
            File[] children = root.listFiles(HiddenFileFilter.INSTANCE);
            if (children == null) {
                return;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    if (child.getAbsolutePath().contains("Android/data")) {
                        continue;
                    }
                    collectLargeFiles(child);
                } else {
                    if (child.length() == 0L) {
                        continue;
                    }

                    long fileLength = child.length();
                    // Dividing by 1024 twice truncates, so a file must be at least 10,485,760
                    // bytes. One byte less gives 9, and the file is left out.
                    if (fileLength / 1024L / 1024L >= 10) { // 文件超过10M
                        LargeFileEntity info = new LargeFileEntity();
                        info.fileSize = fileLength; // 文件大小
                        info.file = child; // 文件
                        String filePath = child.getPath(); // 文件路径
                        info.fileName = child.getName(); // 文件名

                        info.filePath = filePath;
                        info.lastModifiedDate = FileUtils.formatLastModified(child);
                        // The MIME type is guessed from the file name only. An unknown extension
                        // gives null, which sets none of the picture, video, audio or other flags,
                        // although an .apk name still sets isApk.
                        String mimeType = URLConnection.guessContentTypeFromName(filePath);
                        // 处理各类文件类型
                        if (child.getName().endsWith(".apk")) { // apk文件
                            info.isApk = true;
                        }

                        if (!TextUtils.isEmpty(mimeType)) {
                            if (mimeType.startsWith("image")) { // 图片
                                info.isPicture = true;
                            } else if (mimeType.startsWith("video")) { // 视频
                                int duration = FileUtils.getAudioDuration(child.getPath());
                                // Duration is set only when the probe returns a positive value, so
                                // a failed probe leaves the entity's default.
                                if (duration > 0) info.duration = duration;
                                info.isVideo = true;
                            } else if (mimeType.startsWith("audio")) {
                                info.isAudio = true;
                            } else {
                                info.isOtherFile = true;
                            }
                        }

                        Log.d(this.tag, info.toString());
                        this.largeFiles.add(info);
                    }
                }
            }
        }
    }

    /**
     * This is an exact, case-sensitive match, so "android" is not excluded while "Android" is.
     */
    public final boolean isSystemDirName(String dirName) {
        return TextUtils.equals(dirName, "0") || TextUtils.equals(dirName, "Android") || TextUtils.equals(dirName, "data") || TextUtils.equals(dirName, "files");
    }

    /**
     * For each mapped folder, a new largeFiles list is created, filled and stored under the same
     * key, so each key owns its own list. Entries with a null path are skipped. Nested folders in
     * the map are walked separately, so a file under both appears in both lists.
     */
    public final void collectFolderFiles() {
        for (Object next : StorageScanner.this.folderMap.keySet()) {
            String folderPath = (String) StorageScanner.this.folderMap.get(next);
            if (folderPath != null) {
                Log.d(StorageScanner.this.tag, "key: " + next + " value: " + folderPath);
                StorageScanner.this.largeFiles = new ArrayList();
                StorageScanner.this.collectLargeFiles(new File(folderPath));
                folderFiles.put(next, largeFiles);
            }
        }
    }

    public interface ScanListener {
    }

    public static final class InstanceHolder {
        /**
         * Holder-class singleton: the JVM creates INSTANCE the first time InstanceHolder is
         * accessed.
         */
        public static final StorageScanner INSTANCE = new StorageScanner();
    }
}
