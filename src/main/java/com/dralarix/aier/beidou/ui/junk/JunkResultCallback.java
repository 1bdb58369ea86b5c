/*
 * Turns the junk rows stored in the database into the junk screen's tree and final state. For each
 * group index it loads the rows of that type, sets the group's size to their sum and adds one
 * child node per row. Afterwards it closes the scanning animation and shows either the empty view,
 * or the refreshed list with an enabled clean button and the formatted total.
 */
package com.dralarix.aier.beidou.ui.junk;

import android.view.View;

import app.junk.JunkCleanPresenter;
import app.junk.JunkCleanView;
import app.junk.JunkGroupNode;
import app.junk.JunkItemNode;
import app.task.MultiArgRunnable;
import thread.ThreadUtils;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.dralarix.aier.beidou.ui.animpage.LottieAnimActivity;

import databinding.JunkCleanBinding;

import java.util.List;

import dbentity.JunkEntry;

public final class JunkResultCallback implements JunkManager.JunkListener {

    public final JunkCleanActivity activity;

    public JunkResultCallback(JunkCleanActivity activity) {
        this.activity = activity;
    }

    public final void showScanResult() {
        final JunkCleanActivity activity = this.activity;
        final JunkCleanPresenter presenter = (JunkCleanPresenter) activity.presenter;
        long sum = 0;
        for (int i = 0; i < presenter.groups.size(); i++) {
            List<JunkEntry> junkEntries =
                    presenter.database.junkFileDao().getByType(i);
            // A type with no rows keeps the size 0 set by initData and adds nothing to sum.
            if (junkEntries.size() == 0) {
                continue;
            }
            final long totalSize = presenter.database.junkFileDao().sumSizeByType(i);
            sum += totalSize;
            final JunkGroupNode groupItem = presenter.groups.get(i);
            groupItem.size = totalSize;
            for (int j = 0; j < junkEntries.size(); j++) {
                final JunkEntry entry = junkEntries.get(j);
                final JunkItemNode node = new JunkItemNode();
                node.level = j;
                node.title = entry.title;
                node.size = entry.size;
                node.path = entry.path;
                node.expanded = entry.expanded;
                final List<String> result = entry.paths;
                // Each node's child list holds the row's stored paths, and every item starts
                // checked, like its group.
                node.children.clear();
                node.children.addAll(result);
                node.checked = true;
                groupItem.children.add(node);
            }
        }

        final JunkCleanView host = presenter.host;

        // A total of 0 shows the empty view even when rows exist, for example when every stored
        // size is 0.
        if (sum == 0) {
            final JunkCleanActivity mActivity = (JunkCleanActivity) host;
            LottieAnimActivity.closePage();
            ((JunkCleanBinding) mActivity.binding).junkCleanBtn.setVisibility(View.GONE);
            ((JunkCleanBinding) mActivity.binding).junkCleanEmpty.setVisibility(View.VISIBLE);
        } else {
            final String sumText = CacheLogWriter.formatSize(sum);
            final JunkCleanActivity mActivity = (JunkCleanActivity) host;
            LottieAnimActivity.closePage();
            mActivity.adapter.notifyDataSetChanged();
            ((JunkCleanBinding) mActivity.binding).junkCleanBtn.setEnabled(true);
            // The formatted total is posted to the UI thread through MultiArgRunnable.
            ThreadUtils.runOnUiThread(new MultiArgRunnable(mActivity, sumText, 10));
        }
    }
}
