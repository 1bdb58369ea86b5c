/*
 * A leaf node for one junk entry with a path, title, size and check flag; it starts checked and
 * returns no child list.
 */
package app.junk;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public final class JunkItemNode extends BaseNode {
    final public ArrayList children = new ArrayList();

    public String path;
    public boolean checked = true;

    @Override
    public final List<BaseNode> getChildNode() {
        return null;
    }

    public long size;
    public String title;

    public int level;

    public boolean expanded = false;
}
