/*
 * A leaf node that holds one final text; getChildNode returns null because the node has no
 * children.
 */
package deepclean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Last row of a deep-scan group: a hint with the button that opens the group's files.
 */
public final class DescriptionNode extends BaseNode {
    public final String description;

    public DescriptionNode(String description) {
        this.description = description;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
