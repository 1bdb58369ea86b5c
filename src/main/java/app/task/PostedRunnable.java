/*
 * Runs work posted to a handler, a scheduler or the background pool, with kind choosing the branch
 * and target cast to that branch's type. Branches notify a request listener of its start, open
 * guide pages, run a full duplicate scan of external storage, or load the next deep-clean page.
 * Kind 12, like any unknown kind, is the deep-clean branch.
 */
package app.task;

import android.content.Intent;
import android.os.Environment;

import com.dralarix.aier.beidou.ui.apk.AppDeleteOutGuideActivity;
import com.dralarix.aier.beidou.ui.apk.AppOutGuideActivity;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateScanner;
import com.hjq.http.lifecycle.HttpLifecycleManager;

import app.apkmanager.UninstallConfirmListener;
import app.apkmanager.UninstallFragment;
import app.call.CallTask;
import app.ui.deepclean.DeepCleanFragment;
import app.ui.deepclean.DeepCleanPresenter;
import thread.ThreadUtils;

/**
 * Work posted to a handler, a scheduler or the background pool: kind picks the branch and target
 * is cast to the type that branch expects.
 */
public final class PostedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PostedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                // The request has started: the listener hears it on the request's scheduler,
                // unless its owner is gone.
                CallTask task = (CallTask) target;
                // Both a missing listener and an owner whose lifecycle is no longer active skip
                // the call.
                if (task.listener != null && HttpLifecycleManager.isLifecycleActive(task.request.lifecycleOwner)) {
                    task.listener.onStart(task.call);
                }
                return;
            }
            case 9: {
                // The app details page is open: the guide shows where its clear-data switch is.
                UninstallConfirmListener listener = (UninstallConfirmListener) target;
                listener.owner.startActivity(new Intent(listener.owner.getActivity(), AppDeleteOutGuideActivity.class));
                return;
            }
            case 10: {
                // The usage access page is open: the guide shows where to enable the app. Its
                // result (1001) makes the fragment check the access again and rescan.
                UninstallFragment fragment = (UninstallFragment) target;
                // Request code 1001 is the one UninstallFragment matches when the guide returns.
                fragment.startActivityForResult(new Intent(fragment.getActivity(), AppOutGuideActivity.class), 1001);
                return;
            }
            case 11: {
                DuplicateScanner scanner = (DuplicateScanner) target;
                // scanning stays true for the whole blocking walk, so this branch must run off the
                // main thread.
                scanner.scanning = true;
                // Clearing first keeps a rescan from adding its groups to the previous results.
                scanner.duplicateGroups.clear();
                scanner.scanDirectory(Environment.getExternalStorageDirectory());
                scanner.scanning = false;
                // Shown at once when the duplicate screen is already waiting for the result.
                if (scanner.resultCallback != null) {
                    // publishResult is posted to the main thread, because the callback updates the
                    // UI.
                    ThreadUtils.runOnUiThread(scanner::publishResult);
                }
                return;
            }
            // Kind 12 and any other value: the next page of a deep-clean tab is appended.
            default: {
                // The page request uses the fragment's own title and position; false is passed as
                // the third argument.
                DeepCleanFragment fragment = (DeepCleanFragment) target;
                ((DeepCleanPresenter) fragment.presenter).loadPage(fragment.title, fragment.position, false);
            }
        }
    }
}
