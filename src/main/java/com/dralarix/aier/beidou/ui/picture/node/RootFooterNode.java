/*
 * Leaf tree node carrying one text string; getChildNode returns null, so the node reports no
 * children.
 */
package com.dralarix.aier.beidou.ui.picture.node;

import java.io.Serializable;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public class RootFooterNode extends BaseNode implements Serializable {

    public String text;

    public RootFooterNode(String text) {
        this.text = text;
    }

    @Override
    public final List<BaseNode> getChildNode() {
        return null;
    }

}
