/*
 * Walks a directory tree, hashes every non-empty file with MD5 and groups files with the same
 * digest into DuplicateFather entries in one shared list. scanDirectory fills duplicateGroups
 * recursively. publishResult then hands that same list to the DuplicateFileActivity reached
 * through resultCallback and switches its screen from the scanning view to the content view.
 * preScan only sets a flag and queues a background task. A single instance is shared through
 * InstanceHolder, so groups from every scan call collect in the same list.
 */
package com.dralarix.aier.beidou.ui.duplicate;

import android.view.View;

import app.task.PostedRunnable;

import app.scan.NonHiddenFileFilter;
import base.BaseActivity;
import thread.ThreadUtils2;
import app.util.FileUtils;
import app.util.Logger;

import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateChild;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;

import databinding.ActivityDuplicateFileBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DuplicateScanner {

    public final String tag = DuplicateScanner.class.getSimpleName();

    public boolean preScanned;

    /**
     * Must be a DuplicateResultCallback, because publishResult casts it to that type to reach the
     * activity.
     */
    public DuplicateSorter.ScanResultCallback resultCallback;

    public volatile boolean scanning;

    /**
     * Copy-on-write, so the group loop in scanDirectory iterates a snapshot and an add from
     * another thread does not throw ConcurrentModificationException.
     */
    public List<DuplicateFather> duplicateGroups = new CopyOnWriteArrayList<>();

    /**
     * The JVM initialises this holder on first access, so INSTANCE is created lazily and only
     * once.
     */
    public static final class InstanceHolder {
        public static final DuplicateScanner INSTANCE = new DuplicateScanner();
    }

    public final void publishResult() {
        List<DuplicateFather> groups = duplicateGroups;
        DuplicateResultCallback callback = (DuplicateResultCallback) resultCallback;
        BaseActivity host = callback.activity;
        // With a dead host or no groups nothing changes, and the scanning view stays on screen.
        if (host.isAlive() && groups.size() >= 1) {
            ((ActivityDuplicateFileBinding) callback.activity.binding).duplicateContent.setVisibility(View.VISIBLE);
            ((ActivityDuplicateFileBinding) callback.activity.binding).duplicateScanning.setVisibility(View.GONE);
            callback.activity.scanning = false;
            DuplicateFileActivity activity = callback.activity;
            activity.duplicateList = groups;
            activity.refreshList();
        }
    }

    public final void scanDirectory(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Only the last name segment is tested, so a directory whose own name contains one of the
        // three substrings is skipped together with its whole subtree.
        String path = file.getName();
        boolean flag =
                path.contains("com.tencent.mobileqq") || path.contains("com.tencent.mm")
                        || path.contains("Download");
        if (flag) {
            return;
        }
        // Trees that FileUtils reports as size zero are skipped before they are listed.
        if (FileUtils.getDirectorySize(file) == 0) {
            return;
        }
        // listFiles returns null on an I/O error or when the path is not a directory, hence the
        // check below.
        File[] files = file.listFiles(NonHiddenFileFilter.FILTER_0);

        if (files == null) {
            return;
        }

        files:
        for (File item : files) {
            if (item.isDirectory()) {
                scanDirectory(item);
            } else {
                long fileLen = item.length();

                if (fileLen == 0) {
                    continue;
                }

                String md5 = null;

                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(item);
                    // The whole file is mapped read-only and fed to the digest in one update; any
                    // failure, including a file too large to map into one buffer, ends in the
                    // catch with md5 still null.
                    MappedByteBuffer map = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, item.length());
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(map);
                    // Signum 1 keeps the value positive; toString(16) drops leading zeros, but
                    // equal digests still give equal strings, which is all the grouping compares.
                    md5 = new BigInteger(1, md.digest()).toString(16);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A file whose hash could not be computed cannot be grouped
                if (md5 == null) {
                    continue;
                }

                DuplicateChild child;

                // Linear search over all groups: the first group with the same digest takes the
                // file, and the labelled continue moves on to the next file.
                for (DuplicateFather father : duplicateGroups) {
                    String md5_father = father.md5;
                    if (md5.equals(md5_father)) {
                        child = new DuplicateChild();
                        child.file = item;
                        child.path = item.getPath();
                        child.size = fileLen;
                        child.detail = FileUtils.formatLastModified(item);
                        father.children.add(child);
                        continue files;
                    }
                }

                // No group matched, so the file starts a new group and gives it its name and date;
                // a group holding only one file is kept as well.
                DuplicateFather father = new DuplicateFather();
                child = new DuplicateChild();
                child.file = item;
                child.path = item.getPath();
                child.size = fileLen;
                child.detail = FileUtils.formatLastModified(item);
                father.md5 = md5;
                father.name = item.getName();
                father.children.add(child);
                father.detail = FileUtils.formatLastModified(item);
                duplicateGroups.add(father);
            }
        }
    }

    public final void preScan() {
        Logger.debug(tag, "preScan ");
        preScanned = true;

        ThreadUtils2.execute(new PostedRunnable(this, 11));
    }
}
