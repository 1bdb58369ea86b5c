/*
 * A tree list adapter that registers the junk group and junk item providers. It maps each flat row
 * to type 0 for group nodes and type 1 for item nodes.
 */
package app.junk;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public final class JunkMultiAdapter extends com.chad.library.adapter.base.BaseNodeAdapter {

    public JunkMultiAdapter() {
        addNodeProvider(new JunkItemProvider(0));
        addNodeProvider(new DeepCleanProvider(0));
    }

    @Override
    public final int getItemType(List<? extends BaseNode> list, int position) {
        final BaseNode node = list.get(position);
        if (node instanceof JunkGroupNode) {
            return 0;
        } else if (node instanceof JunkItemNode) {
            return 1;
        }
        // Any other node gets -1, a type that neither registered provider declares.
        return -1;
    }
}
