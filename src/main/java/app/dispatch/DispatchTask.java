/*
 * Runs one of several unrelated deferred actions, chosen by kind, against a target object with one
 * argument, so callers can hand a single Runnable type to views, handlers or executors. Kind 0 is
 * posted by LoadMoreHelper.postFullScreenCheck to decide whether auto-loading resumes. Other kinds
 * finish HTTP retries and failures, refresh the uninstall, large-file, recycle-bin and deep-clean
 * screens, and delete preview media. The fields are final, and each branch casts target and
 * argument to the types its creator must have passed for that kind, or run() throws
 * ClassCastException.
 */
package app.dispatch;

import a5.DeferredCall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.hjq.http.lifecycle.HttpLifecycleManager;
import com.dralarix.aier.beidou.ui.large.LargeFileActivity;
import com.dralarix.aier.beidou.ui.picture.PictureDetailTypeToken;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinPresenter;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

import app.ui.deepclean.DeepCleanFragment;
import app.ui.deepclean.DeepCleanPresenter;

import bindings.DeepCleanBinding;
import j7.LargeFileBinding;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.FileUtils;

import thread.ThreadUtils;
import thread.ThreadUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.entity.node.BaseNode;

import app.http.HttpConfig;
import app.http.HttpLogger;

import app.apkmanager.AppUninstallFragment;
import app.apkmanager.FragmentListPagerAdapter;
import app.apkmanager.HostTypeToken;

import app.task.MultiArgRunnable;

import t7.FileTabAdapter;

import app.call.CallTask;

import app.scan.LargeFileFragment;
import app.scan.LargeFileSorter;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 9 have their own cases, and every other value falls
     * through to the deep-clean list update.
     */
    public final int kind;
    /**
     * target is the object the action works on and argument is its payload. A mismatched pair for
     * the chosen kind fails only when run() executes.
     */
    public final Object argument, target;

    public DispatchTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Starts true, so only kind 0 finding the whole list on screen turns auto-loading off.
        boolean pageFilled = true;
        switch (this.kind) {
            case 0:
                LoadMoreHelper loadMoreHelper = (LoadMoreHelper) this.target;
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.argument;
                // Adding one turns the last completely visible index into a count. With 8 items
                // all on screen the last index is 7, giving 8, which equals getItemCount();
                // together with a first visible index of 0, this means the list does not fill the
                // page.
                int visibleCount = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() + 1;
                int firstPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                if (visibleCount == loadMoreHelper.adapter.getItemCount() && firstPosition == 0) {
                    pageFilled = false;
                }
                if (pageFilled) {
                    // Re-enables the auto-loading that postFullScreenCheck switched off. When the
                    // list is shorter than the page, autoLoad stays false and checkPreLoad will
                    // not fire.
                    loadMoreHelper.autoLoad = true;
                    return;
                }
                return;
            case 1:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher eventTarget = (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) this.target;
                com.google.android.exoplayer2.drm.DrmSessionEventListener drmListener = (com.google.android.exoplayer2.drm.DrmSessionEventListener) this.argument;
                // Forwards the keys-loaded event to one listener, with the dispatcher's window
                // index and media period id.
                drmListener.onDrmKeysLoaded(eventTarget.windowIndex, eventTarget.mediaPeriodId);
                return;
            case 2:
                throw null;
            case 3:
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                Surface newSurface = new Surface(surfaceTexture);
                /* Library internals; the real library does this itself.
                Iterator listenerIterator = renderView.listeners.iterator();
                while (listenerIterator.hasNext()) {
                    ((SurfaceRenderView.SurfaceListener) listenerIterator.next()).onSurfaceChanged(newSurface);
                }
                */
                // Both old values are null on the first attach.
                /* Library internals; the real library does this itself.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                */
                return;
            case 4:
                CallTask retryCallback = (CallTask) this.target;
                Call call = (Call) this.argument;
                // Skips the retry and only logs when the request's lifecycle owner is no longer
                // active, so no new call is issued for it.
                if (!HttpLifecycleManager.isLifecycleActive(retryCallback.request.lifecycleOwner)) {
                    HttpLogger.logBody(retryCallback.request, "LifecycleOwner has been destroyed and the request cannot be made");
                    return;
                }
                retryCallback.retryCount++;
                // An OkHttp Call can be executed only once, so the retry enqueues a clone. The
                // proxy's delegate is switched to the clone so the proxy refers to the live call
                // rather than the spent one.
                Call newCall = call.clone();
                retryCallback.callProxy.delegate = newCall;
                newCall.enqueue(retryCallback);
                // retryCount is raised before this log and shown against HttpConfig's configured
                // count, e.g. "2 / 3" on the second of three retries.
                HttpLogger.logBody(retryCallback.request, "The request timed out, a delayed retry is being performed, the number of retries: " + retryCallback.retryCount + " / " + HttpConfig.getInstance().retryCount);
                return;
            case 5:
                CallTask responseCallback = (CallTask) this.target;
                Exception exception = (Exception) this.argument;
                // Failures are dropped when no listener is set or the owner is inactive. Otherwise
                // onFailure runs first and onFinish second, with the CallTask's call.
                if (responseCallback.listener == null || !HttpLifecycleManager.isLifecycleActive(responseCallback.request.lifecycleOwner)) {
                    return;
                }
                responseCallback.listener.onFailure(exception);
                responseCallback.listener.onFinish(responseCallback.call);
                return;
            case 6:
                HostTypeToken hostTypeToken = (HostTypeToken) this.target;
                AtomicBoolean uninstallResult = (AtomicBoolean) this.argument;
                AppUninstallFragment appUninstallFragment = hostTypeToken.host;
                // Only a true result refreshes the uninstall screen's button state; false leaves
                // the screen as it is.
                boolean uninstalled = uninstallResult.get();
                if (uninstalled) {
                    appUninstallFragment.updateButtonState();
                    return;
                }
                return;
            case 7:
                LargeFileSorter largeFileSorter = (LargeFileSorter) this.target;
                Map map = (Map) this.argument;
                LargeFileActivity largeFileActivity = largeFileSorter.activity;
                // A null or empty map leaves the activity's adapters untouched. Otherwise new
                // pager and tab adapters replace any earlier ones.
                if (map != null && map.size() > 0) {
                    largeFileActivity.fragmentAdapter = new FragmentListPagerAdapter<>(largeFileActivity);
                    largeFileActivity.pageNavigator = new FileTabAdapter(largeFileActivity, 1, false);
                    if (map.size() > 0) {
                        // Each key adds its tab and a LargeFileFragment holding that key's list in
                        // the same pass, so tab index and page index always line up, in the map's
                        // key iteration order.
                        for (String key : (Set<String>) map.keySet()) {
                            largeFileActivity.pageNavigator.addTab(key);
                            largeFileActivity.fragmentAdapter.addFragment(new LargeFileFragment((List) map.get(key)));
                        }
                        ((LargeFileBinding) largeFileActivity.binding).rvHomeTab.setAdapter(largeFileActivity.pageNavigator);
                        ((LargeFileBinding) largeFileActivity.binding).pager.setAdapter(largeFileActivity.fragmentAdapter);
                        // Listeners are attached only after both adapters are set on their views.
                        // The page-change listener is also stored in the activity's field.
                        largeFileActivity.pageNavigator.onTabSelectedListener = largeFileActivity.new TabSelectListener();
                        LargeFileActivity.PageChangeListener pageChangeListener = largeFileActivity.new PageChangeListener();
                        largeFileActivity.pageChangeListener = pageChangeListener;
                        ((LargeFileBinding) largeFileActivity.binding).pager.addOnPageChangeListener(pageChangeListener);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                PictureDetailTypeToken pictureDetailTypeToken = (PictureDetailTypeToken) this.target;
                List nodes = (List) this.argument;
                // Stays true unless a picture cannot be copied or a file cannot be deleted. It is
                // handed to the UI-thread runnable at the end.
                AtomicBoolean deleteSucceeded = new AtomicBoolean(true);
                Iterator nodeIterator = nodes.iterator();
                while (nodeIterator.hasNext()) {
                    BaseNode treeNode = (BaseNode) nodeIterator.next();
                    // Only SecondPreviewNode entries with hidden set are processed; other nodes
                    // stay in the list.
                    if (!(treeNode instanceof SecondPreviewNode)) {
                        continue;
                    }
                    SecondPreviewNode secondPreviewNode = (SecondPreviewNode) treeNode;
                    if (!secondPreviewNode.hidden) {
                        continue;
                    }
                    Log.d(pictureDetailTypeToken.tag, "当前删除媒体类型isPicture: " + (!secondPreviewNode.isVideo));
                    // Pictures get a compressed JPEG copy before deletion; videos go straight to
                    // the delete below.
                    if (!secondPreviewNode.isVideo) {
                        String title = secondPreviewNode.title;
                        String path = secondPreviewNode.path;
                        ByteArrayOutputStream byteArrayOutputStream = null;
                        // A missing file, or a stream BitmapFactory cannot decode, ends in the
                        // catch with byteArrayOutputStream still null, which the check below turns
                        // into a failure.
                        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(path))) {
                            Bitmap decodeStream = BitmapFactory.decodeStream(bufferedInputStream);
                            if (decodeStream == null) {
                                throw new IOException("not a decodable picture: " + path);
                            }
                            byteArrayOutputStream = new ByteArrayOutputStream();
                            decodeStream.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (byteArrayOutputStream != null) {
                                try {
                                    // Closing a ByteArrayOutputStream has no effect, so
                                    // toByteArray below still returns the compressed data.
                                    byteArrayOutputStream.close();
                                } catch (Throwable closeError) {
                                    Log.e(pictureDetailTypeToken.tag, "ByteArrayOutputStream close err");
                                }
                            }
                        }
                        byte[] byteArray = null;
                        if (byteArrayOutputStream != null) {
                            byteArray = byteArrayOutputStream.toByteArray();
                        }
                        // A picture that can't be read or decoded has no copy for the recycle
                        // bin, so it is kept and the loop stops as on a failed deletion.
                        if (byteArray == null) {
                            deleteSucceeded.set(false);
                            break;
                        }
                        // Shrink the image by 80% steps until it fits in 2 MB
                        while (byteArray.length > 2097152) {
                            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeByteArray, (int) (decodeByteArray.getWidth() * 0.8d), (int) (decodeByteArray.getHeight() * 0.8d), true);
                            ByteArrayOutputStream scaledStream = new ByteArrayOutputStream();
                            createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, scaledStream);
                            byteArray = scaledStream.toByteArray();
                        }
                        Log.d(pictureDetailTypeToken.tag, title + path);
                        // The node and its compressed bytes go to a DeferredCall of kind 2 on
                        // ThreadUtils2's executor, scheduled before the source file is deleted.
                        ThreadUtils2.execute(new DeferredCall(pictureDetailTypeToken, secondPreviewNode, byteArray, 2));
                    }
                    // A failed delete keeps this node in the list, marks the batch failed and
                    // stops, leaving later nodes unprocessed.
                    if (!FileUtils.deleteFileSafely(secondPreviewNode.file)) {
                        Log.d(pictureDetailTypeToken.tag, "删除媒体类型err！！！");
                        deleteSucceeded.set(false);
                        break;
                    }
                    // Removing through the iterator avoids ConcurrentModificationException and
                    // leaves only the kept nodes in the list that was passed in.
                    nodeIterator.remove();
                }
                // Reports the overall result on the UI thread through a MultiArgRunnable of kind
                // 12, whether the loop finished or broke early.
                ThreadUtils.runOnUiThread(new MultiArgRunnable(pictureDetailTypeToken, deleteSucceeded, 12));
                return;
            case 9:
                PictureRecycleBinPresenter pictureRecycleBinPresenter = (PictureRecycleBinPresenter) this.target;
                AtomicBoolean deleteResult = (AtomicBoolean) this.argument;
                // Passes the boolean delete result to the activity's confirmation handler.
                pictureRecycleBinPresenter.activity.handleDeleteConfirm(deleteResult.get());
                return;
            default:
                DeepCleanFragment deepCleanFragment = (DeepCleanFragment) this.target;
                List items = (List) this.argument;
                // The list is replaced first so the button, the select-all checkbox and the
                // selected size below are all computed by the presenter from the new adapter data.
                deepCleanFragment.adapter.setList(items);
                ((DeepCleanBinding) deepCleanFragment.binding).deepCleanBtn.setEnabled(((DeepCleanPresenter) deepCleanFragment.presenter).hasSelected(deepCleanFragment.adapter.getData()));
                ((DeepCleanBinding) deepCleanFragment.binding).deepCleanSelectAllCheckbox.setChecked(((DeepCleanPresenter) deepCleanFragment.presenter).allSelected(deepCleanFragment.adapter.getData()));
                ((DeepCleanPresenter) deepCleanFragment.presenter).updateSelectedSize(deepCleanFragment.adapter.getData());
                return;
        }
    }
}
