/*
 * Shows the installed apps found by the ApkScanner singleton in an AllDeleteAdapter, sorted with
 * AppInfoComparator, behind a prompt for usage access. initViews shows the prompt only while the
 * presenter reports no permission, wires its button to FragmentClickListener type 0 and builds the
 * adapter. loadData marks the fragment ready and pushes the scanner's appInfos to the adapter.
 * After that, each onResume rechecks the permission and reloads. A 1001 result with permission
 * granted asks the scanner to query again in the background.
 */
package app.apkmanager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AllDeleteAdapter;

import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

import app.listener.ActionDispatch;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.dralarix.aier.beidou.R;

import databinding.FragmentAllDeleteBinding;

import java.util.ArrayList;
import java.util.Collections;

import listener.ItemClickDispatch;

import sorting.AppInfoComparator;

public class AllDeleteFragment extends BaseFragment {
    public static final int UNUSED_FLAG;
    public AllDeleteAdapter adapter;
    public ArrayList appList;
    public final String tag = AllDeleteFragment.class.getSimpleName();
    /**
     * Set by the first loadData; until then onResume skips the permission recheck and the reload.
     */
    public boolean isReady = false;

    static {
        UNUSED_FLAG = 0;
    }

    public AllDeleteFragment() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(this.tag, "onActivityResult: " + (1001 == requestCode));
        // Only the 1001 request with usage permission now granted hides the prompt and
        // rescans in the background.
        if (1001 == requestCode && ((ItemTypeToken) this.presenter).isAllowed(this.getContext())) {
            final FragmentAllDeleteBinding binding = (FragmentAllDeleteBinding) this.binding;
            binding.layoutOpen.setVisibility(View.GONE);
            // The scan runs off the main thread, with this fragment wrapped in an ActionDispatch
            // of type 2 handed to the scanner.
            ApkScanner.ApkScannerHolder.INSTANCE.queryInBackground(this.getContext(), new ActionDispatch(this, 2));
        }

    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_all_delete, container, false);
        // viewID always holds the id being looked up next, so the exception at the end names the
        // first required view that is absent; e.g. if bt_open is found but layout_open is not, the
        // message names layout_open.
        int viewID = R.id.bt_open;
        ShapeButton button = (ShapeButton) CacheLogWriter.findChildViewById(view, R.id.bt_open);
        if (button != null) {
            viewID = R.id.layout_open;
            ShapeLinearLayout layout = (ShapeLinearLayout) CacheLogWriter.findChildViewById(view, R.id.layout_open);
            if (layout != null) {
                viewID = R.id.recycler_all_delete;
                RecyclerView recyclerView = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.recycler_all_delete);
                if (recyclerView != null) {
                    return new FragmentAllDeleteBinding((LinearLayout) view, button, layout, recyclerView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewID);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void loadData() {
        this.isReady = true;
        this.presenter.getClass();
        // appList is the scanner singleton's own list, so the in-place sort below also reorders
        // the list every other reader of ApkScanner sees.
        ArrayList appInfos = ApkScanner.ApkScannerHolder.INSTANCE.appInfos;
        this.appList = appInfos;
        // A null or empty scan leaves the adapter holding its previous list; the adapter comes
        // from initViews, which must have run before this.
        if (appInfos != null && appInfos.size() > 0) {
            Collections.sort(this.appList, AppInfoComparator.INSTANCE);
            this.adapter.setList(this.appList);
        }
    }

    @Override
    public final boolean isLazyLoad() {
        return false;
    }

    @Override
    public final void initViews() {
        Context ctx = this.getContext();
        if (ctx == null) {
            return;
        }

        if (this.getActivity() == null) {
            return;
        }
        final FragmentAllDeleteBinding binding = (FragmentAllDeleteBinding) this.binding;
        // 8 and 0 are View.GONE and View.VISIBLE, so the prompt shows only while the permission is
        // missing.
        int visible = ((ItemTypeToken) this.presenter).isAllowed(ctx) ? 8 : 0;
        binding.layoutOpen.setVisibility(visible);

        binding.btOpen.setOnClickListener(new FragmentClickListener(this, ctx, 0));
        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
        binding.recyclerAllDelete.setLayoutManager(manager);
        AllDeleteAdapter adapter = new AllDeleteAdapter();
        this.adapter = adapter;
        binding.recyclerAllDelete.setAdapter(adapter);
        this.adapter.setOnItemClickListener(new ItemClickDispatch(this, 5));
    }

    /**
     * Every cast of the presenter to ItemTypeToken in this class depends on this return type.
     */
    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        return new ItemTypeToken();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume, before loadData has run, does nothing; later resumes recheck the
        // permission to toggle the prompt and then reload the list.
        if (this.isReady) {
            Log.d(this.tag, "onResume: ");
            final FragmentAllDeleteBinding binding = (FragmentAllDeleteBinding) this.binding;
            final ItemTypeToken check = (ItemTypeToken) this.presenter;
            binding.layoutOpen.setVisibility(check.isAllowed(this.getContext()) ? View.GONE : View.VISIBLE);
            this.loadData();
        }

    }
}
