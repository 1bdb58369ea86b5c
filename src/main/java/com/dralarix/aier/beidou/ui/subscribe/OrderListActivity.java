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

import binding.BindingRoot;

import com.cloud.cleanjunksdk.cache.k_2;
import com.google.common.reflect.j_2;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;

import databinding.ActivityOrderListBinding;

import store.OrderListAdapter;
import store.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Order history screen, shown as a single vertical list.
 */
public class OrderListActivity extends BaseActivity {
    public OrderListAdapter orderAdapter;

    // Binds the required views; a missing one is reported by its resource name.
    @Override
    public final BindingRoot createBinding() {
        // Only goBack and recycler are kept in the binding. The toolbar views are only checked for
        // presence.
        View view = getLayoutInflater().inflate(R.layout.activity_order_list, null, false);
        int id = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) k_2.o0(view, R.id.go_back);
        if (goBack != null) {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) k_2.o0(view, R.id.recycler);
            if (recycler != null) {
                id = R.id.special_clean_toolbar_title;
                if ((AppCompatTextView) k_2.o0(view, R.id.special_clean_toolbar_title) != null) {
                    id = R.id.toolbar;
                    if ((Toolbar) k_2.o0(view, R.id.toolbar) != null) {
                        return new ActivityOrderListBinding((LinearLayout) view, goBack, recycler);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImmersionBar getImmersionBar() {
        ImmersionBar bar = super.getImmersionBar();
        bar.o();
        return bar;
    }

    @Override
    public final j_2 createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public final void initView() {
        ((ActivityOrderListBinding) viewBinding).goBack.setOnClickListener(new ClickListener(OrderListActivity.this, 15));

        // loadData uses orderAdapter, so it must be assigned here before any data is set.
        orderAdapter = new OrderListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ActivityOrderListBinding) viewBinding).recycler.setLayoutManager(layoutManager);
        ((ActivityOrderListBinding) viewBinding).recycler.setAdapter(orderAdapter);
    }

    @Override
    public final void loadData() {
        // Every entry is the same literal, so the list shows three identical rows whatever the
        // real orders are.
        List<String> tempList = new ArrayList<>();
        tempList.add("order");
        tempList.add("order");
        tempList.add("order");
        orderAdapter.setData(tempList);
    }
}
