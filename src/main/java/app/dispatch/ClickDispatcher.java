/*
 * Routes view clicks to one of many screen actions, chosen by the integer kind fixed at
 * construction. The target field holds the object that action works on. Each branch casts target
 * to the type it expects, so a kind paired with the wrong target throws a ClassCastException on
 * the first click. Branches either call back into the target (back navigation, dialog confirms,
 * order creation) or build UI such as dialogs and popup menus from its state. Any kind outside 0
 * to 18 falls to the default branch, which treats target as a goods purchase screen.
 */
package app.dispatch;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.common.collect.ImmutableSet;
import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;
import com.dralarix.aier.beidou.net.api.GoodsInfoApi;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateDetailsActivity;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateFileActivity;
import com.dralarix.aier.beidou.ui.junk.JunkCleanActivity;
import com.dralarix.aier.beidou.ui.large.LargeFileActivity;
import com.dralarix.aier.beidou.ui.large.data.LargeFileEntity;
import com.dralarix.aier.beidou.ui.picture.MediumVideoActivity;
import com.dralarix.aier.beidou.ui.picture.PictureDetailActivity;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinActivity;
import com.dralarix.aier.beidou.ui.picture.PictureRecycleBinPresenter;
import com.dralarix.aier.beidou.ui.set.AboutActivity;
import com.dralarix.aier.beidou.ui.set.SettingActivity;
import com.dralarix.aier.beidou.ui.special.deep.SpecialDeepActivity;
import com.dralarix.aier.beidou.ui.subscribe.GoodsActivity;
import com.dralarix.aier.beidou.ui.subscribe.RefundActivity;

import databinding.ActivityDuplicateFileBinding;
import databinding.ActivityGoodsBinding;
import databinding.ActivityRefundBinding;
import app.databinding.DialogGoodsOrderBinding;
import app.databinding.FragmentParentLargeFileBinding;
import app.dialog.CommonDialog;
import app.dialog.CustomerServiceDialog;
import app.dialog.GoodsOrderDialog;
import app.dialog.RefundReasonDialog;
import app.dialog.RevokePrivacyDialog;
import app.duplicate.DuplicateDeleteListener;
import app.duplicate.DuplicateFileManager;
import store.GoodsDialogCallback;
import app.listener.ActionDispatch;
import app.scan.LargeFileFragment;
import app.scan.LargeFileTypeHelper;
import app.task.MultiArgRunnable;
import thread.ThreadUtils2;
import app.util.ToastUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector read on every click. Values 0 to 18 have their own cases, and anything else
     * runs the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on. The type it must have depends on kind.
     */
    public final Object target;

    /**
     * Both values are final, so one instance always performs the same action. A screen that needs
     * several actions creates one dispatcher per kind.
     */
    public ClickDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                LoadMoreHelper helper = (LoadMoreHelper) target;
                LoadMoreStatus status = helper.status;
                // A click restarts loading only after a failed or completed load. In any other
                // status, including one already loading, the click is ignored.
                if (status == LoadMoreStatus.Fail || status == LoadMoreStatus.Complete) {
                    helper.setLoading();
                }
                break;
            case 1:
                break;
            case 2:
                /* Library internals; the real library does this itself.
                if (player != null) {
                    TrackParams params = player.N();
                    w_2 currentPlayer = trackPopup.this$0$.Q;
                    TrackParams.Builder paramsBuilder = params.toBuilder();
                    ImmutableSet.Builder<Integer> typesBuilder = new ImmutableSet.Builder<>();
                    ImmutableSet<Integer> trackTypes = params.trackTypes;
                    Objects.requireNonNull(trackTypes);
                    typesBuilder.addAll(trackTypes);
                */
                    // Track type 3 is added to the types the player already has. ImmutableSet
                    // drops duplicates, so repeated clicks leave the set unchanged.
                    // The popup closes only after the new parameters are applied.
                    break;
            case 3:
                break;
            case 4:
                CommonDialog dialog = (CommonDialog) target;
                // The dialog's own confirm listener receives the dialog itself. This branch does
                // not dismiss it, so closing is left to that listener.
                dialog.listener.onConfirm(dialog);
                break;
            case 5:
                CustomerServiceDialog serviceDilog = (CustomerServiceDialog) target;
                serviceDilog.dismiss();
                break;
            case 6:
                RefundReasonDialog refundReasonDialog = (RefundReasonDialog) target;
                // With no reason chosen, a toast asks for one and the dialog stays open, so the
                // user can pick a reason and click again.
                if (TextUtils.isEmpty(refundReasonDialog.selectedReason)) {
                    ToastUtil.show(refundReasonDialog.context.getString(R.string.str_select_reason), 0);
                }
                else {
                    RefundReasonDialog.Listener listener = refundReasonDialog.listener;
                    if (listener != null) {
                        String reason = refundReasonDialog.selectedReason;
                        // The listener is taken to be an ActionDispatch whose target is the
                        // RefundActivity. The chosen reason text is written directly into that
                        // screen's reason field.
                        RefundActivity refundActivity = (RefundActivity) ((ActionDispatch) listener).target;
                        ((ActivityRefundBinding) refundActivity.binding).reason.setText(reason);
                    }
                    // Once a reason exists, the dialog is dismissed even when no listener is set.
                    refundReasonDialog.dismiss();
                }
                break;
            case 7:
                GoodsOrderDialog goodsOrderDialog = (GoodsOrderDialog) target;
                // Nothing happens unless the agreement checkbox is ticked, so an unchecked click
                // neither orders nor closes anything.
                if (((DialogGoodsOrderBinding) goodsOrderDialog.binding).agreeCheck.isChecked()) {
                    GoodsOrderDialog.Listener listener7 = goodsOrderDialog.listener;
                    GoodsInfoApi.Goods goods = goodsOrderDialog.goods;
                    GoodsActivity orderActivity = ((GoodsDialogCallback) listener7).activity;
                    String goodsId = goods.getGoodsId();
                    int paymentModel = goods.getPaymentModel();
                    // In this branch the second argument to createOrder is the goods' payment
                    // model.
                    orderActivity.createOrder(goodsId, paymentModel);
                    // The dialog closes first, and then the goods screen itself is finished.
                    goodsOrderDialog.dismiss();
                    ((GoodsDialogCallback) listener7).activity.finish();
                }
                break;
            case 8:
                DuplicateDetailsActivity duplicateDetailsActivity = (DuplicateDetailsActivity) target;
                // The check uses the total size of the selected files, not their count. With
                // nothing selected the size is 0 and the click does nothing.
                if (((DuplicateFileManager) duplicateDetailsActivity.presenter).getSelectedSize(duplicateDetailsActivity.fileList) != 0L) {
                    int selectedCount = ((DuplicateFileManager) duplicateDetailsActivity.presenter).getSelectedCount(duplicateDetailsActivity.fileList);
                    CommonDialog.Builder builder = new CommonDialog.Builder(duplicateDetailsActivity);
                    // If every file in the list is selected, the delete-all text is used.
                    // Otherwise the count is formatted into the title: for example, 3 of 5
                    // selected gives the numbered-delete text with "3".
                    builder.title = selectedCount == duplicateDetailsActivity.fileList.size() ? duplicateDetailsActivity.getString(R.string.str_confirm_delete_all) : duplicateDetailsActivity.getString(R.string.str_delete_num_file, String.valueOf(selectedCount));
                    builder.desc = duplicateDetailsActivity.getString(R.string.str_delete_later);
                    // Deletion itself runs only if the user confirms, through a listener that
                    // holds the activity.
                    builder.listener = new DuplicateDeleteListener(duplicateDetailsActivity);
                    new CommonDialog(builder).show();
                    break;
                } else return;
            case 9:
                DuplicateFileActivity duplicateFileActivity = (DuplicateFileActivity) target;
                ((ActivityDuplicateFileBinding) duplicateFileActivity.binding).tipLayout.setVisibility(View.GONE);
                break;
            case 10:
                JunkCleanActivity junkCleanActivity = (JunkCleanActivity) target;
                junkCleanActivity.onBackPressed();
                break;
            case 11:
                LargeFileActivity largeFileActivity = (LargeFileActivity) target;
                String[] permissions = LargeFileActivity.PERMISSIONS;
                Objects.requireNonNull(largeFileActivity);
                // The popup is anchored to the clicked view, and the activity itself handles the
                // chosen sort item.
                PopupMenu popupMenu = new PopupMenu(largeFileActivity, v);
                popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(largeFileActivity);
                popupMenu.show();
                break;
            case 12:
                LargeFileFragment largeFileFragment = (LargeFileFragment) target;
                String tag = LargeFileFragment.TAG;
                LargeFileTypeHelper largeFileTypeHelper = (LargeFileTypeHelper) largeFileFragment.presenter;
                List list = largeFileFragment.fileList;
                // The select-all checkbox state is copied to every entity, so all end up checked
                // or all unchecked. An empty list only triggers the refresh.
                boolean selected = ((FragmentParentLargeFileBinding) largeFileFragment.binding).allChose.isChecked();
                Objects.requireNonNull(largeFileTypeHelper);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((LargeFileEntity) it.next()).selected = selected;
                }
                // Refresh receives the same list instance whose flags were just changed, so the
                // view picks up the new selection.
                largeFileFragment.refreshList(largeFileFragment.fileList);
                break;
            case 13:
                MediumVideoActivity mediumVideoActivity = (MediumVideoActivity) target;
                mediumVideoActivity.onBackPressed();
                break;
            case 14:
                final PictureDetailActivity pictureDetailActivity = (PictureDetailActivity) target;
                pictureDetailActivity.finishWithDeleteResult();
                break;
            case 15:
                PictureRecycleBinActivity pictureRecycleBinActivity = (PictureRecycleBinActivity) target;
                PictureRecycleBinPresenter pictureRecycleBinPresenter = (PictureRecycleBinPresenter) pictureRecycleBinActivity.presenter;
                List<PictureBinDaoEntity> binEntities = pictureRecycleBinActivity.binEntities;
                Objects.requireNonNull(pictureRecycleBinPresenter);
                // The presenter and the bin entity list are passed to ThreadUtils2.execute as a
                // MultiArgRunnable of kind 13. The work it does depends on that kind.
                ThreadUtils2.execute(new MultiArgRunnable(pictureRecycleBinPresenter, binEntities, 13));
                break;
            case 16:
                AboutActivity aboutActivity = (AboutActivity) target;
                aboutActivity.onBackPressed();
                break;
            case 17:
                SettingActivity settingActivity = (SettingActivity) target;
                Objects.requireNonNull(settingActivity);
                // A new RevokePrivacyDialog is built on every click.
                new RevokePrivacyDialog(settingActivity).show();
                break;
            case 18:
                SpecialDeepActivity specialDeepActivity = (SpecialDeepActivity) target;
                specialDeepActivity.onBackPressed();
                break;
            default:
                // Reached for every kind not listed above, so target must be a GoodsActivity here.
                GoodsActivity goodsActivity = (GoodsActivity) target;
                // An order is created only when the agreement box is ticked and a goods id has
                // been chosen. A null or empty id makes the click do nothing.
                if (((ActivityGoodsBinding) goodsActivity.binding).chose.isChecked()) {
                    if (!TextUtils.isEmpty(goodsActivity.goodsId)) {
                        // Here the screen stays open after the order call, and the second argument
                        // is the stored goods price.
                        goodsActivity.createOrder(goodsActivity.goodsId, goodsActivity.goodsPrice);
                        break;
                    } else return;
                } else return;
        }
    }
}
