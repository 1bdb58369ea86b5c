/*
 * Acts as a single callback object for several unrelated listener roles: an extractor factory, a
 * player listener event, a completion callback, list click and child-click handlers, and a
 * load-more handler. Each method casts target to the type its role needs, and kind picks a branch
 * where one interface serves more than one screen, so an instance only works in the role its
 * target and kind were built for. Junk-list taps toggle group and item selection, then refresh the
 * list, the clean button and the selected size through the presenter. Other taps open
 * picture-detail or video-compress screens with request code 1.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.ui.junk.JunkCleanActivity;
import com.dralarix.aier.beidou.ui.main.HomeFragment;
import com.dralarix.aier.beidou.ui.picture.PictureActivity;
import com.dralarix.aier.beidou.ui.picture.PictureDetailActivity;
import com.dralarix.aier.beidou.ui.picture.PreloadPictureFileManager;
import com.dralarix.aier.beidou.ui.picture.node.RootFooterNode;
import com.dralarix.aier.beidou.ui.subscribe.GoodsPresenter;
import com.dralarix.aier.beidou.ui.videocompress.CompressVideoDetailsActivity;
import com.dralarix.aier.beidou.ui.videocompress.CompressVideoFragment;
import com.dralarix.aier.beidou.ui.videocompress.data.VideoBean;

import app.apkmanager.AllDeleteFragment;
import app.apkmanager.ApkScanner;
import app.apkmanager.UninstallFragment;
import app.task.PostedRunnable;
import thread.ThreadUtils2;
import databinding.JunkCleanBinding;
import app.junk.JunkCleanPresenter;
import app.junk.JunkCleanView;
import app.junk.JunkGroupNode;
import app.junk.JunkItemNode;
import app.dialog.RefundReasonDialog;
import app.ui.deepclean.DeepCleanFragment;
import app.util.Logger;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.SubtitleExtractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ActionDispatch implements ListenerSet.Event, ExtractorsFactory, ApkScanner.ScanCallback,
        OnItemClickListener, PreloadPictureFileManager.Callback, RefundReasonDialog.Listener, GoodsPresenter.GoodsCallback,
        OnLoadMoreListener, OnItemChildClickListener {
    /**
     * Selects the branch in onComplete (2, 3, anything else) and onItemChildClick (4, anything
     * else), so the same value means different things in the two handlers.
     */
    public final int kind;
    /**
     * Cast unchecked to whatever the running callback expects; if target does not match kind, the
     * cast throws ClassCastException when the callback fires.
     */
    public final Object target;

    /**
     * Builds a one-slot extractor array for the Format held in target: a SubtitleExtractor
     * wrapping a decoder from the default SubtitleDecoderFactory when that factory supports the
     * format, otherwise the slot is left null.
     */
    public final Extractor[] createExtractors() {
        com.google.android.exoplayer2.Format format = (com.google.android.exoplayer2.Format) this.target;
        Extractor[] extractors = new Extractor[1];
        SubtitleDecoderFactory factory = SubtitleDecoderFactory.DEFAULT;
        extractors[0] = factory.supportsFormat(format)
                ? new SubtitleExtractor(factory.createDecoder(format), format)
                : null;
        return extractors;
    }

    @Override
    public final void onLoadMore() {
        DeepCleanFragment fragment = (DeepCleanFragment) this.target;
        // Wraps the fragment in a PostedRunnable with code 12 and hands it to
        // ThreadUtils2.execute; what code 12 does is decided inside PostedRunnable.
        ThreadUtils2.execute(new PostedRunnable(fragment, 12));
    }

    @Override
    public final void onComplete() {
        // Kinds 2 and 3 call the fragment's onResume directly to re-run its resume logic once the
        // work completes; any other kind only sets the home screen's pictureCleanEnabled flag.
        switch (this.kind) {
            case 2:
                ((AllDeleteFragment) this.target).onResume();
                return;
            case 3:
                ((UninstallFragment) this.target).onResume();
                return;
            default:
                ((HomeFragment) this.target).pictureCleanEnabled = true;
                return;
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.kind) {
            case 4: {
                JunkCleanActivity activity = (JunkCleanActivity) this.target;
                // Only the select icon changes state; taps on other child views of a row fall
                // through and return with nothing changed.
                if (view.getId() == R.id.junk_item_select_ic) {
                    BaseNode item = (BaseNode) activity.adapter.getItem(position);
                    JunkCleanPresenter presenter = (JunkCleanPresenter) activity.presenter;
                    if (item instanceof JunkGroupNode) {
                        JunkGroupNode group = (JunkGroupNode) item;
                        group.checked = !group.checked;
                        // The flipped group is written into the presenter's groups at index
                        // group.level, and set returns the element that held that slot before, so
                        // the children loop below follows that returned element's checked state.
                        JunkGroupNode stored = (JunkGroupNode) presenter.groups.set(group.level, group);
                        ArrayList children = stored.children;
                        if (children != null && children.size() > 0) {
                            // a group's check state applies to all of its items
                            for (Object child : children) {
                                ((JunkItemNode) child).checked = stored.checked;
                            }
                        }
                    } else {
                        // An item toggle is mirrored into its own group's children.
                        // `itemNode.position` must be a valid index there, or get throws.
                        JunkItemNode itemNode = (JunkItemNode) item;
                        itemNode.checked = !itemNode.checked;
                        // findParentNode turns the flat adapter position of the tapped item into
                        // its group row's position, so children here are the tapped item's
                        // siblings.
                        ArrayList children = ((JunkGroupNode) activity.adapter.getItem(activity.adapter.findParentNode(position))).children;
                        if (children != null && children.size() > 0) {
                            ((JunkItemNode) children.get(itemNode.level)).checked = itemNode.checked;
                            JunkGroupNode group = (JunkGroupNode) activity.adapter.getItem(activity.adapter.findParentNode(position));
                            // the group is checked only while all of its items are
                            boolean allChecked = false;
                            // Stops at the first unchecked child, so allChecked ends true only
                            // when each child is checked; e.g. checked, unchecked, checked breaks
                            // at the second child and leaves the group unchecked.
                            for (Object child : children) {
                                allChecked = ((JunkItemNode) child).checked;
                                if (!allChecked) {
                                    break;
                                }
                            }
                            group.checked = allChecked;
                        }
                    }
                    JunkCleanView cleanView = presenter.host;
                    // Read after both toggle paths have updated the nodes, so the clean button
                    // reflects the state after this tap.
                    boolean hasChecked = presenter.hasSelectedItems();
                    // the presenter's view is the activity itself
                    JunkCleanActivity viewActivity = (JunkCleanActivity) cleanView;
                    // The whole list is redrawn because one tap can change a group row and every
                    // item row under it.
                    viewActivity.adapter.notifyDataSetChanged();
                    ((JunkCleanBinding) viewActivity.binding).junkCleanBtn.setEnabled(hasChecked);
                    ((JunkCleanPresenter) activity.presenter).updateSelectedSize();
                }
                return;
            }
            default: {
                PictureActivity activity = (PictureActivity) this.target;
                BaseNode item = (BaseNode) adapter.getData().get(position);
                // Only footer rows react here; taps on ordinary picture rows do nothing.
                if (item instanceof RootFooterNode) {
                    String type = ((RootFooterNode) item).text;
                    Logger.debug(activity.tag, "\u5f53\u524d\u5a92\u4f53\u7c7b\u578b: ", type);
                    // The footer's text is the key into the preloaded media grouped by type, and
                    // the same text becomes the detail page's title.
                    List list = (List) PreloadPictureFileManager.SingletonHolder.INSTANCE.groupedItems.get(type);
                    Intent intent = new Intent(activity, PictureDetailActivity.class);
                    // The list and title reach PictureDetailActivity through its static fields
                    // rather than intent extras, so both are assigned before the start request.
                    PictureDetailActivity.pictureList = list;
                    PictureDetailActivity.pageTitle = type;
                    activity.startActivityForResult(intent, 1);
                }
                return;
            }
        }
    }

    @Override
    public final void invoke(Object listener) {
        ((com.google.android.exoplayer2.Player.Listener) listener).onDeviceInfoChanged((com.google.android.exoplayer2.DeviceInfo) this.target);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and response headers are ignored, so this overload returns the same kind of
        // array as the no-argument form.
        return createExtractors();
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CompressVideoFragment fragment = (CompressVideoFragment) this.target;
        // The tapped video is kept in the fragment's selectedVideo and also sent as the
        // serializable "data" extra, with request code 1 marking the result.
        fragment.selectedVideo = (VideoBean) adapter.getData().get(position);
        ComponentActivity activity = fragment.getActivity();
        VideoBean bean = fragment.selectedVideo;
        Intent intent = new Intent(activity, CompressVideoDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Argument order is target then kind, the reverse of the field order.
     */
    public ActionDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
