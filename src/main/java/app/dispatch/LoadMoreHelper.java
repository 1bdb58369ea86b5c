/*
 * Tracks load-more state for one BaseQuickAdapter and decides when to call its OnLoadMoreListener.
 * checkPreLoad, given a bound position, and setLoading both end in loadMore, which marks the
 * status Loading and posts the callback. loadComplete returns the status to Complete, refreshes
 * the footer row and calls postFullScreenCheck, which schedules a DispatchTask or TaskRunnable to
 * decide whether autoLoad is restored. Nothing loads until enableLoadMore sets ready, a loader is
 * assigned and the adapter holds data.
 */
package app.dispatch;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.LoadMoreModuleConfig;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class LoadMoreHelper {
    public OnLoadMoreListener loader;
    public final BaseQuickAdapter<?, ?> adapter;
    public boolean loadEnabled;
    public boolean suspended;
    public BaseLoadMoreView loadMoreView;
    public LoadMoreStatus status;
    /**
     * Distance from the end that triggers loading. With 1 and 20 items, binding position 19 or
     * later fires.
     */
    public int preLoadNumber;
    public boolean noMoreData;
    public boolean autoLoad;
    public boolean ready;

    public LoadMoreHelper(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        this.adapter = baseQuickAdapter;
        this.autoLoad = true;
        this.status = LoadMoreStatus.Complete;
        this.loadMoreView = LoadMoreModuleConfig.getDefLoadMoreView();
        this.loadEnabled = true;
        // Starts true, which makes postFullScreenCheck return at once until something clears it.
        this.suspended = true;
        this.preLoadNumber = 1;
    }

    public final void checkPreLoad(int position) {
        // Every condition must hold. A Loading or End status blocks it, as does autoLoad left
        // false by a full-screen check that found the list shorter than the page.
        if (this.loadEnabled && canLoadMore() && position >= this.adapter.getItemCount() - this.preLoadNumber && this.status == LoadMoreStatus.Complete && this.status != LoadMoreStatus.Loading && this.autoLoad) {
            loadMore();
        }
    }

    public final boolean canLoadMore() {
        OnLoadMoreListener callback = this.loader;
        if (callback == null || !this.ready) {
            return false;
        }
        // End blocks loading only when noMoreData is also set.
        if (this.status == LoadMoreStatus.End && this.noMoreData) {
            return false;
        }
        if (this.adapter.getData().isEmpty()) {
            return false;
        }
        return true;
    }

    public final int getLoadMorePosition() {
        // Returns -1 while the empty view is shown. Otherwise the footer sits just past the data,
        // e.g. index 10 for 10 items.
        if (this.adapter.hasEmptyView()) {
            return -1;
        }
        BaseQuickAdapter<?, ?> baseQuickAdapter = this.adapter;
        return baseQuickAdapter.getData().size() + 0 + 0;
    }

    public final void loadComplete() {
        if (!canLoadMore()) {
            return;
        }
        this.status = LoadMoreStatus.Complete;
        this.adapter.notifyItemChanged(getLoadMorePosition());
        postFullScreenCheck();
    }

    public final void setLoading() {
        LoadMoreStatus status = this.status;
        LoadMoreStatus loadMoreStatus = LoadMoreStatus.Loading;
        if (status == loadMoreStatus) {
            return;
        }
        this.status = loadMoreStatus;
        this.adapter.notifyItemChanged(getLoadMorePosition());
        loadMore();
    }

    public final void enableLoadMore() {
        // Compares loadability before and after setting ready, so the footer row is inserted or
        // removed only when that answer changes.
        boolean couldLoadMore = canLoadMore();
        this.ready = true;
        boolean canLoadMoreNow = canLoadMore();
        if (couldLoadMore) {
            if (!canLoadMoreNow) {
                this.adapter.notifyItemRemoved(getLoadMorePosition());
            }
        } else if (canLoadMoreNow) {
            this.status = LoadMoreStatus.Complete;
            this.adapter.notifyItemInserted(getLoadMorePosition());
        }
    }

    public final void postFullScreenCheck() {
        if (this.suspended) {
            return;
        }
        // Auto-loading stays off until the delayed check finds that the list is not fully visible.
        this.autoLoad = false;
        RecyclerView recyclerView = this.adapter.getRecyclerViewOrNull();
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        Runnable checkTask = null;
        // GridLayoutManager extends LinearLayoutManager, so grids take this path too. The 50 ms
        // delay lets layout settle before visible positions are read.
        if (layoutManager instanceof LinearLayoutManager) {
            checkTask = new DispatchTask(this, layoutManager, 0);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            checkTask = new TaskRunnable(layoutManager, this, 0);
        }
        if (checkTask != null) {
            recyclerView.postDelayed(checkTask, 50L);
        }
    }

    public final void loadMore() {
        this.status = LoadMoreStatus.Loading;
        View view = this.adapter.getRecyclerViewOrNull();
        if (view != null) {
            // Posting defers the callback past the current layout or scroll pass. The loader is
            // read when the callback runs, so one cleared in the meantime is skipped.
            view.post(() -> { if (this.loader != null) this.loader.onLoadMore(); });
            return;
        }
        OnLoadMoreListener callback = this.loader;
        if (callback != null) {
            callback.onLoadMore();
        }
    }
}
