/*
 * Builds a LoadMoreHelper bound to a given BaseQuickAdapter.
 */
package app.dispatch;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface LoadMoreHelperFactory {
    LoadMoreHelper createLoadMoreHelper(BaseQuickAdapter<?, ?> baseQuickAdapter);
}
