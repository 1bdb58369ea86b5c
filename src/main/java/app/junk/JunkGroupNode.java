package app.junk;

import java.util.ArrayList;
import java.util.List;

import node.ExpandableNode;
import node.TreeNode;

public final class JunkGroupNode extends ExpandableNode {
    /**
     * Final and created with the node, so getChildNode never returns null. Edits show in the tree
     * directly.
     */
    final public ArrayList children = new ArrayList();

    public long size;
    public Integer titleRes, iconRes;

    public JunkGroupNode() {
        // Groups start collapsed.
        isExpanded = false;
    }

    @Override
    public final List<TreeNode> getChildNode() {
        return children;
    }

    public int level;
    public boolean checked;
}
