/*
 * Loads the next page of the preview pager when it reaches its end, by forwarding the event to the
 * activity's presenter.
 */
package app.task;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dralarix.aier.beidou.ui.preview.PreviewAllActivity;

import c8.PreviewAllPresenter;

/**
 * A (target, kind) load-more listener. Kind 8: the preview pager reached its end and takes the
 * next page of the tab's files.
 */
public final class LoadMoreCallback implements OnLoadMoreListener {
    public final int kind;
    public final Object target;

    public LoadMoreCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadMore() {
        ((PreviewAllPresenter) ((PreviewAllActivity) target).presenter).loadMore();
    }
}
