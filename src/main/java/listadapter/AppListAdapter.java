/*
 * Binds each AppPkgInfoEntity to an item_app_list row and chooses the on or off check drawable
 * from checked.
 */
package listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

/**
 * Rows of the uninstall tab: icon, name, size and the check mark of each installed app.
 */
public final class AppListAdapter extends BaseQuickAdapter<AppPkgInfoEntity, BaseViewHolder> {

    public AppListAdapter() {
        super(R.layout.item_app_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppPkgInfoEntity item) {
        // convert reruns when AdapterEventDispatch toggles checked and calls notifyItemChanged,
        // which is how the check drawable follows the flag.
        holder.setImageDrawable(R.id.img_icon, item.icon)
                .setText(R.id.tv_name, item.appName)
                .setText(R.id.tv_size, item.appSizeText)
                .setImageResource(R.id.img_chose, item.checked ? R.drawable.ic_chose_on : R.drawable.ic_chose_off);
    }
}
