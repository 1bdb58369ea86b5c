/*
 * Binds large-file entities to list rows: the name, a size-and-date line, a preview or type icon,
 * and a checkbox that mirrors the selected flag.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;

/**
 * Rows of the large-file list: thumbnail (pictures and videos) or type icon, name, size and date,
 * and the selection mark inside chose_layout.
 */
public final class FileListAdapter extends BaseQuickAdapter<LargeFileEntity, BaseViewHolder> {

    public FileListAdapter() {
        super(R.layout.item_large_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, LargeFileEntity item) {
        holder.setText(R.id.file_name, item.fileName);
        // Two spaces separate the size, formatted by CacheLogWriter.formatSize, from the
        // lastModifiedDate text.
        holder.setText(R.id.file_info, CacheLogWriter.formatSize(item.fileSize) + "  " + item.lastModifiedDate);
        ImageView icon = holder.getView(R.id.file_icon);
        // Pictures and videos get a Glide thumbnail of the file itself. Other files show a fixed
        // icon: the audio one when isAudio is set, the generic one otherwise.
        if (item.isPicture || item.isVideo) {
            Glide.with(getContext()).load(item.file).centerCrop().into(icon);
        } else {
            icon.setImageResource(item.isAudio ? R.mipmap.ic_audio : R.mipmap.ic_other);
        }
        ((AppCompatCheckBox) holder.getView(R.id.chose_img)).setChecked(item.selected);
    }
}
