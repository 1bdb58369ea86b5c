/*
 * Presenter for the "Mine" tab; its one job here is to report whether storage permission is
 * granted.
 */
package com.dralarix.aier.beidou.ui.main;

import android.content.Context;

import permission.PermissionGroups;
import permission.PermissionChecker;
import permission.PermissionNames;

public final class MinePresenter extends com.google.common.reflect.j_2 {

    /**
     * Returns true only when the checker reports the storage group as granted.
     */
    public final boolean hasPermission(Context context) {
        return PermissionChecker.isGranted(context, PermissionNames.asList(PermissionGroups.STORAGE));
    }

    public MinePresenter() {
        super(1);
    }
}
