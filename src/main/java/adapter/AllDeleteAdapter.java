/*
 * Binds installed-app entities to item_app_list rows, showing the icon, the app name and the
 * preformatted size text.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

/**
 * Rows of the "clear app" tab: icon, name and size of each installed app; a tap opens its dialog.
 */
public final class AllDeleteAdapter extends BaseQuickAdapter<AppPkgInfoEntity, BaseViewHolder> {

    public AllDeleteAdapter() {
        super(R.layout.item_app_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppPkgInfoEntity item) {
        holder.setImageDrawable(R.id.img_icon, item.icon)
                .setText(R.id.tv_name, item.appName)
                .setText(R.id.tv_size, item.appSizeText)
                .setGone(R.id.img_chose, true);
    }
}
