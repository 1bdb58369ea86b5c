/*
 * Lists the ApkScanner singleton's apkEntities in an UninstallAdapter, with an uninstall button
 * whose colours and label follow the current selection. initViews wires taps on a row's img_chose
 * to ListenerDispatch type 2 and the button to ViewClickDispatcher type 2. loadData takes the
 * scanner's list and calls updateButtonState. updateButtonState swaps the empty view and the
 * button, totals the size of the selected entries, checks whether any entry is selected, styles
 * the button, and hands the list to the adapter. The fragment and HostTypeToken presenter share
 * the entries' selected flags.
 */
package app.apkmanager;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.UninstallAdapter;

import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

import app.listener.ListenerDispatch;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;
import com.hjq.shape.view.ShapeButton;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.apk.data.ApkEntity;

import databinding.FragmentPackageBinding;

import app.ui.click.ViewClickDispatcher;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.FileUtils;

public class AppUninstallFragment extends BaseFragment {
    public static final int UNUSED_FLAG;
    public UninstallAdapter adapter;
    /**
     * The same list object as the scanner's apkEntities; the selected flag of each entry drives
     * the button.
     */
    public ArrayList apps;

    static {
        UNUSED_FLAG = 0;
    }

    public AppUninstallFragment() {
    }

    @Override
    public final void loadData() {
        // Fetches nothing itself: takes the scanner's current list and re-renders, and
        // updateButtonState uses the adapter, so initViews must run first.
        this.presenter.getClass();
        this.apps = ApkScanner.ApkScannerHolder.INSTANCE.apkEntities;
        this.updateButtonState();
    }

    @Override
    public final void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
        ((FragmentPackageBinding) this.binding).recyclerUninstall.setLayoutManager(manager);
        UninstallAdapter adapter = new UninstallAdapter();
        this.adapter = adapter;
        ((FragmentPackageBinding) this.binding).recyclerUninstall.setAdapter(this.adapter);

        // Only taps on img_chose inside a row reach the child click listener.
        this.adapter.addChildClickViewIds(R.id.img_chose);
        this.adapter.setOnItemChildClickListener(new ListenerDispatch(this, 2));
        ((FragmentPackageBinding) this.binding).btUninstall.setOnClickListener(new ViewClickDispatcher(this, 2));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.fragment_package, container, false);
        int viewID = R.id.bt_uninstall;
        ShapeButton button = (ShapeButton) CacheLogWriter.findChildViewById(view, R.id.bt_uninstall);
        if (button != null) {
            viewID = R.id.empty_view;
            FrameLayout emptyView = (FrameLayout) CacheLogWriter.findChildViewById(view, R.id.empty_view);
            if (emptyView != null) {
                viewID = R.id.recycler_uninstall;
                RecyclerView recyclerView = (RecyclerView) CacheLogWriter.findChildViewById(view, R.id.recycler_uninstall);
                if (recyclerView != null) {
                    return new FragmentPackageBinding((RelativeLayout) view, button, emptyView, recyclerView);
                }
            }
        }

        String missingId = view.getResources().getResourceName(viewID);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With a non-empty list, shows the button and hides the empty view, then styles and labels the
     * button from the selection; with a null or empty list, hides the button and shows the empty
     * view instead.
     */
    @SuppressLint({"SetTextI18n"})
    public final void updateButtonState() {
        ArrayList list = this.apps;
        if (list != null && list.size() > 0) {
            ((FragmentPackageBinding) this.binding).emptyView.setVisibility(View.GONE);
            ((FragmentPackageBinding) this.binding).btUninstall.setVisibility(View.VISIBLE);

            // Total size of the selected entries.
            long usedSize = 0L;
            HostTypeToken sizeToken = (HostTypeToken) this.presenter;
            ArrayList entities = this.apps;
            sizeToken.getClass();
            // The first pass adds appSize of each selected entry; e.g. sizes 100 (selected), 200
            // and 50 (selected) give usedSize 150.
            if (entities != null && entities.size() > 0) {
                long sz = 0L;
                Iterator entityIterator = entities.iterator();
                while (entityIterator.hasNext()) {
                    ApkEntity entity = (ApkEntity) entityIterator.next();
                    if (entity.selected) {
                        sz += entity.appSize;
                    }
                }
                usedSize = sz;
            }

            HostTypeToken selectionToken = (HostTypeToken) this.presenter;
            ArrayList candidates = this.apps;
            boolean isSelected = false;
            selectionToken.getClass();

            // The second pass stops at the first selected entry; isSelected stays false when no
            // entry is selected.
            if (candidates != null && candidates.size() > 0) {
                Iterator candidateIterator = candidates.iterator();

                while (candidateIterator.hasNext()) {
                    ApkEntity candidate = (ApkEntity) candidateIterator.next();
                    if (candidate.selected) {
                        isSelected = true;
                        break;
                    }
                }
            }

            boolean flag = isSelected;

            // With any selection, the button gets the purple_646 fill and white text. The gradient
            // colours are cleared so only the solid colour is set. intoBackground and
            // intoTextColor then apply the built values to the button.
            if (flag) {
                ShapeDrawableBuilder shapeBuilder = ((FragmentPackageBinding) this.binding).btUninstall.getShapeDrawableBuilder();
                shapeBuilder.setSolidColor(this.getResources().getColor(R.color.purple_646));
                shapeBuilder.clearSolidGradientColors();
                shapeBuilder.intoBackground();
                final TextColorBuilder textBuilder = ((FragmentPackageBinding) this.binding).btUninstall.getTextColorBuilder();
                textBuilder.setTextColor(this.getResources().getColor(R.color.white));
                textBuilder.intoTextColor();
                // usedSize is 0 with entries selected when their appSize values are all 0, and
                // then the label is the title alone; otherwise the two strings returned by
                // formatSize are appended to the title.
                if (usedSize > 0L) {
                    String[] sizeParts = FileUtils.formatSize(usedSize);
                    ((FragmentPackageBinding) this.binding).btUninstall.setText(this.getString(R.string.app_control_title_2) + sizeParts[0] + sizeParts[1]);
                } else {
                    ((FragmentPackageBinding) this.binding).btUninstall.setText(this.getString(R.string.app_control_title_2));
                }
            } else {
                // Without a selection, the button takes the color_fff8f8f8 fill and black0 text.
                ShapeDrawableBuilder shapeBuilder = ((FragmentPackageBinding) this.binding).btUninstall.getShapeDrawableBuilder();
                shapeBuilder.setSolidColor(this.getResources().getColor(R.color.color_fff8f8f8));
                shapeBuilder.clearSolidGradientColors();
                shapeBuilder.intoBackground();
                final TextColorBuilder textBuilder = ((FragmentPackageBinding) this.binding).btUninstall.getTextColorBuilder();
                textBuilder.setTextColor(this.getResources().getColor(R.color.black0));
                textBuilder.intoTextColor();
                if (usedSize > 0L) {
                    ((FragmentPackageBinding) this.binding).btUninstall.setText(String.format("%s0B", this.getString(R.string.app_control_title_2)));
                } else {
                    ((FragmentPackageBinding) this.binding).btUninstall.setText(this.getString(R.string.app_control_title_2));
                }
            }

            // In both branches the adapter receives the list only after the button has been
            // styled.
            this.adapter.setList(this.apps);
            return;
        } else {
            ((FragmentPackageBinding) this.binding).btUninstall.setVisibility(View.GONE);
            ((FragmentPackageBinding) this.binding).emptyView.setVisibility(View.VISIBLE);
            this.adapter.setList(this.apps);
        }
    }

    @Override
    public final com.google.common.reflect.j_2 createPresenter() {
        // HostTypeToken is built with this fragment; the casts in updateButtonState rely on this
        // return type.
        return new HostTypeToken(this);
    }

    @Override
    public final boolean isLazyLoad() {
        return false;
    }
}
