/*
 * Click handler shared by two fragments. It opens the usage access settings through the ApkScanner
 * singleton, then posts a runnable holding the fragment to run 500 ms later. Each branch first
 * requires the fragment's presenter to be non-null and throws otherwise.
 */
package app.apkmanager;

import android.content.Context;
import android.view.View;

import app.task.PostedRunnable;
import base.BaseFragment;

import dispatch.RunnableDispatcher;

import java.util.Objects;

import thread.ThreadUtils;

public final class FragmentClickListener implements View.OnClickListener {

    /**
     * 0 selects the AllDeleteFragment branch and any other value the UninstallFragment one, so the
     * fragment passed must match or the cast throws.
     */
    public final int type;
    public final BaseFragment fragment;
    public final Context context;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                final AllDeleteFragment fragment = (AllDeleteFragment) this.fragment;
                final Context ctx = context;
                Objects.requireNonNull((ItemTypeToken) fragment.presenter);
                ApkScanner.ApkScannerHolder.INSTANCE.openUsageAccessSettings(ctx);
                ThreadUtils.postDelayed(new RunnableDispatcher(fragment, 2), 500);
                break;
            default:
                final UninstallFragment fragment2 = (UninstallFragment) this.fragment;
                final Context ctx2 = context;
                Objects.requireNonNull((UninstallTypeToken) fragment2.presenter);
                ApkScanner.ApkScannerHolder.INSTANCE.openUsageAccessSettings(ctx2);
                ThreadUtils.postDelayed(new PostedRunnable(fragment2, 10), 500);
                break;
        }
    }

    public FragmentClickListener(BaseFragment fragment, Context context, int type) {
        this.type = type;
        this.fragment = fragment;
        this.context = context;
    }
}
