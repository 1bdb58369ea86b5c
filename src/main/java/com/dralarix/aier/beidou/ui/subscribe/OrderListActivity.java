/*
 * Shows an order list screen. The binding checks the back button, list, title and toolbar.
 * initView wires the back button and a vertical list backed by OrderListAdapter. initData fills
 * that adapter with three identical "order" strings, so the list shows three rows and no request
 * is made.
 */
package com.dralarix.aier.beidou.ui.subscribe;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.action.ClickListener;

import base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;

import databinding.ActivityOrderListBinding;

import store.OrderListAdapter;
import app.ui.action.TypeArgumentCapture;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    /**
     * Created in initView and filled in initData, so initView must run first or setList is called
     * on a null field.
     */
    public OrderListAdapter orderAdapter;

    // Binds the required views; a missing one is reported by its resource name.
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_order_list, null, false);
        // id tracks the view being looked up, so the exception names the first one missing. The
        // title and toolbar are only checked; the binding keeps the root LinearLayout, goBack and
        // recycler.
        int id = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.recycler);
            if (recycler != null) {
                id = R.id.special_clean_toolbar_title;
                if ((AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                    id = R.id.toolbar;
                    if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                        return new ActivityOrderListBinding((LinearLayout) view, goBack, recycler);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar bar = super.initImmersionBar();
        // Only fitsSystemWindows is set here; the status-bar icon colour stays as the base
        // activity left it.
        bar.fitsSystemWindows(true);
        return bar;
    }

    @Override
    public final j_2 createPresenter() {
        return new TypeArgumentCapture();
    }

    @Override
    public final void initView() {
        ((ActivityOrderListBinding) binding).goBack.setOnClickListener(new ClickListener(OrderListActivity.this, 15));

        orderAdapter = new OrderListAdapter();
        // Default orientation is vertical, one row per entry.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ActivityOrderListBinding) binding).recycler.setLayoutManager(layoutManager);
        ((ActivityOrderListBinding) binding).recycler.setAdapter(orderAdapter);
    }

    @Override
    public final void initData() {
        // Three equal strings give three rows; the adapter receives plain strings rather than
        // order objects.
        List<String> tempList = new ArrayList<>();
        tempList.add("order");
        tempList.add("order");
        tempList.add("order");
        orderAdapter.setList(tempList);
    }
}
