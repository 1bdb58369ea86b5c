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
import androidx.fragment.app.n_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cleanjunksdk.cache.k_2;
import com.google.common.reflect.j_2;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.special.deep.DeepScanManager;

import base.BaseFragment;

import bindings.DeepCleanBinding;

import app.dialog.CommonDialog;

import diff.DiffConfigBuilder;

import app.util.FileUtils;

import app.listener.ActionDispatch;
import listeners.ChildClickHandler;

import app.dispatch.LoadMoreHelper;

import model.DeepCleanItem;

import tasks.FragmentRunnable;
import app.task.SwitchRunnable;

import threading.ThreadUtils2;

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
    public final int position;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    public DeepCleanAdapter adapter;

    /**
     * The pager passes in the title and position. The position is reused for the rescan after
     * deletion.
     */
    public DeepCleanFragment(String title, int position) {
        this.title = title;
        this.position = position;
    }

    @Override
    public final j_2 createPresenter() {
        return new DeepCleanPresenter(this, f());
    }

    @Override
    public final d1.a_2 createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The required views are looked up in order. missingId always holds the id being checked,
        // so the exception names the first one that is absent.
        View view = layoutInflater.inflate(R.layout.deep_clean_fragment, viewGroup, false);
        int missingId = R.id.deep_clean_btn;
        AppCompatButton deepCleanBtn = (AppCompatButton) k_2.o0(view, R.id.deep_clean_btn);
        if (deepCleanBtn != null) {
            missingId = R.id.deep_clean_count_title;
            AppCompatTextView deepCleanCountTitle = (AppCompatTextView) k_2.o0(view, R.id.deep_clean_count_title);
            if (deepCleanCountTitle != null) {
                missingId = R.id.deep_clean_recyclerview;
                RecyclerView deepCleanRecyclerview = (RecyclerView) k_2.o0(view, R.id.deep_clean_recyclerview);
                if (deepCleanRecyclerview != null) {
                    missingId = R.id.deep_clean_select_all_checkbox;
                    AppCompatCheckBox deepCleanSelectAllCheckbox = (AppCompatCheckBox) k_2.o0(view,
                            R.id.deep_clean_select_all_checkbox);
                    if (deepCleanSelectAllCheckbox != null) {
                        return new DeepCleanBinding((FrameLayout) view, deepCleanBtn, deepCleanCountTitle,
                                deepCleanRecyclerview, deepCleanSelectAllCheckbox);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final void initViews() {
        n_2 activity = f();
        // The grid has three columns and is installed first. The linear manager is only kept for
        // later use.
        gridLayoutManager = new GridLayoutManager(activity, 3);
        linearLayoutManager = new LinearLayoutManager(f());
        ((DeepCleanBinding) binding).deepCleanRecyclerview.setLayoutManager(gridLayoutManager);
        adapter = new DeepCleanAdapter();
        ((DeepCleanBinding) binding).deepCleanRecyclerview.setAdapter(adapter);
        ((DeepCleanBinding) binding).deepCleanSelectAllCheckbox.setOnClickListener(this);
        ((DeepCleanBinding) binding).deepCleanBtn.setOnClickListener(this);
        kotlin.reflect.h_2 diffCallback = new kotlin.reflect.h_2();
        DiffConfigBuilder build = new DiffConfigBuilder(diffCallback);
        // 未指定执行器时，共用一个两线程的线程池做差异计算
        if (build.backgroundExecutor == null) {
            // The shared static pool is created at most once, even when several fragments reach
            // this point together.
            synchronized (DiffConfigBuilder.executorLock) {
                if (DiffConfigBuilder.diffExecutor == null) {
                    DiffConfigBuilder.diffExecutor = Executors.newFixedThreadPool(2);
                }
            }
            build.backgroundExecutor = DiffConfigBuilder.diffExecutor;
        }
        new Handler(Looper.getMainLooper());
        new CopyOnWriteArrayList();
        adapter.O();
        adapter.f = true;
        // Clicks on the image and the checkbox go to the child-click handler set on the next line.
        adapter.w(R.id.deep_clean_preview_img, R.id.deep_clean_select_checkbox);
        adapter.i = new ChildClickHandler(this, 10);
        LoadMoreHelper loadMoreHelper = adapter.G();
        // Further pages load through this loader once load-more is enabled.
        loadMoreHelper.loader = new ActionDispatch(this, 7);
        loadMoreHelper.enableLoadMore();
        ((DeepCleanBinding) binding).deepCleanBtn.setText(w(R.string.download_clean_del_btn, "0.00KB"));
    }

    @Override
    public final com.gyf.immersionbar.g_2 createStatusBarConfig() {
        com.gyf.immersionbar.g_2 statusBarConfig = super.createStatusBarConfig();
        statusBarConfig.m(true);
        return statusBarConfig;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.deep_clean_btn) {
            if (id != R.id.deep_clean_select_all_checkbox) {
                return;
            }
            DeepCleanPresenter deepCleanPresenter = (DeepCleanPresenter) presenter;
            // Select-all writes the box state to every loaded item, both in memory and in the
            // database by path, so the two stay in step.
            boolean isChecked = ((DeepCleanBinding) binding).deepCleanSelectAllCheckbox.isChecked();
            List<DeepCleanItem> items = adapter.e;
            ArrayList arrayList = new ArrayList();
            for (DeepCleanItem item : items) {
                arrayList.add(item.path);
                item.checked = isChecked;
            }
            deepCleanPresenter.database.wechatDeepDao().updateChecked(arrayList, isChecked);
            DeepCleanFragment deepCleanFragment = (DeepCleanFragment) deepCleanPresenter.view;
            // After the redraw, the delete button is enabled only if an item is still checked. Its
            // text shows the total checked size.
            deepCleanFragment.adapter.g();
            ((DeepCleanBinding) deepCleanFragment.binding).deepCleanBtn.setEnabled(((DeepCleanPresenter) deepCleanFragment.presenter).hasSelected(deepCleanFragment.adapter.e));
            ((DeepCleanPresenter) deepCleanFragment.presenter).updateSelectedSize(deepCleanFragment.adapter.e);
            return;
        }
        // Checked items are collected before the dialog opens, and the confirm callback works on
        // this captured list.
        List<DeepCleanItem> allItems = adapter.e;
        ArrayList selectedItems = new ArrayList();
        for (DeepCleanItem item : allItems) {
            if (item.checked) {
                selectedItems.add(item);
            }
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(f());
        // When the checked count equals the loaded count, the delete-all text is shown. An empty
        // list (0 == 0) also gets it. Otherwise 3 of 10 checked shows the numbered message with 3.
        builder.message = selectedItems.size() == allItems.size() ? v(R.string.sp_clean_wechat_deep_delete_all_file) : w(R.string.str_delete_num_file, String.valueOf(selectedItems.size()));
        builder.negativeText = v(R.string.str_delete_later);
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
                    // Only files that were really deleted leave the list, the database and the
                    // adapter. Any file that fails to delete stays listed and checked.
                    if (FileUtils.deleteFile(deepCleanItem.path)) {
                        // Removing through the iterator lets the list shrink while it is being
                        // walked.
                        it.remove();
                        deepCleanPresenter2.database.wechatDeepDao().deleteByPath(deepCleanItem.path);
                        ((DeepCleanFragment) deepCleanPresenter2.view).adapter.M(deepCleanItem);
                    }
                }
                // The button resets to zero size and disabled, and select-all is cleared, however
                // many deletions failed.
                DeepCleanFragment deepCleanFragment2 = (DeepCleanFragment) deepCleanPresenter2.view;
                ((DeepCleanBinding) deepCleanFragment2.binding).deepCleanBtn.setText(deepCleanFragment2.w(R.string.download_clean_del_btn, "0.00KB"));
                ((DeepCleanBinding) deepCleanFragment2.binding).deepCleanBtn.setEnabled(false);
                ((DeepCleanBinding) deepCleanFragment2.binding).deepCleanSelectAllCheckbox.setChecked(false);
                // Both tasks run off the main thread. The rescan targets this page's position.
                ThreadUtils2.execute(new SwitchRunnable(deepCleanFragment2, 8));
                DeepScanManager deepScanManagerInstance = DeepScanManager.getInstance(deepCleanFragment2.j());
                n_2 activity = deepCleanFragment2.f();
                int pagePosition = deepCleanFragment2.position;
                ThreadUtils2.execute(new ScanTask(deepScanManagerInstance, pagePosition, activity, 1));
            }
        };
        new CommonDialog(builder).show();
    }

    @Override
    public final void loadData() {
        // Loading is handed to a background thread, never to the main thread.
        ThreadUtils2.execute(new FragmentRunnable(this, 8));
    }
}
