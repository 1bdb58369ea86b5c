/*
 * A node provider for a tree list that binds either a junk group row (variant 0) or a picture
 * preview tile (any other variant). For group rows, onClick toggles expansion itself. It flips the
 * node's expanded flag and then inserts or removes the group's child nodes in the adapter's flat
 * data list, directly after the group's position. It then notifies the adapter of the redrawn
 * group row and of the inserted or removed range. Preview tiles load their image with Glide.
 */
package app.junk;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class JunkItemProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    // Selects which of the item kinds this provider binds.
    public final int variant;

    public JunkItemProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final int getItemViewType() {
        // Variant 0 reports type 0, the type JunkMultiAdapter gives to JunkGroupNode rows.
        switch (variant) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public final int getLayoutId() {
        switch (variant) {
            case 0:
                return R.layout.item_junk_clean_layout;
            default:
                return R.layout.item_picture_preview_provider_layout;
        }
    }

    @Override
    public final void onClick(final BaseViewHolder viewHolder, final View view, final BaseNode object, final int position) {
        switch (variant) {
            case 0:
                // A tap collapses an expanded group and expands a collapsed one.
                if (((JunkGroupNode) object).isExpanded()) {
                    final com.chad.library.adapter.base.BaseNodeAdapter adapter = this.getAdapter();
                    Objects.requireNonNull(adapter);
                    // The position is an index into the flat data list, and that list also holds
                    // the child rows of expanded groups.
                    final BaseNode node = adapter.getData().get(position);
                    if (node instanceof BaseExpandNode) {
                        final BaseExpandNode expandable = (BaseExpandNode) node;
                        if (expandable.isExpanded()) {
                            expandable.setExpanded(false);
                            final Collection childNode = node.getChildNode();
                            // With no children, only the group row is redrawn, so its collapsed
                            // state shows.
                            if (childNode == null || childNode.isEmpty()) {
                                adapter.notifyItemChanged(position, null);
                            } else {
                                final List<BaseNode> list = node.getChildNode();
                                Objects.requireNonNull(list);
                                final List<BaseNode> flatList = list;
                                final int flatSize = flatList.size();
                                // Items return no child list, so a group's direct children are all
                                // of its rows. Example: a group at 2 with three children drops
                                // rows 3 to 5, and the range (3, 3) is reported removed.
                                adapter.getData().removeAll(flatList);
                                adapter.notifyItemChanged(position, null);
                                adapter.notifyItemRangeRemoved(position + 1, flatSize);
                            }
                        }
                    }
                } else {
                    final com.chad.library.adapter.base.BaseNodeAdapter adapter = this.getAdapter();
                    Objects.requireNonNull(adapter);
                    final BaseNode node = adapter.getData().get(position);
                    if (node instanceof BaseExpandNode) {
                        final BaseExpandNode expandable = (BaseExpandNode) node;
                        if (!expandable.isExpanded()) {
                            expandable.setExpanded(true);
                            final Collection childNode = node.getChildNode();
                            if (childNode == null || childNode.isEmpty()) {
                                adapter.notifyItemChanged(position, null);
                            } else {
                                final List<BaseNode> list = node.getChildNode();
                                Objects.requireNonNull(list);
                                final List<BaseNode> childList = list;
                                final int size = childList.size();
                                // Example: a group at position 2 with three children puts them at
                                // indexes 3, 4 and 5, and the range (3, 3) is reported inserted.
                                adapter.getData().addAll(position + 1, childList);
                                // A null payload rebinds the whole group row.
                                adapter.notifyItemChanged(position, null);
                                adapter.notifyItemRangeInserted(position + 1, size);
                            }
                        }
                    }
                }
                return;
            // Preview tiles ignore taps.
            default:
                return;
        }
    }

    public final void bindItem(final BaseViewHolder viewHolder, final BaseNode treeNode) {
        switch (variant) {
            case 0: {
                JunkGroupNode node = (JunkGroupNode) treeNode;
                // iconRes and titleRes are unboxed to int here, so both must be set before the row
                // is bound, or a NullPointerException follows.
                viewHolder.setImageResource(R.id.junk_item_img, node.iconRes);
                viewHolder.setText(R.id.junk_item_mother_title, node.titleRes);
                final AppCompatCheckBox checkBox = (AppCompatCheckBox) viewHolder.getView(R.id.junk_item_select_ic);
                checkBox.setText(CacheLogWriter.formatSize(node.size));
                checkBox.setChecked(node.checked);
                return;
            }
            default: {
                final SecondPreviewNode node = (SecondPreviewNode) treeNode;
                final AppCompatImageView imageView = (AppCompatImageView) viewHolder.findView(R.id.img_preview);
                // findView returns null when the layout has no such view, and then the load is
                // skipped.
                if (imageView != null) {
                    final com.bumptech.glide.RequestManager manager = com.bumptech.glide.Glide.with(getContext());
                    final Object source = node.file;
                    // The file is used when present and the path only when the file is null.
                    // DiskCacheStrategy.ALL caches both the source data and the resized image.
                    manager.load(source == null ? node.path : source).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                            .into(imageView);
                }
                return;
            }
        }
    }

    @Override
    public final void convert(final BaseViewHolder viewHolder, final BaseNode object) {
        // Both branches do the same thing, because bindItem already switches on the variant.
        switch (variant) {
            case 0:
                this.bindItem(viewHolder, object);
                return;
            default:
                this.bindItem(viewHolder, object);
                return;
        }
    }

}
