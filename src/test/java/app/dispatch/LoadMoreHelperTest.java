/*
 * Drives LoadMoreHelper over a 20-row adapter with a counting loader: pre-load does nothing until
 * enabled, fires only at the last row, fires once while loading, and completion puts the load-more
 * row at position 20.
 */
package app.dispatch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/** The BRVAH load-more state the app holds, on a real BaseQuickAdapter. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreHelperTest {

    @Test
    public void loadsOnceNearTheEndAfterEnabled() {
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                android.R.layout.simple_list_item_1, new ArrayList<>(Collections.nCopies(20, "row"))) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
            }
        };
        LoadMoreHelper helper = new LoadMoreHelper(adapter);
        AtomicInteger loads = new AtomicInteger();
        helper.loader = loads::incrementAndGet;
        // Before enableLoadMore even the last row, 19, triggers nothing.
        helper.checkPreLoad(19);
        assertEquals(0, loads.get());

        helper.enableLoadMore();
        // Row 18 is not close enough; only the last row, 19, loads.
        helper.checkPreLoad(18);
        assertEquals(0, loads.get());
        helper.checkPreLoad(19);
        // The repeated check at 19 adds no load because the status is already Loading.
        helper.checkPreLoad(19);
        assertEquals(1, loads.get());
        assertEquals(LoadMoreStatus.Loading, helper.status);

        helper.loadComplete();
        assertEquals(LoadMoreStatus.Complete, helper.status);
        // With 20 data rows and no header the load-more row sits right after them, at index 20.
        assertEquals(20, helper.getLoadMorePosition());
    }
}
