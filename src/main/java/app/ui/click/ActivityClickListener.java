/*
 * Routes clicks from many dialogs, activities and one fragment through a single listener. The
 * constructor stores a target object and an integer kind. onClick switches on kind, casts target
 * to the type that kind expects and runs that screen's action. Actions include cancelling dialogs,
 * closing screens, opening other screens, showing delete confirmation dialogs and opening a sort
 * menu. For the privacy revoke dialog, the action clears the agreement flag and ends the process.
 * Instances share no state, and each listener keeps the same target and kind for its lifetime.
 */
package app.ui.click;

import databinding.ActivityMainBinding;
import j7.ActivityRecyclePictureBinding;
import app.dialog.AppUninstallDialog;
import app.dialog.CommonDialog;
import app.dialog.OutFuncDialog;
import app.dialog.RevokePrivacyDialog;
import duplicate.DuplicateDeleteListener;
import preview.PreviewAllDeleteListener;
import c8.PreviewAllPresenter;
import app.task.DialogCallback;
import app.util.AppContext;
import app.util.CompositeLoader;
import app.util.Prefs;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import com.google.common.collect.ImmutableMap;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.animpage.LottieAnimActivity;
import com.dralarix.aier.beidou.ui.download.DownloadCleanActivity;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateDetailsActivity;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateFileActivity;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateSorter;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;
import com.dralarix.aier.beidou.ui.large.LargePhotoActivity;
import com.dralarix.aier.beidou.ui.large.LargeVideoPlayActivity;
import com.dralarix.aier.beidou.ui.main.HomeFragment;
import com.dralarix.aier.beidou.ui.main.HomePresenter;
import com.dralarix.aier.beidou.ui.main.MainActivity;
import com.dralarix.aier.beidou.ui.picture.MediumPhotoActivity;
import com.dralarix.aier.beidou.ui.picture.MediumPhotoDeleteListener;
import com.dralarix.aier.beidou.ui.picture.MediumVideoActivity;
import com.dralarix.aier.beidou.ui.picture.MediumVideoDeleteListener;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinActivity;
import com.dralarix.aier.beidou.ui.preview.PreviewAllActivity;
import com.dralarix.aier.beidou.ui.set.PermissionActivity;
import com.dralarix.aier.beidou.ui.set.SettingActivity;
import com.dralarix.aier.beidou.ui.set.WebViewActivity;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;
import com.dralarix.aier.beidou.ui.videocompress.CompressVideoDetailsActivity;
import com.dralarix.aier.beidou.ui.videocompress.VideoCompressActivity;
import com.dralarix.aier.beidou.ui.videocompress.VideoPlayActivity;
import com.dralarix.aier.beidou.ui.virus.VirusActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

// Shared click listener; kind selects which target's handler runs.
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 to 21 have their own branch. Every other
     * value, negative ones included, falls to the default branch, which treats target as a
     * VirusActivity.
     */
    public final int kind;

    /**
     * The object each branch acts on. Its runtime type must match what the branch for kind casts
     * it to, or the click throws ClassCastException.
     */
    public final Object target;

    /**
     * Each branch ends with return, so only one action runs per click. The clicked view is read
     * only by kind 5, as the popup anchor.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 has no active statements and returns at once.
            case 0:
                /* Library internals; the real library does this itself.
                w_2 player = trackAdapter.this$0$.Q;
                if (player != null) {
                    TrackParameters parameters = player.N();
                    ImmutableMap overrideMap = parameters.trackOverrides.map;
                */
                    // Edits a mutable copy, so the immutable override map of the current
                    // parameters stays as it is.
                    // Drop overrides of track type 1 and re-enable that type.
                    /* Library internals; the real library does this itself.
                    Iterator overrideIterator = remaining.values().iterator();
                    while (overrideIterator.hasNext()) {
                        if (((TrackOverrides.Entry) overrideIterator.next()).getTrackType() == 1) {
                            overrideIterator.remove();
                        }
                    }
                    TrackOverrides trackOverrides = new TrackOverrides(remaining);
                    HashSet disabledTypes = new HashSet<>(parameters.disabledTrackTypes);
                    disabledTypes.remove(1);
                    w_2 currentPlayer = trackAdapter.this$0$.Q;
                    int sdkInt = PlayerUtil.SDK_INT;
                    */
                    // The new parameters are built from the old ones, so every other setting
                    // carries over. Only the overrides and the disabled types change.
                    /* Library internals; the real library does this itself.
                    currentPlayer.V(parameters.buildUpon().setTrackOverrides(trackOverrides).setDisabledTrackTypes(disabledTypes).build());
                    com.google.android.exoplayer2.ui.c_2 controlView = trackAdapter.this$0$;
                    com.google.android.exoplayer2.ui.c_2.g_2 settingsAdapter = controlView.m0;
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    */
                    // Slot 1 of e gets the automatic-selection label before o0 is dismissed.
                    /* Library internals; the real library does this itself.
                    settingsAdapter.e[1] = string;
                    trackAdapter.this$0$.o0.dismiss();
                }
                    */
                return;
            case 1:
                // Hands the dialog itself to its listener's onCancel. The dialog is not dismissed
                // in this branch, so closing it is up to that listener.
                AppUninstallDialog appUninstallDialog = (AppUninstallDialog) target;
                appUninstallDialog.listener.onCancel(appUninstallDialog);
                return;
            case 2:
                // Same pattern as kind 1, for the general confirmation dialog.
                CommonDialog commonDialog = (CommonDialog) target;
                commonDialog.listener.onCancel(commonDialog);
                return;
            case 3:
                OutFuncDialog outFuncDialog = (OutFuncDialog) target;
                // The dialog's listener must be a DialogCallback whose activity is a
                // LottieAnimActivity. If that activity is null, requireNonNull throws before the
                // dialog is dismissed.
                LottieAnimActivity lottieAnimActivity = (LottieAnimActivity) ((DialogCallback) outFuncDialog.listener).activity;
                int lottieType = LottieAnimActivity.TYPE_SCAN;
                Objects.requireNonNull(lottieAnimActivity);
                // Order: dismiss the dialog, ask CompositeLoader to finish the activities recorded
                // for fromPage, then finish the animation screen itself.
                outFuncDialog.dismiss();
                CompositeLoader.getInstance().finishActivitiesOf(lottieAnimActivity.fromPage);
                lottieAnimActivity.finish();
                return;
            case 4:
                RevokePrivacyDialog revokePrivacyDialog = (RevokePrivacyDialog) target;
                // Writes false under isReadAgreement, the same key that ViewClickDispatcher kind 7
                // sets to true when the privacy dialog is accepted.
                Prefs.put(revokePrivacyDialog.context, "isReadAgreement", Boolean.FALSE);
                CompositeLoader compositeLoader = CompositeLoader.getInstance();
                Objects.requireNonNull(compositeLoader);
                try {
                    // Analytics is told the process is ending before any activity is finished.
                    MobclickAgent.onKillProcess(AppContext.Holder.INSTANCE.context);
                    // delegates is treated as a stack of weak references to activities. A
                    // reference whose activity was already collected yields null and is skipped.
                    // The stack is cleared after the loop so no references remain in it.
                    Stack<WeakReference<Activity>> stack = (Stack<WeakReference<Activity>>) compositeLoader.delegates;
                    if (stack != null) {
                        Iterator<WeakReference<Activity>> activityIterator = stack.iterator();
                        while (activityIterator.hasNext()) {
                            Activity activity = activityIterator.next().get();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        stack.clear();
                    }
                    // Ends the process after the tracked activities are finished. If any step in
                    // the try block throws, the exception is printed and control falls through to
                    // dismissing the dialog.
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                revokePrivacyDialog.dismiss();
                return;
            case 5:
                // The popup is anchored to the clicked view and inflated from sort_menu. The
                // activity itself receives the menu item clicks, so the chosen sort is handled
                // there.
                DownloadCleanActivity downloadCleanActivity = (DownloadCleanActivity) target;
                int downloadTab = DownloadCleanActivity.initialTab;
                Objects.requireNonNull(downloadCleanActivity);
                PopupMenu menu = new PopupMenu(downloadCleanActivity, view);
                menu.getMenuInflater().inflate(R.menu.sort_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(downloadCleanActivity);
                menu.show();
                return;
            case 6:
                DuplicateDetailsActivity duplicateDetailsActivity = (DuplicateDetailsActivity) target;
                Objects.requireNonNull(duplicateDetailsActivity);
                // Result code 1 with an empty Intent is set before finish, so the calling screen
                // gets that result when this one closes.
                duplicateDetailsActivity.setResult(1, new Intent());
                duplicateDetailsActivity.finish();
                return;
            case 7:
                DuplicateFileActivity duplicateFileActivity = (DuplicateFileActivity) target;
                // The confirmation dialog opens only when no scan is running and the presenter
                // reports a non-zero total selected size for duplicateList. Otherwise the click
                // does nothing.
                if (!duplicateFileActivity.scanning && 0L != ((DuplicateSorter) duplicateFileActivity.presenter).totalSelectedSize(duplicateFileActivity.duplicateList)) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(duplicateFileActivity);
                    Object[] objArr = new Object[1];
                    DuplicateSorter duplicateSorter = (DuplicateSorter) duplicateFileActivity.presenter;
                    List<DuplicateFather> list = duplicateFileActivity.duplicateList;
                    Objects.requireNonNull(duplicateSorter);
                    // Counts DuplicateFather entries whose selected flag is set. For example, four
                    // entries with the first and third selected give 2, which becomes the only
                    // format argument of the title string. An empty list leaves the count at 0.
                    int selectedCount = 0;
                    if (list.size() >= 1) {
                        for (DuplicateFather duplicateFather : list) {
                            if (duplicateFather.selected) {
                                selectedCount++;
                            }
                        }
                    }
                    objArr[0] = String.valueOf(selectedCount);
                    builder.title = duplicateFileActivity.getString(R.string.str_delete_num_file, objArr);
                    builder.desc = duplicateFileActivity.getString(R.string.str_delete_later);
                    // Deletion happens only on confirmation, through a DuplicateDeleteListener
                    // bound to this activity.
                    builder.listener = new DuplicateDeleteListener(duplicateFileActivity);
                    new CommonDialog(builder).show();
                    return;
                }
                return;
            case 8:
                LargePhotoActivity largePhotoActivity = (LargePhotoActivity) target;
                // The on-screen back control behaves exactly like the system back press.
                largePhotoActivity.onBackPressed();
                return;
            case 9:
                LargeVideoPlayActivity largeVideoPlayActivity = (LargeVideoPlayActivity) target;
                largeVideoPlayActivity.onBackPressed();
                return;
            case 10:
                HomeFragment homeFragment = (HomeFragment) target;
                // Without storage permission the click opens the permission screen instead of the
                // virus scan. ViewClickDispatcher kind 12 makes the same check before opening
                // video compression.
                if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.getContext())) {
                    PermitsActivity.launch(homeFragment.getActivity());
                    return;
                } else {
                    Activity homeActivity = homeFragment.getActivity();
                    homeActivity.startActivity(new Intent(homeActivity, VirusActivity.class));
                    return;
                }
            case 11:
                // Moves the pager to index 1 and moves the selected state from the home tab to the
                // mine tab, keeping tabs and page in step.
                MainActivity mainActivity = (MainActivity) target;
                ((ActivityMainBinding) mainActivity.binding).tabMine.setSelected(true);
                ((ActivityMainBinding) mainActivity.binding).tabHome.setSelected(false);
                ((ActivityMainBinding) mainActivity.binding).viewPager.setCurrentItem(1);
                return;
            case 12:
                MediumPhotoActivity mediumPhotoActivity = (MediumPhotoActivity) target;
                // The delete dialog opens only while previewNode is set. With it null, the click
                // is ignored.
                if (mediumPhotoActivity.previewNode != null) {
                    CommonDialog.Builder builder2 = new CommonDialog.Builder(mediumPhotoActivity);
                    builder2.title = mediumPhotoActivity.getString(R.string.picture_title_delete_late_2);
                    builder2.desc = mediumPhotoActivity.getString(R.string.picture_title_delete_later);
                    builder2.listener = new MediumPhotoDeleteListener(mediumPhotoActivity);
                    new CommonDialog(builder2).show();
                    return;
                }
                return;
            case 13:
                MediumVideoActivity mediumVideoActivity = (MediumVideoActivity) target;
                // Same as kind 12 for videos, with MediumVideoDeleteListener handling the
                // confirmation.
                if (mediumVideoActivity.previewNode != null) {
                    CommonDialog.Builder builder3 = new CommonDialog.Builder(mediumVideoActivity);
                    builder3.title = mediumVideoActivity.getString(R.string.picture_title_delete_late_2);
                    builder3.desc = mediumVideoActivity.getString(R.string.picture_title_delete_later);
                    builder3.listener = new MediumVideoDeleteListener(mediumVideoActivity);
                    new CommonDialog(builder3).show();
                    return;
                }
                return;
            case 14:
                // GONE hides layoutOpen and also removes its space from the layout, unlike
                // INVISIBLE.
                PictureRecycleBinActivity pictureRecycleBinActivity = (PictureRecycleBinActivity) target;
                ((ActivityRecyclePictureBinding) pictureRecycleBinActivity.binding).layoutOpen.setVisibility(View.GONE);
                return;
            case 15:
                PreviewAllActivity previewAllActivity = (PreviewAllActivity) target;
                PreviewAllPresenter previewAllPresenter = (PreviewAllPresenter) previewAllActivity.presenter;
                // The presenter must be non-null before the dialog is built, because the delete
                // listener receives the presenter rather than the activity.
                Objects.requireNonNull(previewAllPresenter);
                CommonDialog.Builder builder4 = new CommonDialog.Builder(previewAllActivity);
                builder4.title = previewAllActivity.getString(R.string.sp_clean_wechat_deep_delete_one_file);
                builder4.desc = previewAllActivity.getString(R.string.str_delete_later);
                builder4.listener = new PreviewAllDeleteListener(previewAllPresenter);
                new CommonDialog(builder4).show();
                return;
            case 16:
                PermissionActivity permissionActivity = (PermissionActivity) target;
                permissionActivity.onBackPressed();
                return;
            case 17:
                SettingActivity settingActivity = (SettingActivity) target;
                Objects.requireNonNull(settingActivity);
                // A missing preference falls back to an empty string, and TextUtils.isEmpty also
                // treats null as empty. So the web view opens only for a non-empty URL, and
                // otherwise the click does nothing.
                String str = (String) Prefs.get(settingActivity, "personal_information_express_url", "");
                if (!TextUtils.isEmpty(str)) {
                    WebViewActivity.start(settingActivity, str);
                    return;
                }
                return;
            case 18:
                WebViewActivity webViewActivity = (WebViewActivity) target;
                webViewActivity.onBackPressed();
                return;
            case 19:
                CompressVideoDetailsActivity compressVideoDetailsActivity = (CompressVideoDetailsActivity) target;
                // The flag is set to false before _startCompress is called, so that run starts
                // with it cleared.
                compressVideoDetailsActivity.isDeleteFile = false;
                compressVideoDetailsActivity._startCompress();
                return;
            case 20:
                VideoCompressActivity videoCompressActivity = (VideoCompressActivity) target;
                videoCompressActivity.onBackPressed();
                return;
            case 21:
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) target;
                videoPlayActivity.onBackPressed();
                return;
            default:
                // Reached for kind 22 and any other value without its own case.
                VirusActivity virusActivity = (VirusActivity) target;
                virusActivity.onBackPressed();
                return;
        }
    }

    /**
     * Arguments come as (target, kind), the reverse of the field order.
     */
    public ActivityClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
