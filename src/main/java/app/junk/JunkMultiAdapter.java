package app.junk;

import java.util.List;

import node.TreeNode;

public final class JunkMultiAdapter extends com.chad.library.adapter.base.b_2 {

    public JunkMultiAdapter() {
        // JunkItemProvider(0) reports view type 0 and DeepCleanProvider(0) view type 1. These
        // match the types getItemType returns for groups and items.
        U(new JunkItemProvider(0));
        U(new DeepCleanProvider(0));
    }

    @Override
    public final int getItemType(List<? extends TreeNode> list, int position) {
        // Groups map to 0 and items to 1. Any other node gives -1.
        final TreeNode node = list.get(position);
        if (node instanceof JunkGroupNode) {
            return 0;
        } else if (node instanceof JunkItemNode) {
            return 1;
        }
        return -1;
    }
}
