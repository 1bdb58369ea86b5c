/*
 * Binds DeepCleanItem rows into item_large_file, showing the name, the formatted size with the
 * date, an icon chosen by fileType, and the checkbox state.
 */
package downloads;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;

import model.DeepCleanItem;

/**
 * Rows of a download page: thumbnail (pictures and videos) or type icon, name, size and date, and
 * the selection mark inside chose_layout.
 */
public final class DownloadFileAdapter extends BaseQuickAdapter<DeepCleanItem, BaseViewHolder> {

    public DownloadFileAdapter() {
        super(R.layout.item_large_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeepCleanItem item) {
        holder.setText(R.id.file_name, item.name);
        // Two spaces separate the formatted size from the date text as stored on the item.
        holder.setText(R.id.file_info, CacheLogWriter.formatSize(item.size) + "  " + item.date);
        ImageView icon = holder.getView(R.id.file_icon);
        // fileType 0 and 2 get a center-cropped Glide thumbnail from the absolute path; 1 and 5
        // share the audio icon, 3 gets the apk icon, and anything else gets the generic one.
        if (item.fileType == 0 || item.fileType == 2) {
            Glide.with(getContext()).load(item.absolutePath).centerCrop().into(icon);
        } else {
            icon.setImageResource(item.fileType == 1 || item.fileType == 5 ? R.mipmap.ic_audio
                    : item.fileType == 3 ? R.mipmap.ic_apk : R.mipmap.ic_other);
        }
        ((AppCompatCheckBox) holder.getView(R.id.chose_img)).setChecked(item.checked);
    }
}
