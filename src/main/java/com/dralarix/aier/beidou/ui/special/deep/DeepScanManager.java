/*
 * Finds chat media files on external storage, stores each one in the database and groups them by
 * category into title nodes for the deep-clean screen. scan clears the kept nodes and all stored
 * rows, picks the account folder with findUserDir, then runs scanMedia once per entry of
 * CATEGORY_TYPES. scanMedia lists the media folders, inserts every matching file and builds a
 * TitleNode whose previews come from fillPreviews. The shared instance keeps the finished nodes
 * and the loaded flag for screens that open later, and passes the list to whichever callback is
 * registered when the scan ends.
 */
package com.dralarix.aier.beidou.ui.special.deep;

import android.content.Context;
import android.os.Environment;

import com.chad.library.adapter.base.entity.node.BaseNode;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.AppDatabase;

import app.util.FileUtils;

import wechat.WechatKeywords;

import deepclean.DescriptionNode;

import dbprovider.DatabaseProvider;

import entity.WechatDeepItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import thread.ThreadUtils;

public final class DeepScanManager {
    /**
     * False only while scan runs; it starts true, so a screen opened before any scan treats the
     * work as finished with no groups.
     */
    public boolean loaded = true;
    /**
     * One TitleNode per category that had at least one file, in CATEGORY_TYPES order; the callback
     * receives this same list object.
     */
    public final ArrayList nodes = new ArrayList();
    public ScanCallback callback;

    public static final Integer[] CATEGORY_TYPES = {
            0,
            1,
            2,
            5,
    };

    public String userDirName;
    public AppDatabase database;

    public static DeepScanManager instance;

    /**
     * Created lazily under the class lock so that concurrent first calls share one manager; the
     * context is used only to look up the database and is not kept here.
     */
    public static synchronized DeepScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeepScanManager(context);
        }
        return instance;
    }

    public interface ScanCallback {
        void onScanFinished(List<BaseNode> data);
    }


    public DeepScanManager(Context context) {
        if (database == null) {
            database = DatabaseProvider.getInstance().getDatabase(context);
        }
    }

    /**
     * Scans the WeChat media folders for every category, replacing the stored results. The screen
     * registered as callback gets the groups on the main thread when the scan ends.
     */
    public final void scan(Context context) {
        // Set before any work, so a screen opening mid-scan shows progress instead of partial
        // groups.
        loaded = false;
        nodes.clear();
        // Old rows are dropped so that countByType in fillPreviews counts only this scan.
        database.wechatDeepDao().deleteAll();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A null result is turned into the text null when String.format fills the %s paths.
        userDirName = findUserDir(new File(root, "tencent/MicroMsg"));
        // The first three entries get the account folder in scanMedia; the last two are shared
        // folders and are used unchanged.
        String[] mediaDirs = {
                root + "/tencent/MicroMsg/%s/image2",
                root + "/tencent/MicroMsg/%s/video",
                root + "/tencent/MicroMsg/%s/voice2",
                root + "/tencent/MicroMsg/WeiXin",
                root + "/tencent/MicroMsg/Download",
        };
        for (Integer category : CATEGORY_TYPES) {
            scanMedia(context, mediaDirs, category);
        }
        loaded = true;
        ThreadUtils.runOnUiThread(() -> {
            if (callback != null) {
                callback.onScanFinished(nodes);
            }
        });
    }

    /**
     * WeChat keeps each account's media in a folder named by a 32-digit hex hash; the most
     * recently changed one is the account in use. Null when there is none.
     */
    public static String findUserDir(File microMsg) {
        // Only folders named by exactly 32 lowercase hex characters qualify; listFiles returns
        // null when MicroMsg is missing or unreadable, which the check below handles.
        File[] dirs = microMsg.listFiles(file -> file.isDirectory() && file.getName().matches("[0-9a-f]{32}"));
        File latest = null;
        if (dirs != null) {
            for (File dir : dirs) {
                if (latest == null || dir.lastModified() > latest.lastModified()) {
                    latest = dir;
                }
            }
        }
        return latest == null ? null : latest.getName();
    }

    // Adds five preview entries to the node, padding with placeholders when there are fewer files
    public final void fillPreviews(TitleNode node, List<String> filePaths) {
        // scanMedia inserts all of this category's rows before calling here, so the count is the
        // category's full file total, not only the previews.
        int fileCountByCategory = database.wechatDeepDao().countByType(node.type);
        String filePath;
        // Always adds five entries, the grid's span count; with three paths, indices 0 to 2 become
        // real files and 3 and 4 become placeholders.
        for (int i = 0; i < 5; i++) {
            PreviewNode previewNode;
            try {
                filePath = filePaths.get(i);
                File file = new File(filePath);
                previewNode = new PreviewNode();
                previewNode.fileName = file.getName();
                previewNode.fileSize = FileUtils.getFileSizeText(file);
                previewNode.filePath = filePath;
                previewNode.category = node.type;
                previewNode.fileCount = fileCountByCategory;
                previewNode.isLast = i == 4;
                previewNode.placeholder = false;
            } catch (IndexOutOfBoundsException e) {
                previewNode = new PreviewNode("", "", "", 0, 0, false, true);
            }
            node.addChild(previewNode);
        }
    }

    // Stores the files of the given category found in the directories and adds a title node for them
    public final void scanMedia(Context context, String[] mediaDirs, int category) {
        String filePath;

        List<String> labels = new ArrayList<>();
        List<String> mediaPaths = new ArrayList<>();
        long fileSize = 0;

        for (String dirPath : mediaDirs) {
            // Uses the folder name from the last findUserDir call, so this depends on scan having
            // set userDirName first.
            dirPath = dirPath.contains("%s") ? String.format(dirPath, userDirName) : dirPath;
            ArrayList<File> files = (ArrayList) FileUtils.listFilesRecursive(dirPath);
            if (files.size() == 0) {
                continue;
            }
            String[] keywords = WechatKeywords.KEYWORDS;
            String nodeLabel = "";
            // The label is the first keyword, upper-cased, that appears as a whole word in the
            // path, or empty if none does; the keyword goes into the pattern unescaped.
            for (String keyword : keywords) {
                if (dirPath.matches(".*\\b" + keyword + "\\b.*")) {
                    nodeLabel = keyword.toUpperCase();
                    break;
                }
            }
            boolean dirMatched = false;
            for (File file : files) {
                filePath = file.getAbsolutePath();

                if (FileUtils.getFileType(filePath) != category) {
                    continue;
                }
                dirMatched = true;
                database.wechatDeepDao().insert(new WechatDeepItem(category, FileUtils.getFileSize(file), nodeLabel, filePath, false));

                // Keeps the earliest paths in folder order; fillPreviews reads only the first
                // five.
                if (mediaPaths.size() <= 5) {
                    mediaPaths.add(filePath);
                }
                // Sums every matching file, not only the previews; for example, files of 2 MB and
                // 3 MB give 5 MB.
                fileSize += FileUtils.getFileSize(file);

            }
            // A directory adds its label only when a file of the category was found in it.
            if (dirMatched) {
                // Two folders with the same keyword, or with none, add the same label twice,
                // including the empty one.
                labels.add(nodeLabel);
            }
        }
        // only generate a node if there is a file
        if (mediaPaths.size() == 0) {
            return;
        }
        // create node
        TitleNode node = new TitleNode();
        node.labels = labels;
        node.totalSize = fileSize;

        switch (category) {
            case 0:
                // Images
                node.type = 0;
                node.title = context.getString(R.string.sp_clean_wechat_img);
                node.description = context.getString(R.string.sp_clean_wechat_img_des);
                break;
            case 1:
                // Audio
                node.type = 1;
                node.title = context.getString(R.string.sp_clean_wechat_audio);
                node.description = context.getString(R.string.sp_clean_wechat_audio_des);
                break;
            case 2:
                // Video
                node.type = 2;
                node.title = context.getString(R.string.sp_clean_wechat_video);
                node.description = context.getString(R.string.sp_clean_wechat_video_des);
                break;
            case 5:
                // Voice
                node.type = 5;
                node.title = context.getString(R.string.sp_clean_wechat_voice);
                node.description = context.getString(R.string.sp_clean_wechat_voice_des);
                break;
        }
        // Previews go in first, so the description is always the last child of a group.
        fillPreviews(node, mediaPaths);
        node.addChild(new DescriptionNode(context.getString(R.string.sp_clean_wechat_item_des)));
        nodes.add(node);
    }
}
