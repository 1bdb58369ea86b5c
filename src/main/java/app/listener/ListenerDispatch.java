/*
 * Serves as one callback object for several roles, casting target to the type each role needs and
 * using kind to pick a branch in the two click handlers. Completion only sets the home screen's
 * appCleanEnabled flag. Item clicks open a photo or video viewer for a picture-detail row, or play
 * a compressed video. Child clicks toggle selection in the app-uninstall list or the large-file
 * list and then refresh the related controls. As a player listener event it pushes the player's
 * current media metadata.
 */
package app.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.Player;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.apk.data.ApkEntity;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateScanner;
import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;
import com.dralarix.aier.beidou.ui.main.HomeFragment;
import com.dralarix.aier.beidou.ui.picture.MediumPhotoActivity;
import com.dralarix.aier.beidou.ui.picture.MediumVideoActivity;
import com.dralarix.aier.beidou.ui.picture.PictureDetailActivity;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;
import com.dralarix.aier.beidou.ui.videocompress.CompressedVideoFragment;
import com.dralarix.aier.beidou.ui.videocompress.VideoPlayActivity;
import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;

import app.apkmanager.ApkScanner;
import app.apkmanager.AppUninstallFragment;
import app.databinding.FragmentParentLargeFileBinding;
import app.scan.LargeFileFragment;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.chad.library.adapter.base.entity.node.BaseNode;

public final class ListenerDispatch implements ListenerSet.Event, OnItemClickListener,
        ApkScanner.ScanCallback, OnItemChildClickListener {
    /**
     * Kind 6 selects the picture-detail branch in onItemClick and kind 2 the uninstall branch in
     * onItemChildClick; any other value takes each handler's default branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onComplete() {
        ((HomeFragment) this.target).appCleanEnabled = true;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.kind) {
            case 6: {
                PictureDetailActivity activity = (PictureDetailActivity) this.target;
                BaseNode item = (BaseNode) adapter.getData().get(position);
                // Only preview rows open a viewer; isVideo picks the video or photo screen, and
                // the node is both stored as currentNode and sent as the serializable "mediums"
                // extra.
                if (item instanceof SecondPreviewNode) {
                    SecondPreviewNode node = (SecondPreviewNode) item;
                    activity.currentNode = node;
                    Intent intent = new Intent(activity, node.isVideo ? MediumVideoActivity.class : MediumPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mediums", node);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 1);
                }
                return;
            }
            default: {
                Fragment fragment = (CompressedVideoFragment) this.target;
                ComponentActivity activity = fragment.getActivity();
                // The tapped row is sent as the serializable "data" extra to the playback screen,
                // with request code 1.
                VideoBean bean = (VideoBean) adapter.getData().get(position);
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 1);
                return;
            }
        }
    }

    @Override
    public final void invoke(Object listener) {
        // Metadata is read from the player when the event is delivered, not when it is created, so
        // each listener gets the player's current value.
        Player player = (Player) this.target;
        ((Player.Listener) listener).onMediaMetadataChanged(player.getMediaMetadata());
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.kind) {
            case 2: {
                AppUninstallFragment fragment = (AppUninstallFragment) this.target;
                // Only the choose icon toggles the entry; updateButtonState then re-evaluates the
                // fragment's button from the changed data.
                if (view.getId() == R.id.img_chose) {
                    ApkEntity entity = (ApkEntity) adapter.getData().get(position);
                    entity.selected = !entity.selected;
                    fragment.updateButtonState();
                }
                return;
            }
            default: {
                LargeFileFragment fragment = (LargeFileFragment) this.target;
                // The entity toggled comes from the adapter, while the all-checked test walks
                // fragment.fileList, so both must hold the same entries for the box to match the
                // rows.
                if (view.getId() == R.id.chose_layout) {
                    LargeFileEntity entity = (LargeFileEntity) adapter.getData().get(position);
                    entity.selected = !entity.selected;
                    // "check all" is on only when the list is not empty and every file is checked
                    boolean allChecked = fragment.fileList.size() != 0;
                    // Example: selections true, false, true stop the loop at the second file and
                    // leave "check all" unchecked.
                    for (LargeFileEntity file : fragment.fileList) {
                        if (!file.selected) {
                            allChecked = false;
                            break;
                        }
                    }
                    ((FragmentParentLargeFileBinding) fragment.binding).allChose.setChecked(allChecked);
                    // The same list is passed back so the row's new selection state is drawn.
                    fragment.refreshList(fragment.fileList);
                }
                return;
            }
        }
    }

    /**
     * Arguments are target then kind.
     */
    public ListenerDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
