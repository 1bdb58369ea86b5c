/*
 * One click handler reused by many screens. The constructor pairs a target with a kind, and
 * onClick casts the target to the screen type that kind expects. Kinds 7 and 8 start deletions, 9
 * opens cleaning, 10 switches the main tab, and 13 and 19 drive a video player; the rest close a
 * screen or go back from it.
 */
package click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.animpage.LottieAnimActivity;
import com.dralarix.aier.beidou.ui.download.DownloadCleanActivity;
import com.dralarix.aier.beidou.ui.junk.JunkCleanActivity;
import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;
import com.dralarix.aier.beidou.ui.main.HomeFragment;
import com.dralarix.aier.beidou.ui.main.HomePresenter;
import com.dralarix.aier.beidou.ui.main.MainActivity;
import com.dralarix.aier.beidou.ui.main.MineFragment;
import com.dralarix.aier.beidou.ui.picture.MediumPhotoActivity;
import com.dralarix.aier.beidou.ui.picture.MediumVideoActivity;
import com.dralarix.aier.beidou.ui.picture.PictureActivity;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinActivity;
import com.dralarix.aier.beidou.ui.preview.PreviewAllActivity;
import com.dralarix.aier.beidou.ui.set.AboutActivity;
import com.dralarix.aier.beidou.ui.set.SettingActivity;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;
import com.dralarix.aier.beidou.ui.subscribe.RefundActivity;
import com.dralarix.aier.beidou.ui.videocompress.CompressVideoDetailsActivity;
import com.dralarix.aier.beidou.ui.virus.VirusResultActivity;

import java.io.File;

import app.dialog.CommonDialog;
import app.junk.JunkCleanPresenter;
import app.junk.JunkGroupNode;
import app.junk.JunkItemNode;
import app.scan.LargeFileDeleteListener;
import app.scan.LargeFileFragment;
import app.task.SwitchRunnable;
import app.util.FileUtils;
import databinding.ActivityMainBinding;
import thread.ThreadUtils;
import thread.ThreadUtils2;

/**
 * One click listener shared by many screens. kind selects the branch, and target is cast to the
 * type that branch expects, so a mismatched pair throws ClassCastException on the click.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 4 finishes the download-clean screen directly, without going through back
            // handling.
            case 4:
                ((DownloadCleanActivity) target).finish();
                return;
            case 7: {
                JunkCleanActivity activity = (JunkCleanActivity) target;
                JunkCleanPresenter presenter = (JunkCleanPresenter) activity.presenter;
                // The cleaning animation covers the list while the checked items are deleted off
                // the main thread; SwitchRunnable 6 then opens the result page and closes both.
                LottieAnimActivity.start(activity, "sp_cleaner", 1);
                // Runs on a worker thread so file deletion does not block the UI; each group's
                // children are cast to JunkItemNode.
                ThreadUtils2.execute(() -> {
                    for (Object group : presenter.groups) {
                        for (Object child : ((JunkGroupNode) group).children) {
                            JunkItemNode item = (JunkItemNode) child;
                            // Only checked entries that have a path are deleted; a checked entry
                            // with a null path is skipped.
                            if (item.checked && item.path != null) {
                                FileUtils.deleteRecursive(new File(item.path));
                                // Cleaned junk leaves the table, so a later visit lists what is left.
                                presenter.database.junkFileDao().deleteByPath(item.path);
                            }
                        }
                    }
                    // Posted only after every deletion in both loops has finished.
                    ThreadUtils.runOnUiThread(new SwitchRunnable(activity, 6));
                });
                return;
            }
            case 8: {
                LargeFileFragment fragment = (LargeFileFragment) target;
                // Counts the selected files: three selected out of ten gives a dialog titled with
                // 3.
                int selectedCount = 0;
                for (LargeFileEntity entity : fragment.fileList) {
                    if (entity.selected) {
                        selectedCount++;
                    }
                }
                // With nothing selected no dialog opens. Deletion starts only from its confirm.
                if (selectedCount > 0) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(fragment.requireContext());
                    builder.title = fragment.getString(R.string.str_delete_num_file, String.valueOf(selectedCount));
                    builder.desc = fragment.getString(R.string.str_delete_later);
                    // The listener receives the fragment so the confirm can reach its file list.
                    builder.listener = new LargeFileDeleteListener(fragment);
                    new CommonDialog(builder).show();
                }
                return;
            }
            case 9: {
                HomeFragment fragment = (HomeFragment) target;
                // One-tap clean needs storage permission; without it the permission page opens.
                if (!((HomePresenter) fragment.presenter).hasStoragePermission(fragment.getContext())) {
                    PermitsActivity.launch(fragment.getActivity());
                    return;
                }
                // Reached only when permission is granted; the cleaning screen starts from the
                // host activity.
                Activity activity = fragment.getActivity();
                activity.startActivity(new Intent(activity, JunkCleanActivity.class));
                return;
            }
            case 10: {
                MainActivity activity = (MainActivity) target;
                ((ActivityMainBinding) activity.binding).tabHome.setSelected(true);
                ((ActivityMainBinding) activity.binding).tabMine.setSelected(false);
                ((ActivityMainBinding) activity.binding).viewPager.setCurrentItem(0);
                return;
            }
            case 11: {
                MineFragment fragment = (MineFragment) target;
                // Kind 11 opens the about screen from the mine page.
                fragment.startActivity(new Intent(fragment.getActivity(), AboutActivity.class));
                return;
            }
            case 12:
                ((MediumPhotoActivity) target).onBackPressed();
                return;
            case 13: {
                MediumVideoActivity activity = (MediumVideoActivity) target;
                // The first tap plays the previewed file; later taps toggle pause and resume.
                if (!activity.player.isPlaying()) {
                    // playerReady records that a file was already loaded, so later taps resume it
                    // instead of starting over.
                    if (!activity.playerReady) {
                        activity.player.play(activity.previewNode.path);
                        // Set after play, so the next tap while paused resumes instead of loading
                        // the path again.
                        activity.playerReady = true;
                    } else {
                        activity.player.resume();
                    }
                } else {
                    activity.player.pause();
                }
                return;
            }
            case 14:
                ((PictureActivity) target).finish();
                return;
            case 15:
                ((PictureRecycleBinActivity) target).onBackPressed();
                return;
            case 16:
                // onBackPressed also sends the list refresh broadcast.
                ((PreviewAllActivity) target).onBackPressed();
                return;
            case 17:
                ((SettingActivity) target).onBackPressed();
                return;
            case 18:
                ((RefundActivity) target).onBackPressed();
                return;
            case 19: {
                CompressVideoDetailsActivity activity = (CompressVideoDetailsActivity) target;
                // Same toggle as kind 13, for the video chosen for compression.
                if (!activity.player.isPlaying()) {
                    if (!activity.isPlayerReady) {
                        // The first tap plays the file path of the chosen video.
                        activity.player.play(activity.videoBean.file.getPath());
                        activity.isPlayerReady = true;
                    } else {
                        activity.player.resume();
                    }
                } else {
                    activity.player.pause();
                }
                return;
            }
            // Kind 20 and any other value: the virus result page's back button.
            default:
                ((VirusResultActivity) target).onBackPressed();
        }
    }
}
