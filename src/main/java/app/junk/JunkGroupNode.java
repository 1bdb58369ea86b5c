/*
 * An expandable tree node for one junk category that returns its item list as its children and
 * holds a total size, title and icon resources and a check flag; it starts collapsed.
 */
package app.junk;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

public final class JunkGroupNode extends BaseExpandNode {
    final public ArrayList children = new ArrayList();

    public long size;
    public Integer titleRes, iconRes;

    public JunkGroupNode() {
        setExpanded(false);
    }

    @Override
    public final List<BaseNode> getChildNode() {
        return children;
    }

    public int level;
    public boolean checked;
}
