/*
 * A node provider for a tree list that binds one of three row kinds, chosen by the variant given
 * at construction: junk item rows for variant 0, a bottom description row for variant 1, and a
 * title row for any other value. getItemViewType and getLayoutId map the same variant to a view
 * type and a layout. convert passes every row to bindItem, which casts the node to the class that
 * variant expects.
 */
package app.junk;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.special.deep.TitleNode;

import com.chad.library.adapter.base.entity.node.BaseNode;

import deepclean.DescriptionNode;

public final class DeepCleanProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    // Selects which of the item kinds this provider binds.
    public final int variant;

    public DeepCleanProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final int getItemViewType() {
        // Variant 0 reports type 1, the type JunkMultiAdapter gives to JunkItemNode rows, so item
        // rows are routed here.
        switch (variant) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public final int getLayoutId() {
        switch (variant) {
            case 0:
                return R.layout.item_junk_clean_sub_layout;
            case 1:
                return R.layout.item_sp_clean_deep_bottom_layout;
            default:
                return R.layout.item_sp_clean_deep_title_layout;
        }
    }

    public final void bindItem(final BaseViewHolder viewHolder, final BaseNode treeNode) {
        switch (variant) {
            case 0: {
                // The cast throws ClassCastException if a node of another class reaches this
                // variant.
                final JunkItemNode node = (JunkItemNode) treeNode;
                viewHolder.setText(R.id.junk_item_son_title, node.title);
                viewHolder.setText(R.id.junk_item_title_path, node.path);
                final AppCompatCheckBox checkBox = (AppCompatCheckBox) viewHolder.getView(R.id.junk_item_select_ic);
                checkBox.setText(CacheLogWriter.formatSize(node.size));
                checkBox.setChecked(node.checked);
                return;
            }
            case 1: {
                viewHolder.setText(R.id.deep_bottom_btn_des, ((DescriptionNode) treeNode).description);
                return;
            }
            default: {
                final TitleNode node = (TitleNode) treeNode;
                // The title is used as a format pattern, and its placeholder receives the
                // formatted total size.
                viewHolder.setText(R.id.deep_item_title, String.format(node.title, CacheLogWriter.formatSize(node.totalSize)));
                viewHolder.setText(R.id.deep_item_des, node.description);
                return;
            }
        }
    }

    @Override
    public final void convert(final BaseViewHolder viewHolder, final BaseNode object) {
        // Each branch does the same thing, because bindItem already switches on the variant.
        switch (variant) {
            case 0:
                this.bindItem(viewHolder, object);
                return;
            case 1:
                this.bindItem(viewHolder, object);
                return;
            default:
                this.bindItem(viewHolder, object);
                return;
        }
    }
}
