/*
 * Confirmation listener for the recycle-bin screen. Confirm dismisses the dialog, then hands the
 * activity's presenter and its current binEntities list to a mode-0 PictureBinDeleteTask through
 * ThreadUtils2.execute; cancel only dismisses. The list goes by reference, so the task's removals
 * change the activity's own list.
 */
package com.dralarix.aier.beidou.ui.picture;

import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;

import app.dialog.CommonDialog;
import thread.ThreadUtils2;

import java.util.List;

/**
 * 删除相片
 */
public final class PictureRecycleBinConfirmListener implements CommonDialog.Listener {

    public final PictureRecycleBinActivity activity;

    public PictureRecycleBinConfirmListener(PictureRecycleBinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(CommonDialog dialog) {
        dialog.dismiss();
        //  请求删除
        PictureRecycleBinPresenter presenter = (PictureRecycleBinPresenter) activity.presenter;
        List<PictureBinDaoEntity> entities = activity.binEntities;
        ThreadUtils2.execute(new PictureBinDeleteTask(presenter, entities, 0));
    }

    @Override
    public final void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
}
