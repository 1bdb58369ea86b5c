/*
 * Result screen of the duplicate-file scan. It is fed by the DuplicateScanner singleton through a
 * DuplicateResultCallback that initData registers and onDestroy removes. refreshList filters and
 * totals duplicateList, has DuplicateSorter order it, and hands it to the adapter.
 * refreshSelection keeps the check-all box and the delete button in step with each group's
 * selected flag. Coming back from the details screen rebuilds the list, because files deleted
 * there leave the shared groups.
 */
package com.dralarix.aier.beidou.ui.duplicate;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.ClickDispatcher;
import app.ui.action.ClickListener;
import app.ui.click.ActivityClickListener;
import base.BaseActivity;
import databinding.ActivityDuplicateFileBinding;

/**
 * 重复文件: groups of files with the same content, found by DuplicateScanner. Groups are selected
 * one by one or all at once; deleting a group removes every copy but the first. A tap on a group
 * opens DuplicateDetailsActivity to pick single files.
 */
public class DuplicateFileActivity extends BaseActivity<ActivityDuplicateFileBinding, DuplicateSorter> {

    public static final int DEFAULT_MODE = 0;

    /**
     * True until the scanner has published its groups.
     */
    public boolean scanning = true;

    /**
     * The groups on screen (two or more copies each).
     */
    public List<DuplicateFather> duplicateList = new ArrayList<>();

    public DuplicateFileAdapter adapter;

    @Override
    protected ActivityDuplicateFileBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_duplicate_file, null, false);
        return new ActivityDuplicateFileBinding((LinearLayout) view, view.findViewById(R.id.back),
                view.findViewById(R.id.bt_delete), view.findViewById(R.id.check_all),
                view.findViewById(R.id.duplicate_content), view.findViewById(R.id.duplicate_empty),
                view.findViewById(R.id.duplicate_recycler), view.findViewById(R.id.duplicate_scanning),
                view.findViewById(R.id.tip_close), view.findViewById(R.id.tip_layout), view.findViewById(R.id.toolbar));
    }

    @Override
    protected DuplicateSorter createPresenter() {
        return new DuplicateSorter();
    }

    @Override
    protected ImmersionBar initImmersionBar() {
        return super.initImmersionBar().statusBarDarkFont(true).titleBar(binding.toolbar);
    }

    @Override
    protected void initView() {
        binding.back.setOnClickListener(v -> finish());
        binding.tipClose.setOnClickListener(new ClickDispatcher(this, 9));
        binding.checkAll.setOnClickListener(new ClickListener(this, 4));
        binding.btDelete.setOnClickListener(new ActivityClickListener(this, 7));
        adapter = new DuplicateFileAdapter();
        binding.duplicateRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.duplicateRecycler.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.chose_layout);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The position indexes duplicateList, which refreshList keeps identical to the list
            // the adapter shows after sorting.
            DuplicateFather father = duplicateList.get(position);
            father.selected = !father.selected;
            refreshSelection();
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, DuplicateDetailsActivity.class);
            // Only the md5 is passed; the details screen looks the group up again in the scanner's
            // groups.
            intent.putExtra("md5", duplicateList.get(position).md5);
            // onActivityResult checks for request code 1 before it rebuilds the list.
            startActivityForResult(intent, 1);
        });
    }

    /**
     * Shows the scanner's groups now if its scan is over; else the scan shows them when it ends.
     */
    @Override
    protected void initData() {
        DuplicateScanner scanner = DuplicateScanner.InstanceHolder.INSTANCE;
        // The callback is registered before any scan call, so a result that is published at once
        // still reaches this screen.
        scanner.resultCallback = new DuplicateResultCallback(this);
        // There are three cases. If no pre-scan has run, one starts. If the scan has finished, its
        // result is published again at once. If a scan is still running, neither call is made and
        // the result arrives through the callback when the scan ends.
        if (!scanner.preScanned) {
            scanner.preScan();
        } else if (!scanner.scanning) {
            scanner.publishResult();
        }
    }

    /**
     * Keeps the groups that still hold two or more copies, totals the space their extra copies
     * take, and shows them largest first.
     */
    public void refreshList() {
        List<DuplicateFather> groups = new ArrayList<>();
        for (DuplicateFather father : duplicateList) {
            // A group left with a single copy, for example after deletions on the details screen,
            // drops out here.
            if (father.children.size() > 1) {
                // The total is reset first so that repeated refreshes do not add to the old value.
                // The sum skips index 0, so three copies of 4 MB give 8 MB.
                father.totalSize = 0;
                for (int i = 1; i < father.children.size(); i++) {
                    father.totalSize += father.children.get(i).size;
                }
                groups.add(father);
            }
        }
        presenter.sortDuplicates(groups, 2);
        duplicateList = groups;
        adapter.setList(groups);
        binding.duplicateEmpty.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        refreshSelection();
    }

    public void refreshSelection() {
        adapter.notifyDataSetChanged();
        // The flag starts false for an empty list, so check-all is never checked when nothing is
        // on screen. Any unselected group clears it.
        boolean allSelected = !duplicateList.isEmpty();
        for (DuplicateFather father : duplicateList) {
            allSelected &= father.selected;
        }
        binding.checkAll.setChecked(allSelected);
        long size = presenter.totalSelectedSize(duplicateList);
        binding.btDelete.setText(getString(R.string.download_clean_del_btn, CacheLogWriter.formatSize(size)));
        binding.btDelete.setEnabled(size > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Files may have been deleted on the details screen.
        if (requestCode == 1 && !scanning) {
            refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DuplicateScanner scanner = DuplicateScanner.InstanceHolder.INSTANCE;
        // The callback is cleared only if it still points at this instance. A newer duplicate
        // screen that registered its own callback keeps it, and the scanner stops holding a
        // destroyed activity.
        if (scanner.resultCallback instanceof DuplicateResultCallback
                && ((DuplicateResultCallback) scanner.resultCallback).activity == this) {
            scanner.resultCallback = null;
        }
    }
}
