/*
 * Full-screen page that plays a looping Lottie animation chosen by the caller. For the scan type
 * it also runs a repeating task over the top-level folders of external storage. start packs the
 * animation folder, the calling activity's class and a type into the intent. initView reads these
 * back, configures and starts the view's animator, and shows the back button, footer text and scan
 * wording only for TYPE_SCAN. initData then schedules the timer task, and onDestroy detaches and
 * cancels both the animator and the timer.
 */
package com.dralarix.aier.beidou.ui.animpage;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;
import app.databinding.AnimBinding;
import app.dialog.OutFuncDialog;
import app.task.DialogCallback;
import app.ui.action.ClickListener;
import app.ui.action.LottieTimerTask;
import app.ui.action.TypeArgumentCapture;
import app.util.CompositeLoader;
import app.util.FileUtils;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;

import java.util.List;
import java.util.Timer;

/**
 * 全局用于显示 Lottie 动画的页面
 */
public class LottieAnimActivity extends BaseActivity {
    /**
     * Any other type value, including the -1 used when the extra is absent, is treated as the
     * cleaning mode.
     */
    public static final int TYPE_SCAN = 0;    // 扫描类型
    public int type;
    public Class<?> fromPage;
    /**
     * Created only in initData, for the scan type with at least one folder; otherwise it stays
     * null.
     */
    public Timer timer;
    public int counter = 0;

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel because cancel would otherwise call them back into a
        // page being torn down. Setting the field to null turns later setDuration and
        // setRepeatTime calls on the view into no-ops.
        CkLottie lottie = ((AnimBinding) binding).junkCleanAnimLottie;
        ValueAnimator animator = lottie.animator;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            lottie.animator.removeAllListeners();
            lottie.animator.cancel();
            lottie.animator = null;
        }
        // Timer.cancel stops further runs of the scheduled task, and clearing the field stops a
        // second pass from cancelling again.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // The base class is called last, after the animator and timer are released.
        super.onDestroy();
    }

    // 查找布局中必需的子 View，缺少任一个时抛出异常
    @Override
    public androidx.viewbinding.ViewBinding createViewBinding() {
        // The layout is inflated without a parent. id always holds the view being looked up, so
        // when a lookup returns null the exception names exactly that view. The toolbar is only
        // checked for presence and is not passed to AnimBinding.
        View view = getLayoutInflater().inflate(R.layout.lottie_anim_layout, null, false);
        int id = R.id.anim_scan_des;
        AppCompatTextView animScanDes = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.anim_scan_des);
        if (animScanDes != null) {
            id = R.id.junk_clean_anim_lottie;
            CkLottie lottie = (CkLottie) CacheLogWriter.findChildViewById(view, R.id.junk_clean_anim_lottie);
            if (lottie != null) {
                id = R.id.power_by_trust_look;
                AppCompatTextView powerByTrustLook = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.power_by_trust_look);
                if (powerByTrustLook != null) {
                    id = R.id.set_back;
                    AppCompatImageView setBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.set_back);
                    if (setBack != null) {
                        id = R.id.toolbar;
                        if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                            return new AnimBinding((RelativeLayout) view, animScanDes, lottie, powerByTrustLook, setBack);
                        }
                    }
                }
            }
        }
        // For example, if junk_clean_anim_lottie is absent, id still holds that id when the loop
        // of checks stops, and the message ends with its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        // These extras are the ones written by start. A page opened another way gets a null folder
        // and fromPage, and a type of -1.
        String animFolder = getIntent().getStringExtra("AnimPath");
        fromPage = (Class<?>) getIntent().getSerializableExtra("FromPage");
        type = getIntent().getIntExtra("Type", -1);
        ((AnimBinding) binding).junkCleanAnimLottie.setAnimationName(animFolder);
        ((AnimBinding) binding).junkCleanAnimLottie.setDuration(3000);
        ((AnimBinding) binding).junkCleanAnimLottie.setRepeatTime(ValueAnimator.INFINITE);
        // 重新开始播放动画
        CkLottie lottie = ((AnimBinding) binding).junkCleanAnimLottie;
        // Duration and repeat are set before start. A running animator is cancelled first so that
        // start always begins a fresh pass from progress 0 with those settings.
        ValueAnimator animator = lottie.animator;
        if (animator != null && animator.isRunning()) {
            lottie.animator.cancel();
        }
        lottie.animator.start();
        ((AnimBinding) binding).setBack.setOnClickListener(new ClickListener(this, 0));
        ((AnimBinding) binding).setBack.setVisibility(type == TYPE_SCAN ? View.VISIBLE : View.GONE);
        ((AnimBinding) binding).powerByTrustLook.setVisibility(type == TYPE_SCAN ? View.VISIBLE : View.GONE);
        ((AnimBinding) binding).animScanDes.setText(getString(type == TYPE_SCAN ? R.string.anim_scan_loading_des : R.string.anim_scan_cleaning_des));
    }

    /**
     * Static, so other code can close the page without holding a reference to it; it asks the
     * shared CompositeLoader to finish instances of this class.
     */
    public static void closePage() {
        CompositeLoader.getInstance().finishActivitiesOf(LottieAnimActivity.class);
    }

    /**
     * 在 Activity 中调用开启此页面
     */
    public static void start(Activity act, String path, int type) {
        // The caller's Class object goes in as a Serializable extra and comes back as fromPage;
        // the type chooses between scan and cleaning wording.
        Intent it = new Intent(act, LottieAnimActivity.class);
        it.putExtra("AnimPath", path);
        it.putExtra("FromPage", act.getClass());
        it.putExtra("Type", type);
        act.startActivity(it);
    }

    @Override
    public void onBackPressed() {
        // For the scan type, back opens a confirmation dialog instead of leaving. For other types
        // nothing happens, because super.onBackPressed is never called, so the page stays until it
        // is closed in code, for example by closePage.
        if (this.type == TYPE_SCAN) {
            new OutFuncDialog(this, new DialogCallback(this, 4)).show();
        }
    }

    @Override
    public ImmersionBar initImmersionBar() {
        // Starts from the base class's bar settings, then adds dark status-bar icons and fits the
        // content inside the system bars.
        ImmersionBar mImmersionBar = super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.fitsSystemWindows(true);
        return mImmersionBar;
    }

    @Override
    public j_2 createPresenter() {
        return new TypeArgumentCapture();
    }

    @Override
    public void initData() {
        if (this.type == TYPE_SCAN) {
            // Lists the folders directly under the external storage root. If there are none, no
            // timer is created and the animation simply keeps looping.
            List<String> dirs = FileUtils.listSubDirectories(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (dirs.size() > 0) {   // 开启扫描动画
                timer = new Timer();
                // The first run is immediate (delay 0), then the task repeats every 100 ms, about
                // ten times a second, on the Timer's own thread until onDestroy cancels it.
                timer.schedule(new LottieTimerTask(this, dirs), 0L, 100L);
            }
        }
    }
}
