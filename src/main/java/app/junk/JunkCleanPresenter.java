/*
 * Holds the group nodes of the junk-clean list and reports on their selection to the host.
 * hasSelectedItems and updateSelectedSize both walk groups and then each group's children. The
 * second method sums the sizes of checked items and writes the formatted total to the activity's
 * title field and clean button. The host is cast to Context in the constructor to get the
 * database, and updateSelectedSize casts it to JunkCleanActivity, so the host must be that
 * activity.
 */
package app.junk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.AppDatabase;
import com.dralarix.aier.beidou.ui.junk.JunkCleanActivity;

import dbprovider.DatabaseProvider;
import databinding.JunkCleanBinding;

import java.util.ArrayList;
import java.util.Iterator;

public final class JunkCleanPresenter extends j_2 {
    public final ArrayList<JunkGroupNode> groups = new ArrayList<>();
    public AppDatabase database;
    public final JunkCleanView host;

    public JunkCleanPresenter(final JunkCleanView host) {
        super(1);
        this.host = host;
        database = DatabaseProvider.getInstance().getDatabase((Context) host);
    }

    public final boolean hasSelectedItems() {
        final Iterator iterator = groups.iterator();
        while (iterator.hasNext()) {
            final JunkGroupNode group = (JunkGroupNode) iterator.next();
            // A checked group counts as a selection even when none of its items are checked.
            if (group.checked) {
                return true;
            }

            final ArrayList child = group.children;
            if (child != null && child.size() > 0) {
                final Iterator<JunkItemNode> iterator1 = child.iterator();
                while (iterator1.hasNext()) {
                    if (iterator1.next().checked) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @SuppressLint("SetTextI18n")
    public final void updateSelectedSize() {
        final Iterator iterator = groups.iterator();
        long total = 0L;
        while (iterator.hasNext()) {
            // Only item flags count here, not group flags: a checked group whose items of 100
            // bytes are all unchecked adds 0.
            final ArrayList child = ((JunkGroupNode) iterator.next()).children;
            final Iterator<JunkItemNode> iterator1 = child.iterator();
            while (iterator1.hasNext()) {
                final JunkItemNode item = iterator1.next();
                if (item.checked) {
                    total += item.size;
                }
            }
        }
        final String formatSize = CacheLogWriter.formatSize(total);
        final JunkCleanActivity activity = (JunkCleanActivity) host;
        activity.title = formatSize;

        ((JunkCleanBinding) activity.binding).junkCleanBtn.setText(activity.getString(R.string.str_key_clean) + formatSize);
    }

    /**
     * Title resources for five junk categories, in the order cache, log, ad, temporary and APK.
     */
    public static final Integer[] junkTitleResIds = {
            R.string.junk_clean_cache,
            R.string.junk_clean_log,
            R.string.junk_clean_ad,
            R.string.junk_clean_tmp,
            R.string.junk_clean_apk,
    };
}
