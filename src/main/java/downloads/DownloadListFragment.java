/*
 * Shows one download folder as a checkable list. initViews wires the adapter and buttons, loadData
 * asks the presenter to read the folder, and the presenter calls showFiles when the list is ready.
 * Every change to a check mark goes through refreshSelection, which redraws the rows and
 * recomputes the select-all box and the delete button. Deleting asks for confirmation first, then
 * leaves it to the presenter to collect and delete the checked items.
 */
package downloads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.google.common.reflect.j_2;

import java.util.List;

import app.dialog.CommonDialog;
import base.BaseFragment;
import databinding.DownloadListBinding;
import model.DeepCleanItem;

/**
 * One tab of the download cleaner: the files of one download folder, to select and delete.
 */
public final class DownloadListFragment extends BaseFragment implements DownloadListView {

    /**
     * The tab name; DownloadCleanPresenter maps it to the folder.
     */
    public final String pageType;

    /**
     * Created in initViews. Its rows are the same DeepCleanItem objects as the presenter's files,
     * so toggling checked here is what deleteChecked later reads.
     */
    public DownloadFileAdapter adapter;

    public DownloadListFragment(String pageType) {
        this.pageType = pageType;
    }

    @Override
    protected ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.download_list_fragment, container, false);
        // Finds each view by id and passes them in the binding's constructor order; the root is
        // cast to FrameLayout, so the layout's root must be one.
        return new DownloadListBinding((FrameLayout) view, view.findViewById(R.id.bt_delete),
                view.findViewById(R.id.count_title), view.findViewById(R.id.empty_view),
                view.findViewById(R.id.recycler), view.findViewById(R.id.select_all));
    }

    @Override
    protected j_2 createPresenter() {
        return new DownloadListPresenter(this);
    }

    @Override
    protected void initViews() {
        DownloadListBinding views = (DownloadListBinding) binding;
        adapter = new DownloadFileAdapter();
        views.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        views.recycler.setAdapter(adapter);
        // Only taps on chose_layout toggle an item; a tap elsewhere on the row does nothing here.
        adapter.addChildClickViewIds(R.id.chose_layout);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            DeepCleanItem item = adapter.getItem(position);
            item.checked = !item.checked;
            refreshSelection();
        });
        // When the listener runs, the box has already flipped, so its new state is copied to every
        // row; on an empty list nothing changes, and refreshSelection unchecks the box again.
        views.selectAll.setOnClickListener(view -> {
            for (DeepCleanItem item : adapter.getData()) {
                item.checked = views.selectAll.isChecked();
            }
            refreshSelection();
        });
        views.btDelete.setOnClickListener(view -> confirmDelete());
    }

    @Override
    protected void loadData() {
        ((DownloadListPresenter) presenter).loadData(pageType);
    }

    /**
     * Shows the files the presenter has read.
     */
    public void showFiles() {
        DownloadListBinding views = (DownloadListBinding) binding;
        List<DeepCleanItem> files = ((DownloadListPresenter) presenter).files;
        adapter.setList(files);
        // The count covers all files in the folder, not just the checked ones.
        views.countTitle.setText(getString(R.string.download_clean_count, files.size()));
        views.emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        refreshSelection();
    }

    public void refreshSelection() {
        DownloadListBinding views = (DownloadListBinding) binding;
        // Redraws every row, since a select-all change touches all of them.
        adapter.notifyDataSetChanged();
        long size = 0;
        // Starts true only for a non-empty list, so an empty page never shows select-all checked,
        // and any unchecked row clears it; e.g. sizes 10, 20 and 30 with the first two checked
        // give size 30 and allChecked false.
        boolean allChecked = !adapter.getData().isEmpty();
        for (DeepCleanItem item : adapter.getData()) {
            if (item.checked) {
                size += item.size;
            } else {
                allChecked = false;
            }
        }
        views.selectAll.setChecked(allChecked);
        views.btDelete.setText(getString(R.string.download_clean_del_btn, CacheLogWriter.formatSize(size)));
        // Stays disabled until the checked files add up to more than zero bytes, so checking only
        // empty files leaves it off.
        views.btDelete.setEnabled(size > 0);
    }

    private void confirmDelete() {
        // Counts the checked rows for the dialog title; e.g. three checked fills the title's
        // number with "3", passed as text.
        int count = 0;
        for (DeepCleanItem item : adapter.getData()) {
            if (item.checked) {
                count++;
            }
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(requireContext());
        builder.title = getString(R.string.str_delete_num_file, String.valueOf(count));
        builder.desc = getString(R.string.str_delete_later);
        builder.listener = new CommonDialog.Listener() {
            @Override
            public void onConfirm(CommonDialog dialog) {
                // Dismisses first, then lets the presenter collect the checked rows itself, so the
                // count above is only shown and never passed on.
                dialog.dismiss();
                ((DownloadListPresenter) presenter).deleteChecked(pageType);
            }

            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismiss();
            }
        };
        new CommonDialog(builder).show();
    }
}
