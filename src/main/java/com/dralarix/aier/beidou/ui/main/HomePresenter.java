/*
 * Reports whether the STORAGE permission group counts as granted according to PermissionChecker;
 * HomeFragment uses this to gate scan startup and HomeFunClickListener uses it to gate its
 * shortcuts.
 */
package com.dralarix.aier.beidou.ui.main;

import android.content.Context;

import permission.PermissionChecker;
import permission.PermissionGroups;
import permission.PermissionNames;

public final class HomePresenter extends com.google.common.reflect.j_2 {
    public final boolean hasStoragePermission(Context context) {
        return PermissionChecker.isGranted(context, PermissionNames.asList(PermissionGroups.STORAGE));
    }

    public HomePresenter() {
        super(1);
    }
}
