/*
 * Shows a cleanup screen for one of two apps, chosen by the integer type: 0 selects the first
 * package in SpecialCleanConstants.PACKAGE_NAMES and its matching strings, icons and paths, and
 * any other value selects the second. startIfInstalled launches the screen only when that package
 * is installed, and otherwise it shows a toast. initView reads the type back from the intent and
 * wires the views. initData depends on that type, so it must run after initView. initData then
 * rebuilds the presenter's item list by scanning fixed path sets and pushes the list and the total
 * size to the screen.
 */
package com.dralarix.aier.beidou.ui.special;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.gyf.immersionbar.ImmersionBar;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.animpage.LottieAnimActivity;
import com.dralarix.aier.beidou.ui.main.HomeFunAdapter;
import com.dralarix.aier.beidou.ui.special.deep.SpecialDeepActivity;

import model.DeepCleanItem;
import e8.SpecialCleanConstants;
import e8.SpecialCleanPresenter;
import e8.SpecialCleanView;

import j7.SpecialCleanBinding;

import java.util.ArrayList;

import app.util.AppContext;
import app.util.ToastUtil;

import thread.ThreadUtils2;

public class SpecialCleanActivity extends base.BaseActivity implements View.OnClickListener, SpecialCleanView {
    public static final int DEFAULT_TYPE = 0;
    public int type;
    public HomeFunAdapter junkAdapter;

    /**
     * Any nonzero type maps to index 1 of PACKAGE_NAMES, so type 3 checks the same package as type
     * 1. A null context or an empty package name throws IllegalArgumentException.
     */
    public static void startIfInstalled(Context context, int type) {
        String pkg_name = SpecialCleanConstants.PACKAGE_NAMES[type == 0 ? 0 : 1];
        if (context == null || TextUtils.isEmpty(pkg_name)) {
            throw new IllegalArgumentException("parameter can't be null");
        }
        boolean enable;
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed, and
            // the catch turns that into enable = false. Any other exception ends the same way.
            enable = context.getPackageManager().getPackageInfo(pkg_name, 0) != null;
        } catch (Exception e) {
            enable = false;
            e.printStackTrace();
        }
        if (enable) {
            Intent intents = new Intent(context, SpecialCleanActivity.class);
            // The type travels as the "type" extra, which initView reads back.
            intents.putExtra("type", type);
            context.startActivity(intents);
        } else {
            int id = type == 0 ? R.string.sp_clean_wechat_not_install : R.string.sp_clean_qq_not_install;
            // The message uses the same type == 0 test and is read through the app-wide context in
            // AppContext.Holder, not through the context argument.
            ToastUtil.show(AppContext.Holder.INSTANCE.context.getResources().getText(id).toString(), 1);
        }
    }

    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        // The presenter gets this activity as its view; initData later casts that view back to
        // SpecialCleanActivity.
        return new SpecialCleanPresenter(this);
    }

    @Override
    public final ImmersionBar initImmersionBar() {
        ImmersionBar config = super.initImmersionBar();
        config.statusBarDarkFont(true);
        config.fitsSystemWindows(true);
        return config;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createViewBinding() {
        // Each required child is looked up in turn, and its ID is stored in missingId before the
        // lookup, so the exception names the first one absent. The toolbar is only checked for
        // presence and isn't kept in the binding. The root must be a FrameLayout for the cast to
        // succeed.
        View view = getLayoutInflater().inflate(R.layout.special_clean, null, false);
        int missingId = R.id.set_back;
        AppCompatImageView setBack = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.set_back);
        if (setBack != null) {
            missingId = R.id.sp_clean_all_des;
            AppCompatTextView cleanAllDes = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.sp_clean_all_des);
            if (cleanAllDes != null) {
                missingId = R.id.sp_clean_all_size;
                AppCompatTextView cleanAllSize = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.sp_clean_all_size);
                if (cleanAllSize != null) {
                    missingId = R.id.sp_clean_btn;
                    AppCompatButton cleanBtn = (AppCompatButton) CacheLogWriter.findChildViewById(view, R.id.sp_clean_btn);
                    if (cleanBtn != null) {
                        missingId = R.id.sp_clean_deep_clean_btn;
                        AppCompatButton deepCleanBtn = (AppCompatButton) CacheLogWriter.findChildViewById(view, R.id.sp_clean_deep_clean_btn);
                        if (deepCleanBtn != null) {
                            missingId = R.id.sp_clean_empty_view;
                            AppCompatTextView emptyView = (AppCompatTextView) CacheLogWriter.findChildViewById(view, R.id.sp_clean_empty_view);
                            if (emptyView != null) {
                                missingId = R.id.sp_clean_recycler;
                                RecyclerView recycler = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.sp_clean_recycler);
                                if (recycler != null) {
                                    missingId = R.id.special_clean_bg;
                                    AppCompatImageView background = (AppCompatImageView) CacheLogWriter.findChildViewById(view, R.id.special_clean_bg);
                                    if (background != null) {
                                        missingId = R.id.special_clean_toolbar_title;
                                        AppCompatTextView toolbarTitle = (AppCompatTextView) CacheLogWriter.findChildViewById(view,
                                                R.id.special_clean_toolbar_title);
                                        if (toolbarTitle != null) {
                                            missingId = R.id.toolbar;
                                            if ((Toolbar) CacheLogWriter.findChildViewById(view, R.id.toolbar) != null) {
                                                return new SpecialCleanBinding((FrameLayout) view, setBack, cleanAllDes, cleanAllSize,
                                                        cleanBtn, deepCleanBtn, emptyView, recycler, background, toolbarTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // A missing extra yields -1, which every type == 0 test below treats like any other
        // nonzero type: second-app title, no deep-clean button.
        type = getIntent().getIntExtra("type", -1);

        ((SpecialCleanBinding) binding).toolbarTitle.setText(type == 0 ? R.string.sp_clean_wechat : R.string.sp_clean_qq);
        ((SpecialCleanBinding) binding).deepCleanBtn.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ((SpecialCleanBinding) binding).background.setImageResource(type == 0 ? R.mipmap.wechat_bg : R.mipmap.qq_bg);
        ((SpecialCleanBinding) binding).cleanAllDes.setText(type == 0 ? R.string.sp_clean_wechat_des : R.string.sp_clean_qq_des);

        ((SpecialCleanBinding) binding).setBack.setOnClickListener(this);
        ((SpecialCleanBinding) binding).deepCleanBtn.setOnClickListener(this);
        ((SpecialCleanBinding) binding).cleanBtn.setOnClickListener(this);

        ((SpecialCleanBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports taps on each row's select icon, junk_item_select_ic, to a
        // SpecialItemSelectListener built with this activity and 12.
        junkAdapter = new HomeFunAdapter(1);
        junkAdapter.addChildClickViewIds(R.id.junk_item_select_ic);
        junkAdapter.setOnItemChildClickListener(new SpecialItemSelectListener(this, 12));
        ((SpecialCleanBinding) binding).recycler.setAdapter(junkAdapter);
    }

    /**
     * Rebuilds presenter.items from scratch: it sets the scan root to external storage, clears any
     * old items, and then makes one checked DeepCleanItem per title in the type's list.
     */
    @Override
    public final void initData() {
        SpecialCleanPresenter specialPresenter = (SpecialCleanPresenter) presenter;
        int cleanType = type;
        specialPresenter.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        specialPresenter.items.clear();
        Integer[] titles;
        if (cleanType == 0) {
            titles = SpecialCleanPresenter.WECHAT_ITEMS;
        } else {
            titles = SpecialCleanPresenter.QQ_ITEMS;
        }
        // Example: if scanSize returns 1,024 for the cache item and 2,048 for the other item,
        // totalSize becomes 3,072, while each item keeps its own value.
        long totalSize = 0L;
        // Each category gets its description, icon and the size of its scanned paths
        for (Integer title : titles) {
            DeepCleanItem item = new DeepCleanItem();
            item.title = getString(title.intValue());
            item.checked = true;
            int titleId = title;
            long size;
            // Only the cache category picks its paths by type; the cache-file and other categories
            // scan the same path sets for either type.
            if (titleId == R.string.sp_clean_cache) {
                item.description = getString(R.string.sp_clean_cache_des);
                item.iconRes = R.mipmap.ic_hc;
                if (cleanType == 0) {
                    size = specialPresenter.scanSize(SpecialCleanConstants.WECHAT_CACHE_PATHS, item);
                } else {
                    size = specialPresenter.scanSize(SpecialCleanConstants.QQ_CACHE_PATHS, item);
                }
            } else if (titleId == R.string.sp_clean_cache_file) {
                item.description = getString(R.string.sp_clean_cache_file_des);
                item.iconRes = R.mipmap.ic_cache_file;
                size = specialPresenter.scanSize(SpecialCleanConstants.CACHE_FILE_PATHS, item);
            } else if (titleId == R.string.sp_clean_other) {
                item.description = getString(R.string.sp_clean_other_des);
                item.iconRes = R.mipmap.ic_other;
                size = specialPresenter.scanSize(SpecialCleanConstants.OTHER_PATHS, item);
            } else {
                // A title outside the three known categories is still listed, with size 0 and no
                // description or icon set here.
                size = 0L;
            }
            item.size = size;
            totalSize += size;
            specialPresenter.items.add(item);
        }

        // The result goes out through the presenter's view, cast back to this activity, so the
        // adapter, the size text and the button label all show the same list and total.
        SpecialCleanView cleanView = specialPresenter.view;
        ArrayList items = specialPresenter.items;
        String size = CacheLogWriter.formatSize(totalSize);
        SpecialCleanActivity activity = (SpecialCleanActivity) cleanView;
        activity.junkAdapter.setList(items);
        ((SpecialCleanBinding) activity.binding).cleanAllSize.setText(size);
        ((SpecialCleanBinding) activity.binding).cleanBtn.setText(activity.getString(R.string.download_clean_del_btn, size));

        // The test compares the text from formatSize, not totalSize itself. When that text reads
        // 0.00KB, the button and list are hidden, the size line shows the empty message and the
        // empty view appears.
        if (size.trim().equals("0.00KB")) {
            ((SpecialCleanBinding) activity.binding).cleanBtn.setVisibility(View.GONE);
            ((SpecialCleanBinding) activity.binding).recycler.setVisibility(View.GONE);
            ((SpecialCleanBinding) activity.binding).cleanAllSize.setText(R.string.sp_clean_clear_0kb);
            ((SpecialCleanBinding) activity.binding).emptyView.setVisibility(View.VISIBLE);

            // For type 0 with nothing to clean, the user goes straight to the deep-clean screen
            // and this one closes.
            if (activity.type == 0) {
                activity.startActivity(new Intent(activity, SpecialDeepActivity.class));
                activity.finish();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.set_back) {
            onBackPressed();
        } else if (id == R.id.sp_clean_deep_clean_btn) {
            startActivity(new Intent(this, SpecialDeepActivity.class));
        } else if (id == R.id.sp_clean_btn) {
            // The animation page opens first. The cleanup then runs as a SpecialCleanTask, built
            // with this activity and 7, and handed to ThreadUtils2.execute.
            LottieAnimActivity.start(this, "sp_cleaner", 1);
            ThreadUtils2.execute(new SpecialCleanTask(this, 7));
        }
    }
}
