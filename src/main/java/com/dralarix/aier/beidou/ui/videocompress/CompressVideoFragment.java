/*
 * Shows the videos available for compression in a three-column grid. Loading waits for storage
 * permission, then attaches a FragmentVideoListListener to the shared VideoScanner. When results
 * arrive, that listener fills the adapter and this fragment's videoList. Views are bound by hand
 * in createViewBinding. The listener writes into the adapter created in initViews.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;

import base.BaseFragment;

import permission.PermissionGroups;

import app.databinding.CompressFragmentLayoutBinding;

import app.listener.ActionDispatch;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;

import java.util.List;

public class CompressVideoFragment extends BaseFragment {
    public static final int INITIAL_INDEX = 0;

    public VideoAdapter adapter;
    public List<VideoBean> videoList;
    public VideoBean selectedVideo;

    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        return new CompressVideoViewModel();
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Each required child is looked up in turn, and its ID is recorded before the lookup. The
        // exception therefore names empty_view when that view is absent, and recycler otherwise.
        View view = inflater.inflate(R.layout.compress_fragment_layout, container, false);
        int id = R.id.empty_view;
        FrameLayout emptyView = (FrameLayout) CacheLogWriter.findChildViewById(view, R.id.empty_view);
        if (emptyView != null) {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.recycler);
            if (recycler != null) {
                return new CompressFragmentLayoutBinding((FrameLayout) view, emptyView, recycler);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean isLazyLoad() {
        return false;
    }

    @Override
    public final void loadData() {
        FragmentActivity activity = getActivity();
        // Only the storage permission group is requested. The scan starts only after every
        // permission is granted.
        PermissionRequester permissionHelper = new PermissionRequester(activity);
        permissionHelper.permissions(PermissionGroups.STORAGE);
        permissionHelper.request(new PermissionCallback() {
            @Override
            public final void onResult(boolean allGranted) {
                if (allGranted) {
                    // A new listener bound to this fragment is created on each call.
                    FragmentVideoListListener listener = new FragmentVideoListListener(CompressVideoFragment.this);
                    listener.prepare();
                    VideoScanner scanner = VideoScanner.SingletonHolder.INSTANCE;
                    // The listener is added to the scanner's list directly. addListener, which
                    // starts the background work, is called only while the scanner is not yet
                    // listening.
                    scanner.listeners.add(listener);
                    if (!scanner.listening) {
                        scanner.addListener(listener);
                    }
                    // While ready is false, notifyListeners immediately calls every registered
                    // listener with the videos found so far.
                    if (!scanner.ready) {
                        scanner.notifyListeners();
                    }
                }
            }

            // On refusal no scan starts, and the grid stays empty.
            @Override
            public final void onRefused() {
            }
        });
    }

    @Override
    public final void initViews() {
        adapter = new VideoAdapter();
        // Three cells per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        ((CompressFragmentLayoutBinding) binding).recycler.setLayoutManager(layoutManager);
        ((CompressFragmentLayoutBinding) binding).recycler.setAdapter(adapter);
        // Item clicks are routed through ActionDispatch, built with this fragment.
        adapter.setOnItemClickListener(new ActionDispatch(this, 10));
    }
}
