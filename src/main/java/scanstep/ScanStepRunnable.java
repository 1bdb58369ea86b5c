/*
 * Draws one frame of the virus-scan animation on VirusActivity. It reads the activity's current
 * index and the presenter's virusResults list, fills the progress bar and labels, and hands index
 * + 1 back to advanceScan with the same interval, which drives the next step.
 */
package scanstep;

import com.dralarix.aier.beidou.ui.virus.VirusActivity;
import com.dralarix.aier.beidou.ui.virus.VirusScanState;
import com.trustlook.sdk.data.AppInfo;

import databinding.VirusBinding;

/**
 * One step of the scan display: shows the app at the activity's current index with the progress
 * so far, then asks the activity for the next step.
 */
public final class ScanStepRunnable implements Runnable {
    public final VirusActivity activity;
    /**
     * The total number of steps, used as the divisor for the percentage. It must be greater than
     * zero.
     */
    public final int size;
    /**
     * Passed through unchanged to advanceScan to pace the following step.
     */
    public final long interval;

    public ScanStepRunnable(VirusActivity activity, int size, long interval) {
        this.activity = activity;
        this.size = size;
        this.interval = interval;
    }

    @Override
    public void run() {
        // A step that fires after the activity is gone stops the chain, because advanceScan is not
        // reached.
        if (!activity.isAlive()) return;
        int index = activity.currentIndex;
        AppInfo app = (AppInfo) ((VirusScanState) activity.presenter).virusResults.get(index);
        VirusBinding binding = (VirusBinding) activity.binding;
        // Multiplying before dividing keeps the integer result exact. For example, index 3 of size
        // 8 gives 4 * 100 / 8 = 50, and the last index gives 100.
        int percent = (index + 1) * 100 / size;
        binding.progressBar.setProgress(percent);
        binding.tvProgress.setText(percent + "%");
        binding.tvPkgName.setText(app.getPackageName());
        binding.tvVirusPath.setText(app.getApkPath());
        // The activity owns the index and the scheduling, so this runnable keeps no count of its
        // own.
        activity.advanceScan(index + 1, interval);
    }
}
