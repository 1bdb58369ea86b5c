/*
 * Runnable that writes a result onto a screen, chosen by mode. Mode 0 updates the home screen's
 * large-file summary, and any other mode updates the preview activity's header. target and value
 * are read according to mode: mode 0 needs a ScanCallback whose host is a HomeFragment, and any
 * other mode needs a PreviewAllActivity.PageChangeCallback. A mismatched pair throws
 * ClassCastException. It sets view properties, so it has to run on Android's main thread.
 */
package app.scan;

import android.view.View;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.main.HomeFragment;
import com.dralarix.aier.beidou.ui.preview.PreviewAllActivity;

import databinding.AppInfoBinding;
import j7.PreviewForAllLayoutBinding;
import app.listener.ScanCallback;

public final class UiUpdateTask implements Runnable {
    public final Object target;
    public final int value;
    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The object is cast to ScanListener and then to ScanCallback, so it must be an
                // instance of both types.
                StorageScanner.ScanListener scanListener = (StorageScanner.ScanListener) this.target;
                int i = this.value;
                ScanCallback callback = (ScanCallback) scanListener;

                HomeFragment target = (HomeFragment) callback.host;
                // The fragment is marked initialised before either branch runs, so a zero result
                // still counts as a finished scan.
                target.isInitialized = true;
                // Zero or a negative value hides the number and shows the alternate description.
                if (i <= 0) {
                    target.showHeader = false;
                    ((AppInfoBinding) target.binding).bigfileValue.setVisibility(View.GONE);
                    ((AppInfoBinding) target.binding).bigfileDesc.setText(target.getString(R.string.str_bigfile_desc_1));
                    return;
                }
                ((AppInfoBinding) target.binding).bigfileValue.setVisibility(View.VISIBLE);
                ((AppInfoBinding) target.binding).bigfileValue.setText(target.getString(R.string.str_g_value, String.valueOf(i)));
                ((AppInfoBinding) target.binding).bigfileDesc.setText(target.getString(R.string.str_bigfile_desc));
                return;
            default:
                // The file name and checkbox come from activity.currentItem rather than from pos,
                // so currentItem must already match the page at pos.
                PreviewAllActivity.PageChangeCallback pagerListener = (PreviewAllActivity.PageChangeCallback) this.target;
                // The pager position is zero-based and is shown one-based, so position 0 displays
                // "1".
                int pos = this.value;

                ((PreviewForAllLayoutBinding) pagerListener.activity.binding).previewFileName.setText(pagerListener.activity.currentItem.name);
                ((PreviewForAllLayoutBinding) pagerListener.activity.binding).previewCurrentIndex.setText(String.valueOf(pos + 1));
                ((PreviewForAllLayoutBinding) pagerListener.activity.binding).previewSelectCheckbox.setChecked(pagerListener.activity.currentItem.checked);
        }
    }

    /**
     * The argument order differs from the field order: obj is the target, i is the value and i2 is
     * the mode.
     */
    public UiUpdateTask(Object obj, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.value = i;
    }
}
