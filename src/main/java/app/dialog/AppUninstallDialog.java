/*
 * Shows one app's icon, name, data traffic, cache size, last-use date and install date, with two
 * cancel controls and a delete button. A caller fills a Builder and passes it to the constructor,
 * which copies the title, app record and listener. createView inflates the layout and collects its
 * child views into a binding, and throws if any required view is absent. bindData then reads that
 * binding through the inherited field, fills the views from the app record and attaches the click
 * handlers. A null app record makes bindData dismiss the dialog instead.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.hjq.shape.view.ShapeButton;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

import app.ui.action.ClickListener;
import app.ui.click.ActivityClickListener;
import app.ui.click.ViewClickDispatcher;
import base.BaseDialog;
import databinding.AppUninstallDialogBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AppUninstallDialog extends BaseDialog{

    /**
     * Optional text that replaces the delete button's label; null or empty keeps the layout's own
     * text. It also decides in bindData whether the data5 row stays visible.
     */
    public final String title;
    /**
     * Record that supplies every value shown; when it is null, bindData closes the dialog before
     * touching any view.
     */
    public final AppPkgInfoEntity appInfo;
    /**
     * May be null, in which case onConfirm and onCancel only dismiss.
     */
    public final Listener listener;

    /**
     * Copies the builder's current field values, so changing the builder afterwards does not
     * affect this dialog.
     */
    public AppUninstallDialog(Builder builder) {
        super(builder.context);
        this.title = builder.title;
        this.appInfo = builder.appInfo;
        this.listener = builder.listener;
    }


    /**
     * Looks up each required child in a fixed order and builds the binding only when all are
     * found. viewId is reassigned before every lookup, so a null result falls through with viewId
     * still naming that view; for example, a missing pop_bt_delete leaves viewId at
     * R.id.pop_bt_delete. pop_img_delete must exist but is not passed to the binding.
     */
    @Override
    public final ViewBinding createView() {
        View view = getLayoutInflater().inflate(R.layout.app_uninstall_dialog_layout, null, false);
        int viewId;
        viewId = R.id.data5;
        AppCompatTextView textView = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
        if (textView != null) {
            viewId = R.id.pop_bt_cancel;
            ShapeButton buttonView1 = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
            if (buttonView1 != null) {
                viewId = R.id.pop_bt_delete;
                ShapeButton buttonView2 = (ShapeButton) CacheLogWriter.findChildViewById(view, viewId);
                if (buttonView2 != null) {
                    viewId = R.id.pop_img_delete;
                    AppCompatImageView imageView = (AppCompatImageView) CacheLogWriter.findChildViewById(view, viewId);
                    if (imageView != null) {
                        viewId = R.id.pop_img_icon;
                        AppCompatImageView imageView1 = (AppCompatImageView) CacheLogWriter.findChildViewById(view, viewId);
                        if (imageView1 != null) {
                            viewId = R.id.pop_tv_app_name;
                            AppCompatTextView textView1 = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                            if (textView1 != null) {
                                viewId = R.id.pop_tv_data1;
                                AppCompatTextView textView2 = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                                if (textView2 != null) {
                                    viewId = R.id.pop_tv_data2;
                                    AppCompatTextView textView3 = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                                    if (textView3 != null) {
                                        viewId = R.id.pop_tv_data3;
                                        AppCompatTextView textView4 = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                                        if (textView4 != null) {
                                            viewId = R.id.pop_tv_data4;
                                            AppCompatTextView textView5 = (AppCompatTextView) CacheLogWriter.findChildViewById(view, viewId);
                                            if (textView5 != null) {
                                                viewId = R.id.tv_cancel;
                                                AppCompatImageView imageView2 = (AppCompatImageView) CacheLogWriter.findChildViewById(view, viewId);
                                                if (imageView2 != null) {
                                                    return new AppUninstallDialogBinding((FrameLayout) view, textView,
                                                            buttonView1, buttonView2,
                                                            imageView1, textView1, textView2, textView3,
                                                            textView4, textView5, imageView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name so the exception
        // message identifies the missing view.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The lint suppressions cover String.format and SimpleDateFormat both using the device's
     * default locale here.
     */
    @SuppressLint({"DefaultLocale", "SimpleDateFormat"})
    @Override
    public final void bindData() {
        // Returning right after dismiss leaves no click handlers attached and no views filled.
        if (appInfo == null) {
            dismiss();
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            ((AppUninstallDialogBinding) binding).popBtDelete.setText(title);
        }

        ((AppUninstallDialogBinding) binding).popImgIcon.setImageDrawable(appInfo.icon);
        ((AppUninstallDialogBinding) binding).popTvAppName.setText(appInfo.appName);
        // Each size line is written only when its text is non-empty; otherwise the view keeps
        // whatever the layout defines.
        if (!TextUtils.isEmpty(appInfo.dataTraffic)) {
            ((AppUninstallDialogBinding) binding).popTvData1.setText(String.format("数据上网: %s", appInfo.dataTraffic));
        }
        if (!TextUtils.isEmpty(appInfo.cacheSizeText)) {
            ((AppUninstallDialogBinding) binding).popTvData2.setText(String.format("缓存文件: %s", appInfo.cacheSizeText));
        }

        // Date reads lastUseTime as epoch milliseconds and the pattern prints it in the default
        // time zone, so 0 prints as 1970-01-01 in UTC. Both date lines are always written, even
        // when a time is zero.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date(appInfo.lastUseTime));
        ((AppUninstallDialogBinding) binding).popTvData3.setText("最近一次使用:" + time);
        // A fresh formatter with the same pattern, so installTime is formatted exactly like
        // lastUseTime.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        time = sdf.format(new Date(appInfo.installTime));
        ((AppUninstallDialogBinding) binding).popTvData4.setText("安装时间:" + time);

        // Only a title equal to this fixed label hides the data5 row; any other title, including
        // null, leaves it visible.
        if (TextUtils.equals("应用信息", title)) {
            ((AppUninstallDialogBinding) binding).data5.setVisibility(View.GONE);
        }

        ((AppUninstallDialogBinding) binding).popBtCancel.setOnClickListener(new ClickListener(this, 2));
        ((AppUninstallDialogBinding) binding).tvCancel.setOnClickListener(new ActivityClickListener(this, 1));
        ((AppUninstallDialogBinding) binding).popBtDelete.setOnClickListener(new ViewClickDispatcher(this, 4));
    }


    /**
     * Notifies the listener, if there is one, with this dialog, then dismisses the dialog passed
     * in.
     */
    private void onCancel(AppUninstallDialog dialog) {
        if (this.listener != null) {
            this.listener.onCancel(this);
        }
        dialog.dismiss();
    }

    /**
     * Same order as onCancel: the listener runs before dismiss, so it sees the dialog still
     * showing.
     */
    private void onConfirm(AppUninstallDialog dialog) {
        if (this.listener != null) {
            this.listener.onConfirm(this);
        }
        dialog.dismiss();
    }

    /**
     * Plain holder whose public fields the caller sets before calling the constructor; only
     * context is fixed when it is created. Leaving appInfo null makes the dialog close itself in
     * bindData.
     */
    public static final class Builder {

        public final Context context;
        public String title;
        public AppPkgInfoEntity appInfo;
        public Listener listener;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /**
     * Each callback receives the dialog that raised it.
     */
    public interface Listener {

        void onConfirm(AppUninstallDialog dialog);

        void onCancel(AppUninstallDialog dialog);
    }
}
