/*
 * Shows one page of deep-clean results in a three-column grid. It is backed by a presenter that
 * reads records from the database on a worker thread and posts the built items back to the UI
 * thread. The fragment's position field is passed to the presenter as the file type, and its title
 * as the query key. Select-all and delete act only on items already in the adapter, write checked
 * flags or deletions back to the database by path, and then refresh the button's size label and
 * enabled state.
 */
package app.ui.deepclean;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.special.deep.DeepScanManager;

import base.BaseFragment;

import bindings.DeepCleanBinding;

import app.dialog.CommonDialog;


import app.util.FileUtils;

import app.listener.ActionDispatch;
import listeners.ChildClickHandler;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import model.DeepCleanItem;

import app.task.SwitchRunnable;

import thread.ThreadUtils2;

import work.ScanTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * 微信深度清理的单个分页。
 */
public final class DeepCleanFragment extends BaseFragment implements View.OnClickListener, DeepCleanView {
    public static final int DEFAULT_INDEX = 0;
    public final String title;
    /**
     * Used as the file type both when loading pages and when rescanning after a delete; the pager
     * sets it from its title node's type, not from the tab index.
     */
    public final int position;
    public GridLayoutManager gridLayoutManager;
    /**
     * Created in initViews but not attached to the RecyclerView there.
     */
    public LinearLayoutManager linearLayoutManager;
    public DeepCleanAdapter adapter;

    public DeepCleanFragment(String title, int position) {
        this.title = title;
        this.position = position;
    }

    @Override
    public final j_2 createPresenter() {
        // The presenter receives this fragment as its view and casts it back to DeepCleanFragment
        // when it posts results.
        return new DeepCleanPresenter(this, getActivity());
    }

    @Override
    public final androidx.viewbinding.ViewBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.deep_clean_fragment, viewGroup, false);
        // missingId is advanced before each lookup, so when a lookup returns null it names exactly
        // that view; for example, a missing RecyclerView leaves it at deep_clean_recyclerview.
        int missingId = R.id.deep_clean_btn;
        AppCompatButton deepCleanBtn = (AppCompatButton) CacheLogWriter.findChildViewById(view, R.id.deep_clean_btn);
        if (deepCleanBtn != null) {
            missingId = R.id.deep_clean_count_title;
            AppCompatTextView deepCleanCountTitle = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.deep_clean_count_title);
            if (deepCleanCountTitle != null) {
                missingId = R.id.deep_clean_recyclerview;
                RecyclerView deepCleanRecyclerview = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.deep_clean_recyclerview);
                if (deepCleanRecyclerview != null) {
                    missingId = R.id.deep_clean_select_all_checkbox;
                    AppCompatCheckBox deepCleanSelectAllCheckbox = (AppCompatCheckBox) CacheLogWriter.findChildViewById(view,
                            R.id.deep_clean_select_all_checkbox);
                    if (deepCleanSelectAllCheckbox != null) {
                        return new DeepCleanBinding((FrameLayout) view, deepCleanBtn, deepCleanCountTitle,
                                deepCleanRecyclerview, deepCleanSelectAllCheckbox);
                    }
                }
            }
        }
        // Reached only when one of the four required views is absent; the resource name makes the
        // crash message point at the missing layout entry.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final void initViews() {
        FragmentActivity activity = getActivity();
        gridLayoutManager = new GridLayoutManager(activity, 3);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        ((DeepCleanBinding) binding).deepCleanRecyclerview.setLayoutManager(gridLayoutManager);
        adapter = new DeepCleanAdapter();
        ((DeepCleanBinding) binding).deepCleanRecyclerview.setAdapter(adapter);
        ((DeepCleanBinding) binding).deepCleanSelectAllCheckbox.setOnClickListener(this);
        ((DeepCleanBinding) binding).deepCleanBtn.setOnClickListener(this);
        new Handler(Looper.getMainLooper());
        new CopyOnWriteArrayList();
        adapter.setAnimationEnable(true);
        // Taps on the thumbnail and on the row checkbox go to the child-click handler rather than
        // to a whole-item click.
        adapter.addChildClickViewIds(R.id.deep_clean_preview_img, R.id.deep_clean_select_checkbox);
        adapter.setOnItemChildClickListener(new ChildClickHandler(this, 10));
        BaseLoadMoreModule loadMoreHelper = adapter.getLoadMoreModule();
        // Load-more is switched on here, while the first page comes from loadData.
        loadMoreHelper.setOnLoadMoreListener(new ActionDispatch(this, 7));
        loadMoreHelper.setEnableLoadMore(true);
        ((DeepCleanBinding) binding).deepCleanBtn.setText(getString(R.string.download_clean_del_btn, "0.00KB"));
    }

    @Override
    public final com.gyf.immersionbar.ImmersionBar initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar statusBarConfig = super.initImmersionBar();
        // Dark status-bar icons are applied on top of the base configuration.
        statusBarConfig.statusBarDarkFont(true);
        return statusBarConfig;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final void onClick(View view) {
        int id = view.getId();
        // Clicks from any view other than the delete button and the select-all box are ignored.
        if (id != R.id.deep_clean_btn) {
            if (id != R.id.deep_clean_select_all_checkbox) {
                return;
            }
            DeepCleanPresenter deepCleanPresenter = (DeepCleanPresenter) presenter;
            // isChecked is read after the click has already toggled the box, so the new state is
            // the one applied.
            boolean isChecked = ((DeepCleanBinding) binding).deepCleanSelectAllCheckbox.isChecked();
            List<DeepCleanItem> items = adapter.getData();
            ArrayList arrayList = new ArrayList();
            // Only items already loaded into the adapter change; rows from pages not yet loaded
            // keep their stored flag.
            for (DeepCleanItem item : items) {
                arrayList.add(item.path);
                item.checked = isChecked;
            }
            // Saves the new flag for every collected path in one call, so a later reload, which
            // reads the record's checked flag, shows the same selection.
            deepCleanPresenter.database.wechatDeepDao().updateChecked(arrayList, isChecked);
            DeepCleanFragment deepCleanFragment = (DeepCleanFragment) deepCleanPresenter.view;
            deepCleanFragment.adapter.notifyDataSetChanged();
            ((DeepCleanBinding) deepCleanFragment.binding).deepCleanBtn.setEnabled(((DeepCleanPresenter) deepCleanFragment.presenter).hasSelected(deepCleanFragment.adapter.getData()));
            ((DeepCleanPresenter) deepCleanFragment.presenter).updateSelectedSize(deepCleanFragment.adapter.getData());
            return;
        }
        List<DeepCleanItem> allItems = adapter.getData();
        ArrayList selectedItems = new ArrayList();
        for (DeepCleanItem item : allItems) {
            if (item.checked) {
                selectedItems.add(item);
            }
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        // The all-files title is chosen when the selected count equals the loaded count, e.g. 12
        // of 12; with nothing loaded, 0 equals 0 and that title is shown as well.
        builder.title = selectedItems.size() == allItems.size() ? getString(R.string.sp_clean_wechat_deep_delete_all_file) : getString(R.string.str_delete_num_file, String.valueOf(selectedItems.size()));
        builder.desc = getString(R.string.str_delete_later);
        builder.listener = new CommonDialog.Listener() {
            @Override
            public final void onCancel(CommonDialog commonDialog) {
                commonDialog.dismiss();
            }

            @Override
            public final void onConfirm(CommonDialog commonDialog) {
                commonDialog.dismiss();
                DeepCleanPresenter deepCleanPresenter2 = (DeepCleanPresenter) DeepCleanFragment.this.presenter;
                List<DeepCleanItem> list = selectedItems;
                Iterator<DeepCleanItem> it = list.iterator();
                while (it.hasNext()) {
                    DeepCleanItem deepCleanItem = it.next();
                    // A row is removed from the list, the database and the adapter only when its
                    // file was actually deleted; rows that failed stay visible and keep their
                    // checked flag.
                    if (FileUtils.deleteFile(deepCleanItem.path)) {
                        // Removing through the iterator keeps the loop valid while the selection
                        // list shrinks.
                        it.remove();
                        deepCleanPresenter2.database.wechatDeepDao().deleteByPath(deepCleanItem.path);
                        ((DeepCleanFragment) deepCleanPresenter2.view).adapter.remove(deepCleanItem);
                    }
                }
                // After the loop the label is reset to zero, the button is disabled and select-all
                // is cleared, however many deletions succeeded.
                DeepCleanFragment deepCleanFragment2 = (DeepCleanFragment) deepCleanPresenter2.view;
                ((DeepCleanBinding) deepCleanFragment2.binding).deepCleanBtn.setText(deepCleanFragment2.getString(R.string.download_clean_del_btn, "0.00KB"));
                ((DeepCleanBinding) deepCleanFragment2.binding).deepCleanBtn.setEnabled(false);
                ((DeepCleanBinding) deepCleanFragment2.binding).deepCleanSelectAllCheckbox.setChecked(false);
                ThreadUtils2.execute(new SwitchRunnable(deepCleanFragment2, 8));
                DeepScanManager deepScanManagerInstance = DeepScanManager.getInstance(deepCleanFragment2.getContext());
                FragmentActivity activity = deepCleanFragment2.getActivity();
                int pagePosition = deepCleanFragment2.position;
                // A new scan task is queued for this page's type, using the fragment's activity
                // and the scan manager tied to its context.
                ThreadUtils2.execute(new ScanTask(deepScanManagerInstance, pagePosition, activity, 1));
            }
        };
        new CommonDialog(builder).show();
    }

    @Override
    public final void loadData() {
        // Two background jobs are queued; the second loads page data through the presenter, which
        // posts the results back to the UI thread.
        ThreadUtils2.execute(new SwitchRunnable(this, 8));
        // The first page replaces the list; later pages come through load-more.
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                ((DeepCleanPresenter) presenter).loadPage(title, position, true);
            }
        });
    }
}
