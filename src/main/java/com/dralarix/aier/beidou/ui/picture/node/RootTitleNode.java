package com.dralarix.aier.beidou.ui.picture.node;

import java.io.Serializable;
import java.util.List;

import tree.TreeNode;

public class RootTitleNode extends TreeNode implements Serializable {

    public String title;
    public String subtitle;
    public List<TreeNode> children;

    public RootTitleNode(String title, String subtitle, List<TreeNode> children) {
        this.title = title;
        this.subtitle = subtitle;
        this.children = children;
    }

    /**
     * Returns the list given to the constructor itself, so outside changes to that list show up
     * here.
     */
    @Override
    public final List<TreeNode> getChildren() {
        return children;
    }

}
