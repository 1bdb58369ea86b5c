/*
 * Grid adapter that binds each VideoBean into the video_compress_item layout. Each cell shows a
 * centre-cropped bitmap of the file loaded by Glide, the formatted size and the duration text.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;

import app.util.FileUtils;

import java.io.File;

public final class VideoAdapter extends BaseQuickAdapter {

    public VideoAdapter() {
        // No initial data, so the grid is empty until setList is called.
        super(R.layout.video_compress_item, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        VideoBean videoBean = (VideoBean) item;
        AppCompatImageView videoBg = (AppCompatImageView) holder.getView(R.id.video_bg);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(getContext());
        File file = videoBean.file;
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager.asBitmap().load(file).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).centerCrop())
                .into(videoBg);
        // The first two entries returned by formatSize are joined with no separator between them.
        String[] stringArray = FileUtils.formatSize(videoBean.size);
        holder.setText(R.id.tv_size, stringArray[0] + stringArray[1]);
        holder.setText(R.id.tv_duration, videoBean.getDurationText());
    }
}
