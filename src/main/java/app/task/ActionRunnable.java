/*
 * Runs one of several deferred actions, chosen by kind. Each case casts target to the class it
 * needs and then finishes screens, starts guide pages, sorts the scanned large-file groups,
 * deletes files, or shows a toast. Cases 6 and 5 work as a pair: 6 deletes a video file wherever
 * it runs, then posts 5 to the main thread to close the player with a "delete" result. Kind 12,
 * like any unknown kind, falls to the virus-result branch.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.apk.AppDeleteOutGuideActivity;
import com.dralarix.aier.beidou.ui.apk.AppOutGuideActivity;
import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinPresenter;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;
import com.dralarix.aier.beidou.ui.videocompress.VideoPlayActivity;
import com.dralarix.aier.beidou.ui.virus.VirusActivity;
import com.dralarix.aier.beidou.ui.virus.VirusResultActivity;

import java.util.List;
import java.util.Map;

import app.dispatch.DispatchTask;
import app.scan.LargeFileSorter;
import app.scan.LargePhotoDeleteListener;
import app.scan.LargeVideoDeleteListener;
import app.scan.StorageScanner;
import app.util.FileUtils;
import app.util.ToastUtil;
import thread.ThreadUtils;

/**
 * Runs one of several deferred actions on {@code target}, chosen by {@code kind}. A target of the
 * wrong class throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((AppDeleteOutGuideActivity) target).finish();
                return;
            case 3:
                ((AppOutGuideActivity) target).finish();
                return;
            case 4: {
                LargeFileSorter sorter = (LargeFileSorter) target;
                // The folder groups found by the home page's storage scan, each sorted with code 4
                // (by type) before the tabs are built from them.
                Map<Object, List<LargeFileEntity>> folderFiles = StorageScanner.InstanceHolder.INSTANCE.folderFiles;
                // Even a null map is still handed to the UI task, so the tabs are built either
                // way.
                if (folderFiles != null) {
                    for (List<LargeFileEntity> files : folderFiles.values()) {
                        sorter.sortFiles(files, 4);
                    }
                }
                // The tabs are built on the main thread with the sorter and the sorted groups,
                // through DispatchTask kind 7.
                ThreadUtils.runOnUiThread(new DispatchTask(sorter, folderFiles, 7));
                return;
            }
            case 5: {
                // The deleted photo or video is reported to the list with the "delete" extra.
                Activity activity = target instanceof LargePhotoDeleteListener
                        ? ((LargePhotoDeleteListener) target).activity : ((LargeVideoDeleteListener) target).activity;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("delete", true);
                intent.putExtras(bundle);
                // Result code 1 with delete=true lets the list screen, which started this page
                // with request 1, remove the clicked file.
                activity.setResult(1, intent);
                activity.finish();
                return;
            }
            case 6: {
                LargeVideoDeleteListener listener = (LargeVideoDeleteListener) target;
                // Only a successful delete closes the player with a result, as for photos.
                if (FileUtils.deleteFileSafely(listener.activity.fileEntity.file)) {
                    ThreadUtils.runOnUiThread(new ActionRunnable(listener, 5));
                }
                return;
            }
            case 7: {
                PictureRecycleBinPresenter presenter = (PictureRecycleBinPresenter) target;
                // A toast only; the recycle-bin list itself is not touched here.
                ToastUtil.show(presenter.activity.getString(R.string.picture_reply_success), 0);
                return;
            }
            case 10: {
                // Shown over the app settings page opened just before, to guide the user to the
                // permission switch.
                // The permission page has already finished, so the application context starts it.
                PermitsActivity activity = (PermitsActivity) target;
                Intent intent = new Intent(activity.getApplicationContext(), AppDeleteOutGuideActivity.class);
                // NEW_TASK is required when an activity is started from the application context
                // rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.getApplicationContext().startActivity(intent);
                return;
            }
            case 11:
                // The result of the delete is not used, and the activity stays open.
                FileUtils.deleteFileSafely(((VideoPlayActivity) target).videoBean.file);
                return;
            // Kind 12 and any other value: the virus clean animation has ended.
            default: {
                VirusActivity activity = (VirusActivity) target;
                activity.startActivity(new Intent(activity, VirusResultActivity.class));
                activity.finish();
            }
        }
    }
}
