/*
 * Dispatches clicks for app-manager fragments, dialogs, splash, duplicate, large-file,
 * recycle-bin, settings, purchase and video-compression screens through one listener. The
 * constructor fixes a target and an integer kind, and onClick switches on kind, casts target and
 * performs that screen's action. Some actions work inline, such as starting system uninstall
 * prompts, copying a phone number to the clipboard, or setting selection flags on list items and
 * then calling the activity's refresh. Others hand work on: to ThreadUtils2.execute, to a delayed
 * post through ThreadUtils, or to a permission request whose callback decides what follows.
 * Instances share no state, and each keeps one target and kind for its lifetime.
 */
package app.ui.click;

import app.apkmanager.AppUninstallFragment;
import app.apkmanager.HostTypeToken;
import app.apkmanager.UninstallFragment;
import app.apkmanager.UninstallTypeToken;
import app.apkmanager.ApkScanner;
import app.databinding.ActivityCompressVideoDetailsBinding;
import databinding.ActivityDuplicateDetailsBinding;
import j7.ActivityRecyclePictureBinding;
import databinding.CustomerServiceDialogBinding;
import app.dialog.AppUninstallDialog;
import app.dialog.CommonDialog;
import app.dialog.CustomerServiceDialog;
import app.dialog.PrivacyDialog;
import app.dialog.RefundReasonDialog;
import app.duplicate.DuplicateFileManager;
import store.OrderListAdapter;
import permission.PermissionGroups;
import app.permission.PermissionRequester;
import app.scan.LargeVideoDeleteListener;
import splash.DeferredInitTask;
import splash.PermitsCallback;
import app.task.ActionRunnable;
import app.task.UiTask;
import thread.ThreadUtils2;
import thread.ThreadUtils;
import util.AppUtils;
import app.util.ChannelUtils;
import app.util.Logger;
import app.util.OaidHelper;
import app.util.Prefs;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;
import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateDetailsActivity;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateChild;
import com.dralarix.aier.beidou.ui.large.LargeFileActivity;
import com.dralarix.aier.beidou.ui.large.LargeVideoPlayActivity;
import com.dralarix.aier.beidou.ui.main.HomeFragment;
import com.dralarix.aier.beidou.ui.main.HomePresenter;
import com.dralarix.aier.beidou.ui.main.MainActivity;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinActivity;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinPresenter;
import com.dralarix.aier.beidou.ui.set.PermissionActivity;
import com.dralarix.aier.beidou.ui.set.SettingActivity;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;
import com.dralarix.aier.beidou.ui.splash.SplashActivity;
import com.dralarix.aier.beidou.ui.subscribe.GoodsActivity;
import com.dralarix.aier.beidou.ui.subscribe.RefundActivity;
import com.dralarix.aier.beidou.ui.videocompress.CompressVideoDetailsActivity;
import com.dralarix.aier.beidou.ui.videocompress.VideoCompressActivity;
import com.dralarix.aier.beidou.ui.videocompress.VideoPlayActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

// Shared click listener; kind selects which target's handler runs.
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the switch branch. Values 0 to 19 have their own branch. Any other value goes to the
     * default branch, which expects a VideoPlayActivity target.
     */
    public final int kind;

    /**
     * Cast in each branch. A target of the wrong type throws ClassCastException when clicked.
     */
    public final Object target;

    /**
     * Every branch returns right after its action, and the clicked view is never read.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kinds 0 and 1 return without running any active statements.
            case 0:
                return;
            case 1:
                /* Library internals; the real library does this itself.
                int adapterPosition = settingHolder.getAdapterPosition();
                if (adapterPosition == 0) {
                    controlView.f(controlView.n0);
                */
                    return;
                /* Library internals; the real library does this itself.
                } else if (adapterPosition != 1) {
                    controlView.o0.dismiss();
                    return;
                } else {
                    controlView.f(controlView.s0);
                    return;
                }
                */
            case 2:
                // The presenter is checked for null before the list is, so a null presenter throws
                // even when the list is empty.
                AppUninstallFragment appUninstallFragment = (AppUninstallFragment) target;
                HostTypeToken appUninstallPresenter = (HostTypeToken) appUninstallFragment.presenter;
                ArrayList appList = appUninstallFragment.apps;
                Objects.requireNonNull(appUninstallPresenter);
                // A null or empty app list skips the work. Otherwise a UiTask is built with the
                // presenter, the list and code 8, and handed to ThreadUtils2.execute.
                if (appList != null && appList.size() > 0) {
                    ThreadUtils2.execute(new UiTask(appUninstallPresenter, appList, 8));
                }
                return;
            case 3:
                UninstallFragment uninstallFragment = (UninstallFragment) target;
                UninstallTypeToken uninstallPresenter = (UninstallTypeToken) uninstallFragment.presenter;
                ArrayList uninstallList = uninstallFragment.appList;
                Objects.requireNonNull(uninstallPresenter);
                if (uninstallList != null && uninstallList.size() > 0) {
                    // Each checked entry gets its own system uninstall prompt, started one after
                    // another. Unchecked entries are skipped.
                    for (AppPkgInfoEntity entity : (ArrayList<AppPkgInfoEntity>) uninstallList) {
                        if (entity.checked) {
                            Context context = uninstallPresenter.fragment.getActivity();
                            String packageName = entity.packageName;
                            try {
                                PackageManager packageManager = context.getPackageManager();
                                boolean enabled = false;
                                try {
                                    // NameNotFoundException leaves enabled false, which only
                                    // causes a debug log line. The uninstall intent is still sent.
                                    enabled = packageManager.getApplicationInfo(packageName, 0).enabled;
                                } catch (PackageManager.NameNotFoundException e) {
                                }
                                if (!enabled) {
                                    Logger.debug("app not Installed ");
                                }
                                // ACTION_DELETE with a package: URI, for example
                                // package:com.example.app, asks the system to show its uninstall
                                // confirmation for that package.
                                Intent uninstallIntent = new Intent("android.intent.action.DELETE");
                                uninstallIntent.setData(Uri.parse("package:" + packageName));
                                context.startActivity(uninstallIntent);
                            } catch (Throwable e) {
                                // A failure for one entry is printed, and the loop moves on to the
                                // next entry.
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
            case 4:
                AppUninstallDialog appUninstallDialog = (AppUninstallDialog) target;
                // Confirm counterpart of ActivityClickListener kind 1: the dialog passes itself to
                // its listener's onConfirm.
                appUninstallDialog.listener.onConfirm(appUninstallDialog);
                return;
            case 5:
                // Copies the tvTel text to the clipboard as plain text with a null label, shows a
                // success toast, then dismisses the dialog.
                CustomerServiceDialog customerServiceDialog = (CustomerServiceDialog) target;
                ((ClipboardManager) customerServiceDialog.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, ((CustomerServiceDialogBinding) customerServiceDialog.binding).tvTel.getText()));
                ToastUtil.show(customerServiceDialog.context.getString(R.string.str_copy_success), 0);
                customerServiceDialog.dismiss();
                return;
            case 6:
                RefundReasonDialog refundReasonDialog = (RefundReasonDialog) target;
                refundReasonDialog.dismiss();
                return;
            case 7:
                PrivacyDialog privacyDialog = (PrivacyDialog) target;
                PrivacyDialog.Listener privacyListener = privacyDialog.listener;
                // With no listener set, the click does nothing and the dialog stays open.
                if (privacyListener != null) {
                    SplashActivity splashActivity = ((SplashActivity.PrivacyDialogListener) privacyListener).activity;
                    // Order: dismiss the dialog, then store the agreement flag as true before the
                    // OAID helper and the analytics SDK are initialised. DeferredInitTask is
                    // scheduled for 500 ms later, then the main screen starts and the splash
                    // finishes. ActivityClickListener kind 4 writes false to the same key.
                    privacyDialog.dismiss();
                    Prefs.put(splashActivity, "isReadAgreement", Boolean.TRUE);
                    OaidHelper.Holder.INSTANCE.init(splashActivity);
                    // Passes the channel string from ChannelUtils, device type argument 1 and an
                    // empty push secret.
                    UMConfigure.init(splashActivity, "YOUR_UMENG_APP_KEY", ChannelUtils.getChannel(splashActivity), 1, "");
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                    ThreadUtils.postDelayed(DeferredInitTask.INSTANCE, 500L);
                    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                    splashActivity.finish();
                    return;
                }
                return;
            case 8:
                /* Virus result list (ScanResultFragment, ScanResultPresenter, ScanItem) of a screen this app
                   does not hold; no code here builds kind 8.
                ScanResultFragment scanResultFragment = (ScanResultFragment) target;
                int scanFlag = ScanResultFragment.DEFAULT_FLAG;
                ScanResultPresenter scanResultPresenter = (ScanResultPresenter) scanResultFragment.presenter;
                */
                // The select-all state is copied onto every scan item. The list, the clean
                // button's enabled state and the selected size are then refreshed from the
                // presenter.
                /* The same virus result list, not held here.
                boolean allChecked = ((FragmentScanResultBinding) scanResultFragment.binding).selectAll.isChecked();
                Iterator scanIterator = scanResultPresenter.items.iterator();
                while (scanIterator.hasNext()) {
                    ((ScanItem) scanIterator.next()).selected = allChecked;
                }
                */
                // The refresh goes through the presenter's view, which must be a
                // ScanResultFragment.
                /* The same virus result list, not held here.
                ScanResultFragment resultView = (ScanResultFragment) scanResultPresenter.view;
                resultView.adapter.refreshAll();
                ((FragmentScanResultBinding) resultView.binding).cleanButton.setEnabled(((ScanResultPresenter) resultView.presenter).hasSelected());
                ((ScanResultPresenter) resultView.presenter).refreshSelectedSize();
                */
                return;
            case 9:
                DuplicateDetailsActivity duplicateDetailsActivity = (DuplicateDetailsActivity) target;
                // isChecked is the box state after the click, so the label reads cancel-select
                // while checked and auto-select while unchecked.
                boolean isChecked = ((ActivityDuplicateDetailsBinding) duplicateDetailsActivity.binding).selectAll.isChecked();
                ((ActivityDuplicateDetailsBinding) duplicateDetailsActivity.binding).selectAll.setText(duplicateDetailsActivity.getString(isChecked ? R.string.str_cancel_select : R.string.str_auto_select));
                DuplicateFileManager duplicatePresenter = (DuplicateFileManager) duplicateDetailsActivity.presenter;
                CopyOnWriteArrayList duplicateItems = duplicateDetailsActivity.fileList;
                Objects.requireNonNull(duplicatePresenter);
                if (duplicateItems.size() >= 1) {
                    // Auto-select leaves the first file unselected and selects the rest.
                    for (int index = 0; index < duplicateItems.size(); index++) {
                        // For three files with the box checked, the flags become false, true,
                        // true. Unchecking sets all three to false. Only the items' flags change;
                        // the list itself is not modified.
                        DuplicateChild child = (DuplicateChild) duplicateItems.get(index);
                        if (isChecked) {
                            child.selected = index != 0;
                        } else {
                            child.selected = false;
                        }
                    }
                }
                // Called after every flag is set, so the activity's refresh sees the final
                // selection.
                duplicateDetailsActivity.refreshSelectionState();
                return;
            case 10:
                LargeFileActivity largeFileActivity = (LargeFileActivity) target;
                String[] strArr = LargeFileActivity.PERMISSIONS;
                // Closes the large-file screen without setting a result.
                largeFileActivity.finish();
                return;
            case 11:
                LargeVideoPlayActivity largeVideoPlayActivity = (LargeVideoPlayActivity) target;
                // The delete dialog opens only while fileEntity is set. Its description uses
                // picture_title_delete_late_1, unlike the medium photo and video dialogs.
                if (largeVideoPlayActivity.fileEntity != null) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(largeVideoPlayActivity);
                    builder.title = largeVideoPlayActivity.getString(R.string.picture_title_delete_late_2);
                    builder.desc = largeVideoPlayActivity.getString(R.string.picture_title_delete_late_1);
                    builder.listener = new LargeVideoDeleteListener(largeVideoPlayActivity);
                    new CommonDialog(builder).show();
                    return;
                }
                return;
            case 12:
                HomeFragment homeFragment = (HomeFragment) target;
                // Same permission gate as ActivityClickListener kind 10, but the granted path
                // opens video compression.
                if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.getContext())) {
                    PermitsActivity.launch(homeFragment.getActivity());
                    return;
                } else {
                    Activity homeActivity = homeFragment.getActivity();
                    homeActivity.startActivity(new Intent(homeActivity, VideoCompressActivity.class));
                    return;
                }
            case 13:
                PictureRecycleBinActivity pictureRecycleBinActivity = (PictureRecycleBinActivity) target;
                PictureRecycleBinPresenter recycleBinPresenter = (PictureRecycleBinPresenter) pictureRecycleBinActivity.presenter;
                List<PictureBinDaoEntity> binEntities = pictureRecycleBinActivity.binEntities;
                // Every recycle-bin entry takes the state of the allChose box, so checking it
                // selects all and unchecking clears all. An empty list changes nothing before the
                // refresh.
                boolean binChecked = ((ActivityRecyclePictureBinding) pictureRecycleBinActivity.binding).allChose.isChecked();
                Objects.requireNonNull(recycleBinPresenter);
                Iterator<PictureBinDaoEntity> binIterator = binEntities.iterator();
                while (binIterator.hasNext()) {
                    binIterator.next().selected = binChecked;
                }
                pictureRecycleBinActivity.refreshSelectionState();
                return;
            case 14:
                PermissionActivity permissionActivity = (PermissionActivity) target;
                Objects.requireNonNull(permissionActivity);
                // Opens the usage access settings through the ApkScanner singleton. requireNonNull
                // above throws first if the activity is null.
                ApkScanner.ApkScannerHolder.INSTANCE.openUsageAccessSettings(permissionActivity);
                return;
            case 15:
                SettingActivity settingActivity = (SettingActivity) target;
                Objects.requireNonNull(settingActivity);
                settingActivity.startActivity(new Intent(settingActivity, PermissionActivity.class));
                return;
            case 16:
                PermitsActivity permitsActivity = (PermitsActivity) target;
                // After a denial, the user is sent to this app's system settings page,
                // ActionRunnable code 10 is posted for 500 ms later, and the permission screen
                // finishes at once.
                if (permitsActivity.deny) {
                    AppUtils.openAppSettings(permitsActivity, permitsActivity.getPackageName());
                    ThreadUtils.postDelayed(new ActionRunnable(permitsActivity, 10), 500L);
                    permitsActivity.finish();
                    return;
                }
                // Otherwise the storage permission group is requested, and PermitsCallback handles
                // the outcome.
                PermissionRequester permissionRequest = new PermissionRequester(permitsActivity);
                permissionRequest.permissions(PermissionGroups.STORAGE);
                permissionRequest.request(new PermitsCallback(permitsActivity));
                return;
            case 17:
                GoodsActivity goodsActivity = (GoodsActivity) target;
                goodsActivity.onBackPressed();
                return;
            case 18:
                // The adapter supplies the activity. The refund screen receives order_number and
                // order_amount extras as fixed strings.
                Activity activity = (Activity) ((OrderListAdapter) target).getActivity();
                Intent intent = new Intent(activity, RefundActivity.class);
                intent.putExtra("order_number", "123456");
                intent.putExtra("order_amount", "234");
                activity.startActivity(intent);
                return;
            case 19:
                CompressVideoDetailsActivity compressVideoDetailsActivity = (CompressVideoDetailsActivity) target;
                CompoundButton checkBox = ((ActivityCompressVideoDetailsBinding) compressVideoDetailsActivity.binding).select;
                // Flips the select box. setChecked notifies any OnCheckedChangeListener on the box
                // when the state changes, so its handlers run as if the box had been tapped.
                checkBox.setChecked(!checkBox.isChecked());
                return;
            default:
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) target;
                // With a videoBean set, ActionRunnable code 11 is handed to ThreadUtils2 and the
                // screen finishes. With no video, the click does nothing.
                if (videoPlayActivity.videoBean != null) {
                    ThreadUtils2.execute(new ActionRunnable(videoPlayActivity, 11));
                    videoPlayActivity.finish();
                    return;
                }
                return;
        }
    }

    /**
     * Arguments come as (target, kind), the same order as ActivityClickListener.
     */
    public ViewClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
