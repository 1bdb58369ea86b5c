package app.task;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import adapter.VirusResultAdapter;
import bean.ResultItem;
import app.ui.deepclean.DeepCleanFragment;
import app.ui.deepclean.DeepCleanPresenter;
import app.http.HttpConfig;
import app.http.HttpLogger;
import app.request.HttpRequest;
import app.scan.LargePhotoDeleteListener;
import app.util.FileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.dralarix.aier.beidou.CleanApp;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.EasyHelper;
import com.dralarix.aier.beidou.ui.animpage.LottieAnimActivity;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateChild;
import com.dralarix.aier.beidou.ui.junk.JunkCleanActivity;
import com.dralarix.aier.beidou.ui.resultpage.AllResultActivity;
import com.dralarix.aier.beidou.ui.videocompress.CompressVideoDetailsActivity;
import com.dralarix.aier.beidou.ui.videocompress.VideoScanner;
import com.dralarix.aier.beidou.ui.virus.VirusActivity;
import com.dralarix.aier.beidou.ui.virus.VirusScanState;

import databinding.VirusBinding;

import thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several deferred actions on {@code target}, chosen by {@code type}.
 */
public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * Dispatches on type: 0 to 10 each expect a specific target class, and every other value falls
     * to the default branch, which casts target to VirusActivity. A target of the wrong class
     * throws ClassCastException here.
     */
    @Override
    public final void run() {
        int type = this.type;
        boolean isHidden = true;
        switch (type) {
            case 0:
                Collections.emptyList();
                return;
            case 1:
                return;
            case 2:
                /* Library internals; the real library does this itself.
                x4.q_2 layoutManager = (x4.q_2) this.target;
                View backgroundView = layoutManager.e;
                if (backgroundView != null) {
                */
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE keeps the view's layout
                    // space.
                    /* Library internals; the real library does this itself.
                    backgroundView.setVisibility(layoutManager.A ? 0 : 4);
                }
                View timeBarView = layoutManager.j;
                if (timeBarView != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) timeBarView.getLayoutParams();
                    int marginBottom = layoutManager.a.getResources()
                            .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    */
                    // The bottom margin is dropped to 0 while A is set and is restored from the
                    // dimension resource otherwise.
                    /* Library internals; the real library does this itself.
                    layoutParams.bottomMargin = layoutManager.A ? 0 : marginBottom;
                    layoutManager.j.setLayoutParams(layoutParams);
                    View currentTimeBarView = layoutManager.j;
                    if (currentTimeBarView instanceof DefaultTimeBar) {
                        DefaultTimeBar timeBar = (DefaultTimeBar) currentTimeBarView;
                        if (layoutManager.A) {
                            timeBar.d(true);
                        } else {
                            int state = layoutManager.z;
                    */
                            // When A is false, state 1 calls d(false), state 3 leaves the bar as
                            // it is, and any other state cancels G if it has started, sets H back
                            // to 1.0 and redraws region a.
                            /* Library internals; the real library does this itself.
                            if (state == 1) {
                                timeBar.d(false);
                            } else if (state != 3) {
                                if (timeBar.G.isStarted()) {
                                    timeBar.G.cancel();
                                }
                                timeBar.I = false;
                                timeBar.H = 1.0F;
                                timeBar.invalidate(timeBar.a);
                            }
                        }
                    }
                }
                for (View view : (ArrayList<View>) layoutManager.y) {
                            */
                    // A view is hidden only when A is set and l(view) is true. Every other view is
                    // made visible again, so each run resets the visibility of every view in y.
                return;
            case 3:
                HttpRequest logSource = (HttpRequest) target;
                ThreadPoolExecutor threadPoolExecutor = HttpLogger.executor;
                // Writes a separator line to the disk cache under this source's log tag.
                HttpConfig.getInstance().diskCache.printLog(HttpLogger.getLogTag(logSource), "----------------------------------------");
                return;
            case 4:
                CleanApp app = (CleanApp) target;
                Objects.requireNonNull(app);
                EasyHelper.getInstance().init(app);
                return;
            case 5:
                for (DuplicateChild child : (List<DuplicateChild>) this.target) {
                    // Each path is deleted on the calling thread, one after another. An empty list
                    // deletes nothing.
                    FileUtils.deleteRecursive(child.file);
                }
                return;
            case 6:
                JunkCleanActivity junkCleanActivity = (JunkCleanActivity) target;
                // The result page is started before this activity and the animation page are
                // finished.
                AllResultActivity.start(junkCleanActivity, junkCleanActivity.getString(R.string.junk_clean), junkCleanActivity.title);
                junkCleanActivity.finish();
                LottieAnimActivity.closePage();
                return;
            case 7:
                LargePhotoDeleteListener largePhotoDeleteListener = (LargePhotoDeleteListener) target;
                // The UI update is posted only when deleteFileSafely returns true. A failed delete
                // leaves the screen unchanged.
                if (!FileUtils.deleteFileSafely(largePhotoDeleteListener.activity.previewNode.file)) {
                    return;
                }
                ThreadUtils.runOnUiThread(new ActionRunnable(largePhotoDeleteListener, 5));
                return;
            case 8:
                DeepCleanFragment deepCleanFragment = (DeepCleanFragment) this.target;
                ((DeepCleanPresenter) deepCleanFragment.presenter).showCount(deepCleanFragment.getActivity(), deepCleanFragment.title, deepCleanFragment.position);
                return;
            case 9:
                FileUtils.deleteFileSafely(((CompressVideoDetailsActivity) this.target).videoBean.file);
                return;
            case 10:
                ((VideoScanner) this.target).notifyListeners();
                return;
            default:
                boolean isSafe = true;
                VirusActivity virusActivity = (VirusActivity) this.target;
                // If the result is not ready, this behaves like a back press and builds no result
                // list.
                if (!virusActivity.isResultReady()) {
                    virusActivity.onBackPressed();
                    return;
                }
                VirusBinding virusBinding = (VirusBinding) virusActivity.binding;
                virusBinding.animationView.cancelAnimation();
                ((VirusBinding) virusActivity.binding).layoutProgress.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(virusActivity);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                ((VirusBinding) virusActivity.binding).recyclerVirus.setLayoutManager(linearLayoutManager);
                virusActivity.virusAdapter = new VirusResultAdapter(2);
                ((VirusBinding) virusActivity.binding).recyclerVirus.setAdapter(virusActivity.virusAdapter);
                BaseQuickAdapter baseQuickAdapter = virusActivity.virusAdapter;
                VirusScanState virusScanState = (VirusScanState) virusActivity.presenter;
                Objects.requireNonNull(virusScanState);
                ArrayList arrayList = new ArrayList();
                // These five rows all carry threatCount > 0 as their flag.
                arrayList.add(new ResultItem(R.mipmap.virus_ic_scan_files, virusActivity.getString(R.string.virus_file_title_item1), String.valueOf(virusScanState.scannedCount), virusScanState.threatCount > 0));
                arrayList.add(new ResultItem(R.mipmap.virus_ic_apk, virusActivity.getString(R.string.virus_file_title_item2), String.valueOf(virusScanState.threatCount), virusScanState.threatCount > 0));
                arrayList.add(new ResultItem(R.mipmap.virus_ic_malware, virusActivity.getString(R.string.virus_file_title_item3), String.valueOf(virusScanState.threatCount), virusScanState.threatCount > 0));
                arrayList.add(new ResultItem(R.mipmap.virus_ic_pua, virusActivity.getString(R.string.virus_file_title_item4), String.valueOf(virusScanState.totalCount), virusScanState.threatCount > 0));
                arrayList.add(new ResultItem(R.mipmap.virus_ic_benign, virusActivity.getString(R.string.virus_file_title_item5), String.valueOf(virusScanState.maxProgress), virusScanState.threatCount > 0));
                String string = virusActivity.getString(R.string.virus_file_title_item6);
                long elapsed = virusScanState.elapsedTime;
                // Shown as hh:mm:ss, with one second as the minimum
                String format = elapsed < 1000 ? "00:00:01" : String.format("%02d:%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toHours(elapsed)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(elapsed) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsed))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed))));
                String valueOf = String.valueOf(format);
                // isHidden starts true and is cleared only when there are no threats, so the time
                // row gets the same threatCount > 0 flag as the five rows above.
                if (virusScanState.threatCount <= 0) {
                    isHidden = false;
                }
                arrayList.add(new ResultItem(R.mipmap.virus_ic_time, string, valueOf, isHidden));
                baseQuickAdapter.setList(arrayList);
                com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(virusActivity);
                immersionBar.statusBarColor(R.color.transparent);
                immersionBar.navigationBarColor(R.color.transparent);
                immersionBar.titleBar(((VirusBinding) virusActivity.binding).toolbar);
                immersionBar.init();
                // isSafe stays true only when threatCount is 0 or less. The danger hint text is
                // set only in the danger branch.
                if (((VirusScanState) virusActivity.presenter).threatCount > 0) {
                    isSafe = false;
                }
                if (isSafe) {
                    ((VirusBinding) virusActivity.binding).imgTopBg.setImageResource(R.mipmap.bg_virus_safety);
                } else {
                    ((VirusBinding) virusActivity.binding).imgTopBg.setImageResource(R.mipmap.bg_virus_danger);
                    ((VirusBinding) virusActivity.binding).tvTopDes.setText(virusActivity.getResources().getString(R.string.virus_file_title_danger_sub));
                }
                return;
        }
    }

    /**
     * Arguments are in the order (target, type). type picks the branch in run().
     */
    public SwitchRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }
}
