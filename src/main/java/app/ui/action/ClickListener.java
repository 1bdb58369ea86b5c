/*
 * One View.OnClickListener serves many screens: the constructor stores a target object and an
 * integer id, and onClick switches on the id, casts the target to the class that id expects and
 * runs that screen's click action. The id and the target's class must match when the listener is
 * created, or the cast throws ClassCastException at click time. Actions include leaving screens,
 * starting activities, toggling media playback, bulk selection and confirmation dialogs. Any id
 * without its own case, negative ones included, goes to the video player branch.
 */
package app.ui.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.dialog.AppUninstallDialog;
import app.dialog.CommonDialog;
import app.dialog.PrivacyDialog;
import app.scan.LargePhotoDeleteListener;

import model.DeepCleanItem;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.animpage.LottieAnimActivity;
import com.dralarix.aier.beidou.ui.apk.AppControlActivity;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateFileActivity;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateSorter;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;
import com.dralarix.aier.beidou.ui.large.LargeFileActivity;
import com.dralarix.aier.beidou.ui.large.LargePhotoActivity;
import com.dralarix.aier.beidou.ui.large.LargeVideoPlayActivity;
import com.dralarix.aier.beidou.ui.main.HomeFragment;
import com.dralarix.aier.beidou.ui.main.HomePresenter;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinActivity;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinConfirmListener;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinPresenter;
import com.dralarix.aier.beidou.ui.preview.PreviewAllActivity;
import com.dralarix.aier.beidou.ui.resultpage.AllResultActivity;
import com.dralarix.aier.beidou.ui.set.PermissionActivity;
import com.dralarix.aier.beidou.ui.set.SettingActivity;
import com.dralarix.aier.beidou.ui.set.WebViewActivity;
import com.dralarix.aier.beidou.ui.special.clean.DeepCleanActivity;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;
import com.dralarix.aier.beidou.ui.splash.SplashActivity;
import com.dralarix.aier.beidou.ui.subscribe.OrderListActivity;
import com.dralarix.aier.beidou.ui.videocompress.VideoPlayActivity;

import databinding.ActivityDuplicateFileBinding;
import j7.PreviewForAllLayoutBinding;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import c8.PreviewAllPresenter;

import util.AppUtils;
import app.util.Prefs;
import app.util.ToastUtil;

public final class ClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; ids 0 to 15 have their own cases.
     */
    public final int id;
    /**
     * Object the chosen branch acts on; its runtime class must be the one that branch casts to.
     */
    public final Object target;

    public ClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each numbered case ends with return, so no case falls through into the next.
        switch (this.id) {
            // Ids 0, 10, 13, 14 and 15 call onBackPressed so each screen's own back handling
            // applies, while id 1 finishes the activity directly.
            case 0: {
                LottieAnimActivity activity = (LottieAnimActivity) target;
                activity.onBackPressed();
                return;
            }
            case 1: {
                AppControlActivity activity = (AppControlActivity) target;
                activity.finish();
                return;
            }
            case 2: {
                AppUninstallDialog dialog = (AppUninstallDialog) target;
                AppUninstallDialog.Listener listener = dialog.listener;
                // Cancellation is passed to the dialog's own listener, which receives the dialog
                // itself.
                listener.onCancel(dialog);
                return;
            }
            case 3: {
                PrivacyDialog dialog = (PrivacyDialog) target;
                PrivacyDialog.Listener listener = dialog.listener;
                // Without a listener the click does nothing. With one, the listener is cast to
                // SplashActivity's listener type, the dialog is dismissed and that activity is
                // finished.
                if (listener != null) {
                    SplashActivity.PrivacyDialogListener listener2 = (SplashActivity.PrivacyDialogListener) listener;
                    dialog.dismiss();
                    listener2.activity.finish();
                    return;
                }
                return;
            }
            case 4: {
                DuplicateFileActivity activity = (DuplicateFileActivity) target;
                // Copies the select-all checkbox state onto every duplicate group, then
                // refreshSelection updates the screen from the list.
                boolean checked = ((ActivityDuplicateFileBinding) activity.binding).checkAll.isChecked();
                DuplicateSorter sorter = (DuplicateSorter) activity.presenter;
                List<DuplicateFather> list = activity.duplicateList;
                Objects.requireNonNull(sorter);
                // With an empty list the loop is skipped, but refreshSelection still runs.
                if (list.size() >= 1) {
                    Iterator<DuplicateFather> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().selected = checked;
                    }
                }
                activity.refreshSelection();
                return;
            }
            case 5: {
                LargePhotoActivity activity = (LargePhotoActivity) target;
                // A delete dialog is offered only while a photo is being previewed; otherwise the
                // click is ignored.
                if (activity.previewNode != null) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                    builder.title = activity.getString(R.string.picture_title_delete_late_2);
                    builder.desc = activity.getString(R.string.picture_title_delete_late_1);
                    builder.listener = new LargePhotoDeleteListener(activity);
                    new CommonDialog(builder).show();
                    return;
                }
                return;
            }
            case 6: {
                LargeVideoPlayActivity activity = (LargeVideoPlayActivity) target;
                // Play/pause toggle: the first start loads the file path and sets ready, later
                // starts only resume, and a click while playing pauses.
                if (!activity.player.isPlaying()) {
                    if (!activity.ready) {
                        activity.player.play(activity.fileEntity.filePath);
                        activity.ready = true;
                    } else {
                        activity.player.resume();
                    }
                } else {
                    activity.player.pause();
                }
                return;
            }
            case 7: {
                HomeFragment fragment = (HomeFragment) target;
                // Without storage permission the permissions screen opens instead. With permission
                // nothing happens until the fragment is initialized; then a hidden header shows a
                // toast and a visible one opens LargeFileActivity.
                if (!((HomePresenter) fragment.presenter).hasStoragePermission(fragment.getContext())) {
                    PermitsActivity.launch(fragment.getActivity());
                    return;
                }
                if (fragment.isInitialized) {
                    if (!fragment.showHeader) {
                        ToastUtil.show(fragment.getString(R.string.large_file_control_title_2), 0);
                        return;
                    }
                    Activity activity = fragment.getActivity();
                    activity.startActivity(new Intent(activity, LargeFileActivity.class));
                    return;
                }
                return;
            }
            case 8: {
                PictureRecycleBinActivity activity = (PictureRecycleBinActivity) target;
                Objects.requireNonNull(activity);
                CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                // The title embeds how many recycle-bin entries the presenter counts as selected;
                // with 3 selected, the string receives "3".
                builder.title = activity.getString(R.string.str_delete_num_file,
                        String.valueOf(((PictureRecycleBinPresenter) activity.presenter).countSelected(activity.binEntities)));
                builder.desc = activity.getString(R.string.picture_title_delete_no);
                // What happens after confirmation is left to PictureRecycleBinConfirmListener,
                // which gets the activity.
                builder.listener = new PictureRecycleBinConfirmListener(activity);
                new CommonDialog(builder).show();
                return;
            }
            case 9: {
                PreviewAllActivity activity = (PreviewAllActivity) target;
                PreviewAllPresenter presenter = (PreviewAllPresenter) activity.presenter;
                // The checkbox state is written both to the current item and to the model's
                // selection keyed by the item's path, keeping the two in step.
                boolean checked = ((PreviewForAllLayoutBinding) activity.binding).previewSelectCheckbox.isChecked();
                DeepCleanItem item = activity.currentItem;
                Objects.requireNonNull(presenter);
                item.checked = checked;
                presenter.model.selections().setChecked(item.path, checked);
                return;
            }
            case 10: {
                AllResultActivity activity = (AllResultActivity) target;
                activity.onBackPressed();
                return;
            }
            case 11: {
                PermissionActivity activity = (PermissionActivity) target;
                Objects.requireNonNull(activity);
                // Passes this app's own package name, so the settings shown belong to this app.
                AppUtils.openAppSettings(activity, activity.getPackageName());
                return;
            }
            case 12: {
                SettingActivity activity = (SettingActivity) target;
                Objects.requireNonNull(activity);
                // The URL is read from preferences under the key shown, defaulting to "", so a
                // missing or empty value makes the click do nothing.
                String url = (String) Prefs.get(activity, "tripartite_message_express_url", "");
                if (!TextUtils.isEmpty(url)) {
                    WebViewActivity.start(activity, url);
                    return;
                }
                return;
            }
            case 13: {
                DeepCleanActivity activity = (DeepCleanActivity) target;
                activity.onBackPressed();
                return;
            }
            case 14: {
                PermitsActivity activity = (PermitsActivity) target;
                activity.onBackPressed();
                return;
            }
            case 15: {
                OrderListActivity activity = (OrderListActivity) target;
                activity.onBackPressed();
                return;
            }
            // Covers every other id, for example 16 or -1, and expects a VideoPlayActivity. It
            // uses the same play, resume and pause toggle as id 6, but with isPlayerReady and the
            // video bean's path.
            default: {
                VideoPlayActivity activity = (VideoPlayActivity) target;
                if (!activity.player.isPlaying()) {
                    if (!activity.isPlayerReady) {
                        activity.player.play(activity.videoBean.path);
                        activity.isPlayerReady = true;
                    } else {
                        activity.player.resume();
                    }
                } else {
                    activity.player.pause();
                }
            }
        }
    }
}
