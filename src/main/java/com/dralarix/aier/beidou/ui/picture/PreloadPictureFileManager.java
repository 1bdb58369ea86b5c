/*
 * Walks storage directories recursively, sorts image and video files into SecondPreviewNode lists,
 * and then turns those lists into grouped display nodes. scanMediaDirectory fills the large-file,
 * video and all-image lists; scanImageDirectory fills the album and screenshot lists. Each scan
 * registers its non-empty lists in groupedItems under a title from groupTitles. buildGroupedNodes
 * then makes one RootTitleNode per registered group, holding a few preview nodes and a
 * RootFooterNode, and totals the bytes in totalSize. No list is cleared here, so scanning a
 * directory twice adds its files twice.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.text.TextUtils;
import android.util.Log;

import com.dralarix.aier.beidou.ui.picture.node.RootFooterNode;
import com.dralarix.aier.beidou.ui.picture.node.RootTitleNode;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

import app.util.FileUtils;
import app.util.Logger;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *预加载图片和视频文件分组
 *
 **/
public final class PreloadPictureFileManager {
    public final String tag = PreloadPictureFileManager.class.getSimpleName();

    public static final class SingletonHolder {
        /**
         * Holder idiom: the JVM creates INSTANCE once, when SingletonHolder is first initialized;
         * the public constructor still allows other instances.
         */
        public static final PreloadPictureFileManager INSTANCE = new PreloadPictureFileManager();
    }

    public interface Callback {}

    /**
     *分组标题与对应的文件列表
     * */
    public HashMap<String, List<BaseNode>> groupedItems = new HashMap<String, List<BaseNode>>();

    /**
     *相册图片和视频列表
     * */
    public ArrayList<BaseNode> imageNodes = new ArrayList<BaseNode>();

    /**
     *大于10M的图片视频列表
     * */
    public ArrayList<BaseNode> largeFileNodes = new ArrayList<BaseNode>();

    /**
     *视频列表
     * */
    public ArrayList<BaseNode> videoNodes = new ArrayList<BaseNode>();

    /**
     *手机截图列表
     * */
    public ArrayList<BaseNode> screenshotNodes = new ArrayList<BaseNode>();

    /**
     *全部图片列表
     * */
    public ArrayList<BaseNode> allImageNodes = new ArrayList<BaseNode>();

    public ArrayList<BaseNode> cachedList;


    /**
     * Depth-first: subdirectories are recursed into inside the loop, and every call, each
     * recursive one included, re-puts the same list objects into groupedItems at its end, so
     * repeated puts leave one entry per key.
     */
    public final void scanMediaDirectory(File rootDir) {
        if (null == rootDir || !rootDir.exists()) {
            return;
        }

        File[] files = rootDir.listFiles(NonHiddenFileFilter.DEFAULT_FILTER);
        if (null == files) {
            return;
        }

        long size = FileUtils.getDirectorySize(rootDir);
        // A subtree whose files total zero bytes, such as a folder of empty files, is skipped
        // without looking at its entries.
        if (0 == size) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                if (file.getAbsolutePath().contains("Android/data")) {
                    continue;
                }

                this.scanMediaDirectory(file);
                continue;
            }

            String filePath = file.getPath();

            // The type is guessed from the file name only, so a name with no known extension
            // yields null and the file is ignored.
            String fileMimeType = URLConnection.guessContentTypeFromName(filePath);
            if (TextUtils.isEmpty(fileMimeType)) {
                continue;
            }

            Log.d(tag, "fileMimeType: " + fileMimeType + "path: " + filePath);

            long lastSize = file.length();

            String fileName = file.getName();
            if (fileMimeType.startsWith("image")) {
                /** 1-所有大于10M的图片*/
                SecondPreviewNode node = new SecondPreviewNode();
                // lastModified receives the byte length and mimeType the result of
                // formatLastModified; later size sums read lastModified as bytes.
                node.lastModified = lastSize;
                node.file = file;
                node.title = fileName;
                node.path = filePath;
                node.mimeType = FileUtils.formatLastModified(file);

                node.selected = true;
                // Whole-MiB integer division: 10,485,760 bytes gives 10 and counts as large, while
                // 10,485,759 bytes gives 9 and does not.
                if (lastSize / 1024 / 1024 >= 10) {
                    Logger.debug(tag, "LARGER_image: " + fileName);

                    // The same node object goes into largeFileNodes and allImageNodes, so a flag
                    // set on it shows in both lists.
                    largeFileNodes.add(node);
                }

                Log.d(tag, "All_image: " + fileName);
                /** 2-所有图片列表*/
                allImageNodes.add(node);
            }

            // This is a separate check rather than an else, but no type starts with both image and
            // video, so each file enters at most one branch.
            if (fileMimeType.startsWith("video")) {
                Log.d(tag, "VIDEO: " + fileName);

                /** 所有视频列表*/
                SecondPreviewNode node = new SecondPreviewNode();
                node.lastModified = lastSize;
                node.file = file;
                node.title = fileName;
                node.path = filePath;
                node.isVideo = true;
                node.mimeType = FileUtils.formatLastModified(file);
                int duration = FileUtils.getAudioDuration(file.getPath());
                if (duration > 0) {
                    node.rotation = duration;
                }

                videoNodes.add(node);

                if(lastSize/1024/1024 >= 10) {
                    Log.d(tag, "LARGER_video: " + fileName);
                    largeFileNodes.add(node);
                }
            }
        }

        /**获取1-所有大于10M的图片视频*/
        if(largeFileNodes.size() > 0) {
            groupedItems.put(groupTitles.get(1), largeFileNodes);
        }

        /** 4-所有视频*/
        if (videoNodes.size() > 0) {
            groupedItems.put(groupTitles.get(3), videoNodes);
        }
    }

    public PreloadPictureFileManager() {
        new ArrayList<>();
    }

    /**
     *分组标题
     * */
    public List<String> groupTitles = new ArrayList<String>() {
        {
            // Index order is relied on: the scanners use indexes 1 to 4 as groupedItems keys, and
            // index 0 is not used in this class.
            add("相似图片");

            add("过大的图片视频"); //所有文件中搜索文件，大于10m

            add("我的相册");

            add("我的视频"); //所有文件中找到video/视频

            add("手机截图");//文件名以screen开头的图片
        }
    };

    /**
     *每组预览的图片个数上限
     * */
    public int previewLimit = 4;

    /**
     * Reset by each buildGroupedNodes call and recomputed as the byte sum of all registered
     * groups.
     */
    public long totalSize = 0;

    /**
     * Copies the SecondPreviewNodes among the first count entries, then appends previewLimit -
     * count + 1 empty placeholders because the second loop is inclusive; count 2 with limit 4
     * gives 2 real nodes and 3 blanks, 5 in all.
     */
    public final void fillPreviewNodes(int count, List<BaseNode> sg, List<BaseNode> group) {
        for (int i = 0; i < count; i++) {
            BaseNode node = sg.get(i);
            if (node instanceof SecondPreviewNode) {
                group.add(node);
            }
        }

        for (int i = 0; i <= (previewLimit - count); i++) {
            SecondPreviewNode r = new SecondPreviewNode();
            group.add(r);
        }
    }

    public final List<BaseNode> buildGroupedNodes() {
        ArrayList<BaseNode> nodeList = new ArrayList<>();
        totalSize = 0;

        // HashMap gives no title order, so the order of groups in the result is unspecified; a
        // null or empty group ends the whole loop and drops any groups after it.
        for (String type : groupedItems.keySet()) {
            List<BaseNode> sg = groupedItems.get(type);
            if (null == sg || sg.size() == 0) {
                break;
            }

            List<BaseNode> group = new ArrayList<BaseNode>();

            int count = sg.size();
            // Above the limit the inclusive bound takes previewLimit + 1 nodes; 12 nodes yield the
            // first 5 with no placeholders, matching the 5 entries fillPreviewNodes gives smaller
            // groups.
            if (count > previewLimit) {
                for (int i = 0 ; i < count && i <= previewLimit; i++) {
                    BaseNode node = sg.get(i);
                    if (node instanceof SecondPreviewNode) {
                        group.add(node);
                    }
                }
            } else {
                switch (count) {
                    case 1:
                        fillPreviewNodes(1, sg, group);
                        break;
                    case 2:
                        fillPreviewNodes(2, sg, group);
                        break;
                    case 3:
                        fillPreviewNodes(3, sg, group);
                        break;
                    case 4:
                        fillPreviewNodes(4, sg, group);
                        break;
                    default:
                        break;
                }
            }

            // The size covers every node in the group, not just the previews: 12 files of 1 MB
            // give 12 MB for the title.
            long lastSize = 0;
            for (BaseNode node : sg) {
                if (node instanceof SecondPreviewNode) {
                    lastSize += ((SecondPreviewNode) node).lastModified;
                }
            }

            totalSize += lastSize;

            String[] fSize = FileUtils.formatSize(lastSize);
            String f = fSize[0] + fSize[1];

            RootFooterNode footerNode = new RootFooterNode(type);
            group.add(footerNode);
            nodeList.add(new RootTitleNode(type, f, group));
        }

        return nodeList;
    }

    /**
     * Same walk and skips as scanMediaDirectory, but with a different filter, and it feeds the
     * album and screenshot lists instead.
     */
    public final void scanImageDirectory(File rootDir) {
        if (null == rootDir || !rootDir.exists()) {
            return;
        }

        File[] files = rootDir.listFiles(app.scan.NonHiddenFileFilter.FILTER_0);
        if (null == files) {
            return;
        }

        long size = FileUtils.getDirectorySize(rootDir);
        if (0 == size) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                if (file.getAbsolutePath().contains("Android/data")) {
                    continue;
                }

                this.scanImageDirectory(file);
                continue;
            }

            String filePath = file.getPath();

            String fileMimeType = URLConnection.guessContentTypeFromName(filePath);
            if (TextUtils.isEmpty(fileMimeType)) {
                continue;
            }

            Log.d(tag, "fileMimeType: " + fileMimeType + "path: " + filePath);

            String fileName = file.getName();

            Log.d(tag, "DIRECTORY_DC_IM: " + fileName);

            SecondPreviewNode node = new SecondPreviewNode();
            node.lastModified = file.length();
            node.file = file;
            node.title = fileName;
            node.path = filePath;
            node.mimeType = FileUtils.formatLastModified(file);

            // Lowercasing makes the prefix check case-insensitive, so Screenshot_1.png and
            // SCREEN.JPG both match.
            boolean starts = fileName.toLowerCase().toString().startsWith("screen");

            if (fileMimeType.startsWith("image")) {

                /** 2-相册图片列表*/
                node.selected = true;
                imageNodes.add(node);

                // A screenshot is the same object as its album entry, so a flag set on it shows in
                // both groups.
                if (!TextUtils.isEmpty(fileName) && starts) {
                    Log.d(tag, "SCREEN_SHOTS_image: " + fileName);
                    screenshotNodes.add(node);
                    Log.d(tag, "screen : " + fileName);
                }
            }

            // Videos join the album list with isVideo set, but they are never screenshots, and
            // their selected flag is not set here.
            if (fileMimeType.startsWith("video")) {

                int duration = FileUtils.getAudioDuration(file.getPath());
                if (duration > 0) {
                    node.rotation = duration;
                }

                node.isVideo = true;
                imageNodes.add(node);
            }
        }

        /** 3-相册图片*/
        if (imageNodes.size() > 0) {
            groupedItems.put(groupTitles.get(2), imageNodes);
        }

        /** 5-截图图片*/
        if (screenshotNodes.size() > 0) {
            groupedItems.put(groupTitles.get(4), screenshotNodes);
        }
    }
}
