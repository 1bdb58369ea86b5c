/*
 * Lists apps from the shared scanner's appInfos so the user can check some and uninstall them.
 * initViews registers a package broadcast receiver, shows the usage-access prompt while access is
 * missing, and wires the button and list listeners. loadData sorts the shared list and then
 * refreshes the adapter through updateActionButton. updateActionButton recomputes the checked
 * total and restyles the uninstall button on every call. When a package is removed, the receiver
 * drops it from the shared list. onResume and a granted usage-access result both reload the list.
 */
package app.apkmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.apk.data.AppPkgInfoEntity;

import base.BaseFragment;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;
import app.ui.click.ViewClickDispatcher;
import databinding.FragmentUninstallBinding;
import event.AdapterEventDispatch;
import listadapter.AppListAdapter;
import app.listener.ActionDispatch;
import listener.AdapterListenerDispatch;
import sorting.AppInfoComparator;
import app.util.FileUtils;
import app.util.Logger;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * 卸载应用Fragment
 */
public class UninstallFragment extends BaseFragment {

    public static final int DEFAULT_FLAG = 0;
    public final String TAG = UninstallFragment.class.getSimpleName();
    /**
     * Same list object as the scanner's appInfos, not a copy, so sorting and removals here change
     * that shared list too.
     */
    public ArrayList<AppPkgInfoEntity> appList;
    public AppListAdapter adapter;
    public PackageChangeReceiver packageReceiver;
    public IntentFilter packageFilter;
    /**
     * Set by the first loadData; onResume reloads only once this is true.
     */
    public boolean dataLoaded = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + (1001 == requestCode));
        // Only request code 1001 is handled. The prompt is hidden and a new background query
        // started only if usage access is now granted; otherwise the screen stays as it is.
        if (1001 == requestCode) {
            if (((UninstallTypeToken) presenter).hasUsageAccess(getContext())) {
                ((FragmentUninstallBinding) binding).layoutOpen.setVisibility(View.GONE);
                ApkScanner.ApkScannerHolder.INSTANCE.queryInBackground(getContext(), new ActionDispatch(this, 3));
            }
        }
    }

    @Override
    public ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.fragment_uninstall, group, false);
        // missingId always holds the id about to be looked up, so the exception names the first
        // view that is absent. For example, if bt_open is found but bt_uninstall is not, missingId
        // stays at bt_uninstall.
        int missingId = R.id.bt_open;
        ShapeButton btOpen = (ShapeButton) com.cloud.cleanjunksdk.cache.CacheLogWriter.findChildViewById(view, R.id.bt_open);
        if (btOpen != null) {
            missingId = R.id.bt_uninstall;
            ShapeButton btUninstall = (ShapeButton) com.cloud.cleanjunksdk.cache.CacheLogWriter.findChildViewById(view, R.id.bt_uninstall);
            if (btUninstall != null) {
                missingId = R.id.layout_open;
                ShapeLinearLayout layoutOpen = (ShapeLinearLayout) com.cloud.cleanjunksdk.cache.CacheLogWriter.findChildViewById(view, R.id.layout_open);
                if (layoutOpen != null) {
                    missingId = R.id.recycler_uninstall;
                    RecyclerView recyclerUninstall = (RecyclerView) com.cloud.cleanjunksdk.cache.CacheLogWriter.findChildViewById(view, R.id.recycler_uninstall);
                    if (recyclerUninstall != null) {
                        return new FragmentUninstallBinding((RelativeLayout) view, btOpen, btUninstall, layoutOpen, recyclerUninstall);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // The message carries the resource name rather than the numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void loadData() {
        dataLoaded = true;
        // Takes the shared reference. When it is null or empty, neither the sort nor the adapter
        // refresh runs.
        appList = ApkScanner.ApkScannerHolder.INSTANCE.appInfos;
        if (null != appList && appList.size() > 0) {
            // Sorts in place, which also reorders the scanner's own list.
            Collections.sort(appList, AppInfoComparator.INSTANCE);
            updateActionButton();
        }
    }

    @Override
    public void initViews() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The null check keeps a repeated initViews from registering a second receiver on the
        // activity.
        if (packageReceiver == null) {
            packageReceiver = new PackageChangeReceiver();
            packageFilter = new IntentFilter();
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a package: URI, so the filter needs this scheme for any of
            // the three actions to match.
            packageFilter.addDataScheme("package");
            activity.registerReceiver(packageReceiver, packageFilter);
        }

        // The prompt layout is visible only while usage access is missing.
        boolean hasUsageAccess = ((UninstallTypeToken) presenter).hasUsageAccess(context);
        ((FragmentUninstallBinding) binding).layoutOpen.setVisibility(hasUsageAccess ? View.GONE : View.VISIBLE);
        ((FragmentUninstallBinding) binding).btOpen.setOnClickListener(new FragmentClickListener(this, context, 1));
        ((FragmentUninstallBinding) binding).btUninstall.setOnClickListener(new ViewClickDispatcher(this, 3));
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        ((FragmentUninstallBinding) binding).recyclerUninstall.setLayoutManager(manager);

        adapter = new AppListAdapter();
        ((FragmentUninstallBinding) binding).recyclerUninstall.setAdapter(adapter);
        // Only img_chose inside a row reports child clicks, to the dispatcher set on the next
        // line.
        adapter.addChildClickViewIds(R.id.img_chose);
        adapter.setOnItemChildClickListener(new AdapterEventDispatch(this, 8));
        adapter.setOnItemClickListener(new AdapterListenerDispatch(this, 7));
    }

    @SuppressLint("SetTextI18n")
    public void updateActionButton() {
        if (null == appList) {
            return;
        }
        ArrayList<AppPkgInfoEntity> appInfos = appList;
        // 选中应用的总大小
        long totalCheckedSize = 0L;
        // Sums appSize in bytes over checked entries only. For example, two checked apps of 10 MB
        // and 5 MB give 15 MB, and unchecked sizes are ignored.
        for (AppPkgInfoEntity entity : appInfos) {
            if (entity.checked) {
                totalCheckedSize += entity.appSize;
            }
        }
        Log.d(TAG, "getTotalCheckedSize: " + totalCheckedSize);
        // 至少选中一个应用时才可执行
        boolean canExecuteAction = false;
        for (AppPkgInfoEntity entity : appInfos) {
            if (entity.checked) {
                canExecuteAction = true;
                break;
            }
        }
        if (canExecuteAction) {
            ShapeDrawableBuilder sb = ((FragmentUninstallBinding) binding).btUninstall.getShapeDrawableBuilder();
            sb.setSolidColor(getResources().getColor(R.color.purple_646));
            sb.clearSolidGradientColors();
            sb.intoBackground();
            TextColorBuilder textStyleBuilder = ((FragmentUninstallBinding) binding).btUninstall.getTextColorBuilder();
            textStyleBuilder.setTextColor(getResources().getColor(R.color.white));
            textStyleBuilder.intoTextColor();
            // If every checked entry has appSize 0, the button shows the bare title with no size.
            if (totalCheckedSize > 0) {
                // The first two elements of formatSize are appended straight after the title, with
                // no separator.
                String[] fileSizeInfo = FileUtils.formatSize(totalCheckedSize);
                ((FragmentUninstallBinding) binding).btUninstall.setText(getString(R.string.app_control_title_3) + fileSizeInfo[0] + fileSizeInfo[1]);
            } else {
                ((FragmentUninstallBinding) binding).btUninstall.setText(getString(R.string.app_control_title_3));
            }
        } else {
            ShapeDrawableBuilder sb = ((FragmentUninstallBinding) binding).btUninstall.getShapeDrawableBuilder();
            sb.setSolidColor(getResources().getColor(R.color.color_fff8f8f8));
            sb.clearSolidGradientColors();
            sb.intoBackground();
            TextColorBuilder textStyleBuilder = ((FragmentUninstallBinding) binding).btUninstall.getTextColorBuilder();
            textStyleBuilder.setTextColor(getResources().getColor(R.color.black0));
            textStyleBuilder.intoTextColor();
            if (totalCheckedSize > 0) {
                ((FragmentUninstallBinding) binding).btUninstall.setText(String.format("%s%s", getString(R.string.app_control_title_3), "0B"));
            } else {
                ((FragmentUninstallBinding) binding).btUninstall.setText(getString(R.string.app_control_title_3));
            }
        }
        // Runs on every call, so the rows are redrawn after each selection change, removal or
        // reload.
        adapter.setList(appList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks access each time the screen returns, for example after a visit to the settings
        // screen, then re-sorts and redraws the list.
        if (dataLoaded) {
            Log.d(TAG, "onResume: ");
            boolean hasUsageAccess = ((UninstallTypeToken) presenter).hasUsageAccess(getContext());
            ((FragmentUninstallBinding) binding).layoutOpen.setVisibility(hasUsageAccess ? View.GONE : View.VISIBLE);
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver was registered on the activity in initViews.
        if (packageReceiver != null) {
            requireActivity().unregisterReceiver(packageReceiver);
            // Cleared so that a later onDestroy does not unregister the same receiver a second
            // time.
            packageReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public com.google.common.reflect.j_2 createPresenter() {
        // Other members cast presenter to UninstallTypeToken, which works only because this method
        // returns that type.
        return new UninstallTypeToken(this);
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    public final class PackageChangeReceiver extends BroadcastReceiver {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onReceive(Context context, Intent intent) {
            // requireNonNull throws if a broadcast arrives without an action.
            String action = Objects.requireNonNull(intent.getAction());
            // Added and replaced broadcasts are received but have no effect here.
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                ArrayList<AppPkgInfoEntity> appInfos = appList;
                UninstallTypeToken typeToken = (UninstallTypeToken) UninstallFragment.this.presenter;
                if (null == appInfos || appInfos.size() <= 0) {
                    return;
                }
                // The data string has the form package:name, so index 1 after splitting on the
                // colon is the name. For example, package:com.example.app yields com.example.app.
                String packageName = intent.getDataString().split(":")[1];
                Logger.error(packageName);
                if (!TextUtils.isEmpty(packageName)) {
                    // Removing through the iterator deletes every matching entry while iterating,
                    // without a ConcurrentModificationException.
                    for (Iterator<AppPkgInfoEntity> iterator = appInfos.iterator(); iterator.hasNext(); ) {
                        AppPkgInfoEntity next = iterator.next();
                        if (TextUtils.equals(packageName, next.packageName)) {
                            iterator.remove();
                        }
                    }
                    // Reaches this same fragment through the presenter, recomputing the total and
                    // re-setting the adapter list.
                    typeToken.fragment.updateActionButton();
                }
            }
        }
    }
}
