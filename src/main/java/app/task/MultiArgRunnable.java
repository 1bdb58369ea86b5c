package app.task;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import androidx.room.RoomDatabase;

import app.apkmanager.ApkScanner;
import app.ui.deepclean.DeepCleanFragment;
import app.http.HttpConfig;
import app.http.HttpLogger;
import task.BackgroundTask;
import app.request.HttpRequest;
import app.scan.LargeFileFragment;
import app.scan.LargeFileTypeHelper;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;
import com.dralarix.aier.beidou.ui.junk.JunkCleanActivity;
import com.dralarix.aier.beidou.ui.picture.PictureDetailTypeToken;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinPresenter;
import com.dralarix.aier.beidou.ui.videocompress.VideoListListener;
import com.dralarix.aier.beidou.ui.videocompress.VideoScanner;

import databinding.JunkCleanBinding;

import thread.ThreadUtils2;
import thread.ThreadUtils;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several deferred actions on {@code target} with {@code argument}, chosen by {@code type}.
 */
public final class MultiArgRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Dispatches on type. Every value other than 0 to 15 falls to the default branch and is
     * treated as a video scan.
     */
    @Override
    public final void run() {
        switch (type) {
            case 0:
                Collections.emptyList();
                return;
            case 1:
                /* Library internals; the real library does this itself.
                final com.google.android.exoplayer2.l_2 player = (com.google.android.exoplayer2.l_2) target;
                final com.google.android.exoplayer2.x_2 message = (com.google.android.exoplayer2.x_2) argument;
                Objects.requireNonNull(player);
                try {
                    player.b(message);
                */
                    return;
                    // Rethrows as an unchecked exception so the failure reaches the thread running
                    // this task instead of ending at the log call.
            case 2:
                Exception audioError = (Exception) argument;
                /* Library internals; the real library does this itself.
                com.google.android.exoplayer2.audio.a_2 audioListener = audioDispatcher.b;
                int audioUtilValue = z4.a0_2.a;
                audioListener.n(audioError);
                */
                return;
            case 3:
                /* Library internals; the real library does this itself.
                DefaultDrmSessionManager.d_2 sessionReference = (DefaultDrmSessionManager.d_2) target;
                com.google.android.exoplayer2.m_2 format = (com.google.android.exoplayer2.m_2) argument;
                DefaultDrmSessionManager defaultDrmSessionManager = sessionReference.this$0;
                */
                // Does nothing when p is 0 or this reference already has e set. Otherwise it
                // acquires a session from g and registers the reference in n.
                /* Library internals; the real library does this itself.
                if (defaultDrmSessionManager.p == 0 || sessionReference.e) {
                    return;
                }
                Looper looper = defaultDrmSessionManager.t;
                */
                // Fails fast here if t is unset, instead of passing a null looper to g.
                /* Library internals; the real library does this itself.
                Objects.requireNonNull(looper);
                sessionReference.d = defaultDrmSessionManager.g(looper, sessionReference.c, format, false);
                sessionReference.this$0.n.add(sessionReference);
                */
                return;
            case 4:
                throw null;
            case 5:
                /* Library internals; the real library does this itself.
                a5.p_2.a_2 videoDispatcher = (a5.p_2.a_2) target;
                q3.e_2 counters = (q3.e_2) argument;
                a5.p_2 videoListener = videoDispatcher.b;
                int videoUtilValue = z4.a0_2.a;
                videoListener.m(counters);
                */
                return;
            case 6:
                Exception videoError = (Exception) argument;
                /* Library internals; the real library does this itself.
                a5.p_2 errorListener = errorDispatcher.b;
                int errorUtilValue = z4.a0_2.a;
                errorListener.o(videoError);
                */
                return;
            case 7:
                HttpRequest logSource = (HttpRequest) target;
                String str = (String) argument;
                ThreadPoolExecutor threadPoolExecutor = HttpLogger.executor;
                // Writes the given string to the disk cache under this source's log tag.
                HttpConfig.getInstance().diskCache.printLog(HttpLogger.getLogTag(logSource), str);
                return;
            case 8:
                HttpRequest errorSource = (HttpRequest) target;
                Throwable throwable = (Throwable) argument;
                ThreadPoolExecutor errorExecutor = HttpLogger.executor;
                // This branch only logs to logcat. The disk cache is checked for null but nothing
                // is written to it.
                Objects.requireNonNull(HttpConfig.getInstance().diskCache);
                Log.e(HttpLogger.getLogTag(errorSource), throwable.getMessage(), throwable);
                return;
            case 9:
                ApkScanner apkScanner = (ApkScanner) target;
                Context context = (Context) argument;
                Objects.requireNonNull(apkScanner);
                // Scans from the root of external storage on whatever thread runs this task.
                apkScanner.scanDirectory(context, Environment.getExternalStorageDirectory());
                return;
            case 10:
                JunkCleanActivity junkCleanActivity = (JunkCleanActivity) target;
                String sizeLabel = (String) argument;
                // The result page reports the title, so cleaning without changing the choice
                // reports the whole size.
                junkCleanActivity.title = sizeLabel;
                ((JunkCleanBinding) junkCleanActivity.binding).spCleanAllSize.setText(sizeLabel);
                ((JunkCleanBinding) junkCleanActivity.binding).junkCleanBtn.setText(junkCleanActivity.getResources().getString(R.string.str_key_clean) + sizeLabel);
                return;
            case 11:
                LargeFileTypeHelper largeFileTypeHelper = (LargeFileTypeHelper) target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) argument;
                LargeFileFragment largeFileFragment = largeFileTypeHelper.fragment;
                boolean succeeded = atomicBoolean.get();
                Objects.requireNonNull(largeFileFragment);
                // When the flag is false, the list is not refreshed.
                if (succeeded) {
                    largeFileFragment.refreshList(largeFileFragment.fileList);
                    return;
                }
                return;
            case 12:
                ((PictureDetailTypeToken) target).activity.handleDeleteResult(((AtomicBoolean) argument).get());
                return;
            case 13:
                final PictureRecycleBinPresenter pictureRecycleBinPresenter = (PictureRecycleBinPresenter) target;
                List<PictureBinDaoEntity> list = (List) argument;
                Objects.requireNonNull(pictureRecycleBinPresenter);
                final AtomicBoolean allRestored = new AtomicBoolean(true);
                Iterator<PictureBinDaoEntity> it = list.iterator();
                while (it.hasNext()) {
                    PictureBinDaoEntity next = it.next();
                    if (next.selected) {
                        boolean restored = false;
                        try {
                            String picturePath = next.filePath;
                            Log.e(pictureRecycleBinPresenter.tag, " reply picture path: " + picturePath);
                            // The parent directory keeps its trailing slash. For example,
                            // "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM/".
                            String parentPath = picturePath.substring(0, picturePath.lastIndexOf("/") + 1);
                            Log.e(pictureRecycleBinPresenter.tag, " reply final path: " + parentPath);
                            File file = new File(parentPath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File file2 = new File(file, next.fileName);
                            pictureRecycleBinPresenter.saveImage(file2, next.bytes);
                            // Follow-up work for each restored picture goes to TaskExecutor, and a
                            // UI update is posted for each picture rather than once at the end.
                            ThreadUtils2.execute(new BackgroundTask(pictureRecycleBinPresenter, next, 6));
                            Log.e(pictureRecycleBinPresenter.tag, " reply picture success: ");
                            ThreadUtils.runOnUiThread(new ActionRunnable(pictureRecycleBinPresenter, 7));
                            restored = true;
                        } catch (Throwable error) {
                            Log.e(pictureRecycleBinPresenter.tag, " reply picture err: " + error.getMessage());
                        }
                        // Stop at the first picture that could not be restored
                        if (!restored) {
                            allRestored.set(false);
                            break;
                        }
                        // Iterator.remove changes the caller's list in place, so the list must
                        // support removal. Afterwards it holds only unselected entries, the entry
                        // that failed, and entries after it that were never tried.
                        it.remove();
                    }
                }
                // Posted once, after the loop. The flag stays true when nothing failed, including
                // when nothing was selected.
                ThreadUtils.runOnUiThread(new app.dispatch.DispatchTask(pictureRecycleBinPresenter, allRestored, 9));
                return;
            case 14:
                ((PictureRecycleBinPresenter) target).activity.handleDeleteConfirm(((AtomicBoolean) argument).get());
                return;
            case 15:
                DeepCleanFragment deepCleanFragment = (DeepCleanFragment) target;
                List junkList = (List) argument;
                Objects.requireNonNull(deepCleanFragment);
                // Both paths set the page data through x. An empty page also marks load-more as
                // End, but only when d() reports load-more as enabled. A non-empty page calls f()
                // instead.
                if (junkList.size() == 0) {
                    deepCleanFragment.adapter.addData(junkList);
                    com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = deepCleanFragment.adapter.getLoadMoreModule();
                    if (loadMoreModule.hasLoadMoreView()) {
                        loadMoreModule.loadMoreEnd(false);
                        return;
                    }
                    return;
                }
                deepCleanFragment.adapter.addData(junkList);
                deepCleanFragment.adapter.getLoadMoreModule().loadMoreComplete();
                return;
            default:
                VideoScanner videoScanner = (VideoScanner) target;
                VideoListListener videoListListener = (VideoListListener) argument;
                // ready is true only while scanFiles runs.
                videoScanner.ready = true;
                // Each scan lists the storage anew, so the list does not hold a video twice.
                videoScanner.videos.clear();
                videoScanner.scanFiles(Environment.getExternalStorageDirectory());
                videoScanner.ready = false;
                // Listeners are notified through SwitchRunnable type 10 on the UI thread, and only
                // when a listener argument was passed. The listener argument itself is never
                // called here.
                if (videoListListener != null) {
                    ThreadUtils.runOnUiThread(new SwitchRunnable(videoScanner, 10));
                    return;
                }
                return;
        }
    }

    /**
     * Arguments are in the order (target, argument, type). type picks the branch in run().
     */
    public MultiArgRunnable(Object obj, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }
}
