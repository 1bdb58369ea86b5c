/*
 * On a tap of a group child in SpecialDeepActivity's node list, finds the group's TitleNode and
 * starts DeepCleanActivity with it as the "targetFile" extra. The adapter must be a
 * BaseNodeAdapter and the target a SpecialDeepActivity, or the casts throw.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dralarix.aier.beidou.ui.special.clean.DeepCleanActivity;
import com.dralarix.aier.beidou.ui.special.deep.SpecialDeepActivity;
import com.dralarix.aier.beidou.ui.special.deep.TitleNode;

/**
 * A (target, kind) child-click listener. Kind 11: the "see all" row under a WeChat deep-scan
 * group, which opens that group's files.
 */
public final class ItemClickListener implements OnItemChildClickListener {
    public final int kind;
    public final Object target;

    public ItemClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SpecialDeepActivity activity = (SpecialDeepActivity) target;
        // The row belongs to a group, whose title node carries the category and its tabs.
        int parentPosition = ((BaseNodeAdapter) adapter).findParentNode(position);
        // findParentNode returns a negative index when the tapped row has no parent node, and then
        // nothing opens.
        if (parentPosition < 0) {
            return;
        }
        // putExtra accepting a TitleNode means it is Serializable or Parcelable, so
        // DeepCleanActivity gets a copy of the node, not this object.
        TitleNode node = (TitleNode) adapter.getItem(parentPosition);
        Intent intent = new Intent(activity, DeepCleanActivity.class);
        intent.putExtra("targetFile", node);
        activity.startActivity(intent);
    }
}
