/*
 * Static helpers for the local file system on Android: recursive deletion and listing, size lookup
 * and formatting, finding the storage root, audio duration, and a coarse file-type guess from the
 * name. The deletion helpers build on each other. deletePath picks deleteFile or deleteDirectory,
 * deleteDirectory recurses through itself and deleteFile, and deleteRecursive removes each entry
 * through deleteFileSafely. Most helpers turn missing paths and I/O errors into an empty result, 0
 * or false instead of throwing.
 */
package app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import app.scan.NonHiddenFileFilter;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class FileUtils {
    /********************************* 删除文件或者文件夹 start ***********************************/

    /**
     * 删除指定文件夹下所有文件
     *
     * @param path 文件夹完整绝对路径
     */
    public static boolean deleteDirectory(String path) {
        // A trailing separator is added so the same directory is reached whether or not the caller
        // ended the path with one.
        String newPath = path;
        if (!newPath.endsWith(File.separator))
            newPath = newPath + File.separator;

        File dirFile = new File(newPath);
        if (!dirFile.exists() || !dirFile.isDirectory())
            return false;

        // listFiles returns null when the directory cannot be read, and that case is reported as
        // failure.
        File[] files = dirFile.listFiles();
        if (files == null)
            return false;

        boolean flag = true; //删除完里面所有文件
        // Stops at the first entry that cannot be deleted, leaving the rest in place. Entries that
        // are neither a file nor a directory are skipped, and the final delete then fails because
        // the directory is not empty.
        for (File file : files) {
            if (file.isFile()) {
                flag = deleteFile(file.getAbsolutePath());
                if (!flag) break;
            } else if (file.isDirectory()) {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;

        //删除当前空目录
        return dirFile.delete();
    }

    /**
     * 删除文件或者文件夹
     *
     * @param path 文件完整绝对路径
     */
    public static boolean deletePath(String path) {
        File file = new File(path);

        // A missing path is logged and reported as false before any deletion is attempted.
        if (!file.exists()) {
            Log.e("--Method--", "删除文件失败:" + path + "不存在！");
            return false;
        }

        if (file.isFile()) {
            return deleteFile(path);
        } else {
            return deleteDirectory(path);
        }
    }

    public static boolean deleteFileSafely(File file) {
        if (file == null) {
            return false;
        }
        // The file is first renamed to a sibling named by the current time in milliseconds, and
        // that name is then deleted. If the rename fails, the temp path does not exist, so false
        // is returned and the original stays in place.
        String tempPath = file.getParent() + File.separator + System.currentTimeMillis();
        File temp = new File(tempPath);
        file.renameTo(temp);
        return temp.delete();
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // True only when the path exists, is a regular file and was deleted; a directory gives
        // false and is left untouched.
        return file.exists() && file.isFile() && file.delete();
    }

    public static void deleteRecursive(final File rootFile) {
        // Children are removed before their directory so it is empty when deleted. Results are
        // ignored, and a path that does not exist does nothing.
        if (rootFile.isFile()) {
            deleteFileSafely(rootFile);
        } else if (rootFile.isDirectory()) {
            final File[] files = rootFile.listFiles();
            if (files != null && files.length != 0) {
                for (final File file : files) {
                    deleteRecursive(file);
                }
            }
            deleteFileSafely(rootFile);
        }
    }
    /********************************* 删除文件或者文件夹 end ***********************************/


    /********************************* 遍历获取当前目录下子目录和文件 start ***********************************/
    /**
     * 递归文件文件夹
     *
     * @param dirPath dirPath
     */
    public static List<File> listFilesRecursive(String dirPath) {
        final List<File> files = new ArrayList<>();
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                return files;
            }
            // The filter applies at every level, so entries it rejects, directories included, are
            // neither returned nor descended into. Only files end up in the list.
            File[] file = dir.listFiles(NonHiddenFileFilter.FILTER_3);
            if (file != null && file.length > 0) {
                for (File children : file) {
                    if (children.isDirectory()) {
                        files.addAll(listFilesRecursive(children.getAbsolutePath()));
                    } else {
                        files.add(children);
                    }
                }
            }
        } catch (Exception ex) {
        }
        // A missing directory gives an empty list. An exception ends the walk, and whatever was
        // gathered so far is returned.
        return files;
    }

    /**
     * 遍历当前目录下所有的子目录
     *
     * @param srcPath 当前目录
     * @return List 所有子目录的list列表
     */
    public static List<String> listSubDirectories(String srcPath) {
        List<String> paths = new ArrayList<>();
        // Null or empty input gives an empty list.
        if (TextUtils.isEmpty(srcPath))
            return paths;

        try {
            File rootFile = new File(srcPath);
            if (!rootFile.exists()) {
                return paths;
            }

            File[] files = rootFile.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        String subPath = file.getAbsolutePath();
                        // Each directory is added before its own subdirectories. For example, a
                        // tree with root/a/b and root/c comes back as a, a/b, c, in the order
                        // listFiles yields them.
                        paths.add(subPath);
                        paths.addAll(listSubDirectories(subPath));
                    }
                }
            }
        } catch (Exception ex) {

        }
        return paths;
    }
    /********************************* 遍历获取当前目录下子目录和文件 end ***********************************/


    /********************************* 文件大小 start ***********************************/
    public static String getCacheRoot(Context context) {
        String sdDir;
        // Uses the app's external files directory when external storage is mounted and that
        // directory is available; otherwise uses the app's internal files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在
            File externalFilesDir = context.getExternalFilesDir(null);
            sdDir = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : context.getFilesDir().getAbsolutePath();//获取根目录
        } else {
            sdDir = context.getFilesDir().getAbsolutePath();//获取根目录
        }
        return sdDir;
    }

    //返回值：[大小，单位]
    public static String[] formatSize(long size) {
        long lowerUnitSize = 1024L;
        long factor = 100L;

        // Each step divides by 1024 with integer truncation. Examples: 500 gives [500, B]; 1536
        // gives [1, KB]; 5500000 bytes gives 5371 KB, then 5 MB, so [5.0, MB].
        if (size < lowerUnitSize) return new String[]{String.valueOf(size), "B"};
        size /= lowerUnitSize;

        if (size < lowerUnitSize)
            return new String[]{String.valueOf(size), "KB"};
        else {
            size /= lowerUnitSize;
            long scaled = size * factor;
            if (size < lowerUnitSize)
                return new String[]{String.valueOf(scaled / factor) + "."
                        + String.valueOf(scaled % factor), "MB"};
            // From 1024 MB up, hundredths of a GB are derived. Example: 1536 MB gives 153600 /
            // 1024 = 150, printed as 1.50 GB with two padded decimals.
            scaled = scaled / lowerUnitSize;
            return new String[]{String.valueOf(scaled / factor) + "."
                    + String.format(Locale.US, "%02d", scaled % factor), "GB"};
        }
    }

    /**
     * 获取文件大小
     *
     * @param file 单个文件
     */
    public static long getFileSize(File file) {
        long size = 0;
        FileChannel fc = null;
        try {
            // The size comes from a FileChannel on a new input stream. A missing path, a directory
            // or an IOException all leave 0, which callers cannot tell apart from an empty file.
            if (file.exists() && file.isFile()) {
                long fileS = 0;
                FileInputStream fis = new FileInputStream(file);
                fc = fis.getChannel();
                fileS = fc.size();
                size = fileS;
            } else {
                Log.e("getFileSize", "file doesn't exist or is not a file");
            }
        } catch (IOException e) {
            Log.e("getFileSize", e.getMessage());
        } finally {
            if (null != fc) {
                try {
                    fc.close();
                } catch (IOException e) {
                    Log.e("getFileSize", e.getMessage());
                }
            }
        }
        return size;
    }

    /**
     * 获取文件大小
     *
     * @param file 单个文件
     */
    public static String getFileSizeText(File file) {
        long size = 0;
        FileChannel fc = null;
        try {
            if (file.exists() && file.isFile()) {
                long fileS = 0;
                FileInputStream fis = new FileInputStream(file);
                fc = fis.getChannel();
                fileS = fc.size();
                size = fileS;
            } else {
                Log.e("getFileSize", "file doesn't exist or is not a file");
            }
        } catch (IOException e) {
            Log.e("getFileSize", e.getMessage());
        } finally {
            if (null != fc) {
                try {
                    fc.close();
                } catch (IOException e) {
                    Log.e("getFileSize", e.getMessage());
                }
            }
        }

        // Same lookup as getFileSize; a missing or unreadable file still passes 0 on to
        // CacheLogWriter.formatSize.
        return CacheLogWriter.formatSize(size);
    }

    /**
     * 递归的得到文件夹大小
     *
     * @param file 单个文件
     */
    public static long getDirectorySize(File file) {
        long size = 0;
        // A missing path gives 0. So does a plain file, because listFiles returns null for it.
        if (!file.exists()) {
            return size;
        }

        try {
            File[] children = file.listFiles();
            if (children == null)
                return size;

            for (File child : children) {
                // Directories recurse and every other entry adds its length. An exception stops
                // the sum and returns the part already added.
                size += child.isDirectory() ? getDirectorySize(child) : child.length();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return size;
    }
    /********************************* 文件大小 end ***********************************/

    public static String formatLastModified(File file) {
        // A new formatter is built on each call, using the default locale and time zone. A file
        // that does not exist has lastModified 0, which is formatted as the epoch in local time.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(file.lastModified());

        return dateFormatter.format(calendar.getTime());
    }

    public static String getStorageRoot(Context context) {
        File rootFile;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在

            // From API 29, the walk starts at the app's external files directory and climbs to
            // parent directories while the path still contains /Android. Example:
            // /storage/emulated/0/Android/data/x/files climbs to /storage/emulated/0. Below API
            // 29, the external files directory itself is returned.
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            rootFile = context.getExternalFilesDir("");
            if (currentapiVersion >= 29) {
                // 向上查找，直到离开 Android 目录
                do {
                    rootFile = rootFile.getParentFile();
                } while (rootFile.getAbsolutePath().contains("/Android"));
            }

        } else {
            // Without mounted external storage, the path from Environment.getRootDirectory is
            // returned.
            rootFile = Environment.getRootDirectory();//获取根目录
        }
        return rootFile.getPath();
    }

    public static int getAudioDuration(String filePath) {
        // prepare runs synchronously, so this blocks the calling thread while the source is
        // opened. The duration is read in milliseconds.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        return duration;
    }

    //返回值：0 图片，1 音频，2 视频，3 安装包，4 文档，5 amr 音频，-1 未知
    public static int getFileType(String filePath) {
        // Guesses from the name's extension only; file contents are never read. An unknown
        // extension yields null and therefore -1.
        String contentType = URLConnection.guessContentTypeFromName(filePath);
        if (contentType != null) {
            // Order matters: audio/amr returns 5 before the general audio case, which gives 1 for
            // types such as audio/mpeg. Text/plain, PDF, and sheet, document or presentation types
            // give 4.
            if (contentType.startsWith("image"))
                return 0;
            else if (contentType.startsWith("audio"))
                return contentType.contains("amr") ? 5 : 1;
            else if (contentType.startsWith("video"))
                return 2;
            else if (contentType.contains("vnd.android.package-archive"))
                return 3;
            else if (contentType.contains("sheet") ||
                    contentType.contains("document") ||
                    contentType.contains("presentation") || contentType.contains("pdf") || contentType.contains("text/plain")
            )
                return 4;
        }
        return -1;
    }
}
