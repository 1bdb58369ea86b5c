/*
 * Lists already compressed videos in a three-column grid and refreshes the list every time the
 * fragment resumes. onResume clears the VideoListViewModel's list, then runs a DispatchTask off
 * the main thread. That task carries a listener that either shows the results or switches to the
 * empty view. loadData does nothing, so resuming is the only trigger for a refresh.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.R;

import base.BaseFragment;

import app.databinding.AlreadyFragmentLayoutBinding;

import app.listener.ListenerDispatch;

import app.task.DispatchTask;

import thread.ThreadUtils2;

public class CompressedVideoFragment extends BaseFragment {
    public static final int INITIAL_INDEX = 0;

    public VideoAdapter adapter;

    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        return new VideoListViewModel();
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Required children are checked in order, with each ID recorded first. The exception
        // therefore names empty_view if it is missing, and recycler otherwise.
        View view = inflater.inflate(R.layout.already_fragment_layout, container, false);
        int id = R.id.empty_view;
        FrameLayout emptyView = (FrameLayout) CacheLogWriter.findChildViewById(view, R.id.empty_view);
        if (emptyView != null) {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.recycler);
            if (recycler != null) {
                return new AlreadyFragmentLayoutBinding((FrameLayout) view, emptyView, recycler);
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
    public final void onResume() {
        super.onResume();
        VideoListViewModel model = (VideoListViewModel) presenter;
        Context context = getContext();
        // The grid is shown only when the view is alive and at least one video came back. An empty
        // result shows the empty view and hides the grid.
        VideoListListener listener = videos -> {
            if (isViewAlive() && videos.size() >= 1) {
                ((AlreadyFragmentLayoutBinding) binding).emptyView.setVisibility(View.GONE);
                ((AlreadyFragmentLayoutBinding) binding).recycler.setVisibility(View.VISIBLE);
                adapter.setList(videos);
            } else {
                ((AlreadyFragmentLayoutBinding) binding).emptyView.setVisibility(View.VISIBLE);
                ((AlreadyFragmentLayoutBinding) binding).recycler.setVisibility(View.GONE);
            }
        };
        // Drop earlier results, then scan again in the background
        model.videos.clear();
        // The task gets the model, context and listener, and runs through ThreadUtils2 so scanning
        // stays off the main thread.
        ThreadUtils2.execute(new DispatchTask(model, context, listener, 3));
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void initViews() {
        // A fresh adapter is made on each initViews call, so the grid is empty until the next
        // resume delivers results.
        adapter = new VideoAdapter();
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        ((AlreadyFragmentLayoutBinding) binding).recycler.setLayoutManager(layoutManager);
        ((AlreadyFragmentLayoutBinding) binding).recycler.setAdapter(adapter);
        // Item clicks go through ListenerDispatch, built with this fragment.
        adapter.setOnItemClickListener(new ListenerDispatch(this, 7));
    }
}
