/*
 * Detail screen for one duplicate group. initData finds the group in DuplicateScanner's
 * duplicateGroups by the md5 extra and adopts that group's children list as fileList.
 * refreshSelectionState then gives that list to the adapter and asks DuplicateFileManager for the
 * selected size, which labels the delete button and decides whether it is enabled. Row toggles
 * write straight into the shared child objects.
 */
package com.dralarix.aier.beidou.ui.duplicate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateChild;
import com.dralarix.aier.beidou.ui.duplicate.data.DuplicateFather;
import com.gyf.immersionbar.ImmersionBar;

import java.util.concurrent.CopyOnWriteArrayList;

import app.dispatch.ClickDispatcher;
import app.duplicate.DuplicateFileManager;
import app.ui.click.ActivityClickListener;
import app.ui.click.ViewClickDispatcher;
import base.BaseActivity;
import databinding.ActivityDuplicateDetailsBinding;

/**
 * The files of one duplicate group (extra "md5"), to select and delete one by one. The list is the
 * group's own, so deletions here also leave the scanner's group.
 */
public class DuplicateDetailsActivity extends BaseActivity<ActivityDuplicateDetailsBinding, DuplicateFileManager> {

    public static final int DEFAULT_MODE = 0;

    /**
     * This empty list stays in place when no group matches, so the screen shows no rows and a
     * disabled button.
     */
    public CopyOnWriteArrayList<DuplicateChild> fileList = new CopyOnWriteArrayList<>();

    public DuplicateFileAdapter adapter;

    @Override
    protected ActivityDuplicateDetailsBinding createViewBinding() {
        // The view is inflated without a parent and bound by hand through findViewById, so the
        // layout ids and the binding constructor's argument order must match.
        View view = getLayoutInflater().inflate(R.layout.activity_duplicate_details, null, false);
        return new ActivityDuplicateDetailsBinding((LinearLayout) view, view.findViewById(R.id.back),
                view.findViewById(R.id.bt_delete), view.findViewById(R.id.recycler),
                view.findViewById(R.id.select_all), view.findViewById(R.id.title), view.findViewById(R.id.toolbar));
    }

    @Override
    protected DuplicateFileManager createPresenter() {
        return new DuplicateFileManager();
    }

    @Override
    protected ImmersionBar initImmersionBar() {
        return super.initImmersionBar().statusBarDarkFont(true).titleBar(binding.toolbar);
    }

    @Override
    protected void initView() {
        binding.back.setOnClickListener(new ActivityClickListener(this, 6));
        binding.selectAll.setOnClickListener(new ViewClickDispatcher(this, 9));
        binding.btDelete.setOnClickListener(new ClickDispatcher(this, 8));
        adapter = new DuplicateFileAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        // Only taps inside chose_layout toggle selection; the rest of the row has no click
        // listener here.
        adapter.addChildClickViewIds(R.id.chose_layout);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The position indexes fileList directly. This works because refreshSelectionState
            // always gives the adapter this same list.
            DuplicateChild child = fileList.get(position);
            child.selected = !child.selected;
            refreshSelectionState();
        });
    }

    @Override
    protected void initData() {
        String md5 = getIntent().getStringExtra("md5");
        // The loop does not stop at a match, so if two groups shared an md5 the last one would be
        // used. A null extra matches no group.
        for (DuplicateFather father : DuplicateScanner.InstanceHolder.INSTANCE.duplicateGroups) {
            if (father.md5.equals(md5)) {
                fileList = father.children;
                binding.title.setText(father.name);
            }
        }
        // This runs even when nothing matched, so the button still gets its "0.00KB" text and is
        // disabled.
        refreshSelectionState();
    }

    public void refreshSelectionState() {
        adapter.setList(fileList);
        long size = presenter.getSelectedSize(fileList);
        binding.btDelete.setText(getString(R.string.download_clean_del_btn, CacheLogWriter.formatSize(size)));
        binding.btDelete.setEnabled(size > 0);
    }
}
