/*
 * BaseQuickAdapter over plain Objects that draws both row kinds with the item_large_file layout.
 * convert branches on whether the item is a DuplicateFather. In both branches it takes one
 * DuplicateChild, which decides the icon.
 */
package com.dralarix.aier.beidou.ui.duplicate;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateChild;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;

import app.util.FileUtils;

/**
 * Rows of both duplicate screens: a group (name, number of copies, size to free) or one file of a
 * group (path, size, date), each with its selection mark inside chose_layout.
 */
public final class DuplicateFileAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public DuplicateFileAdapter() {
        super(R.layout.item_large_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        DuplicateChild first;
        boolean selected;
        if (item instanceof DuplicateFather) {
            DuplicateFather father = (DuplicateFather) item;
            // A group must hold at least one child. The list screen only passes groups with two or
            // more.
            first = father.children.get(0);
            selected = father.selected;
            holder.setText(R.id.file_name, father.name);
            // totalSize is the value refreshList last computed: the size of every copy after the
            // first.
            holder.setText(R.id.file_info, getContext().getString(R.string.str_duplicate_count,
                    father.children.size(), CacheLogWriter.formatSize(father.totalSize)));
        } else {
            // Any item that is not a group is cast to DuplicateChild.
            first = (DuplicateChild) item;
            selected = first.selected;
            holder.setText(R.id.file_name, first.path);
            holder.setText(R.id.file_info, CacheLogWriter.formatSize(first.size) + "  " + first.detail);
        }
        ImageView icon = holder.getView(R.id.file_icon);
        int type = FileUtils.getFileType(first.path);
        // Types 0 and 2 get a center-cropped thumbnail loaded from the file. Types 1 and 5 share
        // the audio icon, and every other type gets the generic icon.
        if (type == 0 || type == 2) {
            Glide.with(getContext()).load(first.file).centerCrop().into(icon);
        } else {
            icon.setImageResource(type == 1 || type == 5 ? R.mipmap.ic_audio : R.mipmap.ic_other);
        }
        ((AppCompatCheckBox) holder.getView(R.id.chose_img)).setChecked(selected);
    }
}
