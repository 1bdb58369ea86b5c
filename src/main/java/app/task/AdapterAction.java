/*
 * Opens a file of the large-file list when its item is tapped. A video goes to
 * LargeVideoPlayActivity as the entity itself. A picture goes to LargePhotoActivity wrapped in a
 * SecondPreviewNode. Both are started for result with request code 1, and clickedEntity records
 * which row the answer refers to.
 */
package app.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dralarix.aier.beidou.ui.large.LargePhotoActivity;
import com.dralarix.aier.beidou.ui.large.LargeVideoPlayActivity;
import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

import app.scan.LargeFileFragment;

/**
 * A (target, kind) item-click listener. Kind 6: a file of the large-file list opens in the video
 * player or the photo viewer; their "delete" result (request 1) removes clickedEntity.
 */
public final class AdapterAction implements OnItemClickListener {
    public final int kind;
    public final Object target;

    public AdapterAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LargeFileFragment fragment = (LargeFileFragment) target;
        // The tapped item is read from the adapter by position, so position must be within the
        // adapter's data.
        LargeFileEntity entity = (LargeFileEntity) adapter.getItem(position);
        Bundle bundle = new Bundle();
        Intent intent;
        if (entity.isVideo) {
            intent = new Intent(fragment.getActivity(), LargeVideoPlayActivity.class);
            bundle.putSerializable("larger_mediums", entity);
        } else if (entity.isPicture) {
            // The photo viewer shows picture nodes, so the file is handed over as one.
            SecondPreviewNode node = new SecondPreviewNode();
            node.title = entity.fileName;
            node.path = entity.filePath;
            node.file = entity.file;
            node.lastModified = entity.fileSize;
            node.mimeType = entity.lastModifiedDate;
            intent = new Intent(fragment.getActivity(), LargePhotoActivity.class);
            bundle.putSerializable("larger_mediums", node);
        } else {
            // A file that is neither video nor picture opens nothing and leaves clickedEntity
            // unchanged.
            return;
        }
        // Set only after a viewer has been chosen, so the result handler removes the row that was
        // actually opened.
        fragment.clickedEntity = entity;
        intent.putExtras(bundle);
        // The fragment starts the viewer, so the result comes back to the fragment rather than to
        // its activity.
        fragment.startActivityForResult(intent, 1);
    }
}
