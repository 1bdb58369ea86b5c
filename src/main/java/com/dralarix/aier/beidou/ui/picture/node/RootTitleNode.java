/*
 * Tree node with a title and subtitle whose getChildNode returns the very list passed to the
 * constructor, not a copy, so later changes to that list change the node's children.
 */
package com.dralarix.aier.beidou.ui.picture.node;

import java.io.Serializable;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public class RootTitleNode extends BaseNode implements Serializable {

    public String title;
    public String subtitle;
    public List<BaseNode> children;

    public RootTitleNode(String title, String subtitle, List<BaseNode> children) {
        this.title = title;
        this.subtitle = subtitle;
        this.children = children;
    }

    @Override
    public final List<BaseNode> getChildNode() {
        return children;
    }

}
