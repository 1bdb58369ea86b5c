/*
 * Binds APK file entities to item_app_list rows, joining size, version and install state into the
 * single tv_size line.
 */
package adapter;

import app.util.FileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.apk.data.ApkEntity;

/**
 * Rows of the APK tab: icon, name, size, version and install state of each APK file, with its
 * check mark.
 */
public final class UninstallAdapter extends BaseQuickAdapter<ApkEntity, BaseViewHolder> {

    public UninstallAdapter() {
        super(R.layout.item_app_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApkEntity item) {
        // formatSize returns a two-part array that is joined without a separator. Two spaces then
        // set off the version and the installed or not-installed label.
        String[] size = FileUtils.formatSize(item.appSize);
        holder.setImageDrawable(R.id.img_icon, item.icon)
                .setText(R.id.tv_name, item.appName)
                .setText(R.id.tv_size, size[0] + size[1] + "  v" + item.version + "  " + (item.installed ? "已安装" : "未安装"))
                .setImageResource(R.id.img_chose, item.selected ? R.drawable.ic_chose_on : R.drawable.ic_chose_off);
    }
}
