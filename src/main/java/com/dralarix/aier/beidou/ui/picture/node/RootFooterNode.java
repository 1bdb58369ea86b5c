package com.dralarix.aier.beidou.ui.picture.node;

import java.io.Serializable;
import java.util.List;

import tree.TreeNode;

public class RootFooterNode extends TreeNode implements Serializable {

    public String text;

    public RootFooterNode(String text) {
        this.text = text;
    }

    /**
     * Leaf node: returns null rather than an empty list, so callers must check.
     */
    @Override
    public final List<TreeNode> getChildren() {
        return null;
    }

}
