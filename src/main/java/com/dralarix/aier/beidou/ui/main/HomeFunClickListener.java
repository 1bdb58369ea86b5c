package com.dralarix.aier.beidou.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralarix.aier.beidou.ui.apk.AppControlActivity;
import com.dralarix.aier.beidou.ui.download.DownloadCleanActivity;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateFileActivity;
import com.dralarix.aier.beidou.ui.junk.JunkManager.MainPageCallback;
import com.dralarix.aier.beidou.ui.main.data.HomeFunBean;
import com.dralarix.aier.beidou.ui.picture.PictureActivity;
import com.dralarix.aier.beidou.ui.special.SpecialCleanActivity;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;

/**
 * Handles taps on the home tiles. HomeFragment also installs an instance as the JunkManager main
 * callback.
 */
public final class HomeFunClickListener implements r2.b_2, MainPageCallback {

	public final HomeFragment fragment;

	public HomeFunClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void d(@NonNull BaseQuickAdapter adapter, int pos) {
		HomeFragment homeFragment = fragment;
		// pos indexes the adapter data list, which holds the HomeFunBean tiles built in
		// loadFunItems.
		HomeFunBean funBean = (HomeFunBean) adapter.e.get(pos);
		// Types follow loadFunItems: 1 download, 2 picture, 3 app, 4 qq, 5 wechat, 6 duplicate.
		// Without storage permission each case breaks to the permissions page; with it, each case
		// returns.
		switch (funBean.type) {
			case 1:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.j()))
					break;
				Context context = homeFragment.f();
				context.startActivity(new Intent(context, DownloadCleanActivity.class));
				return;
			case 6:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.j()))
					break;
				Activity activity = homeFragment.f();
				activity.startActivity(new Intent(activity, DuplicateFileActivity.class));
				return;
			case 5:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.j()))
					break;
				// The second argument is 0 for type 5 here and 1 for type 4 below.
				SpecialCleanActivity.startIfInstalled(homeFragment.f(), 0);
				return;
			case 4:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.j()))
					break;
				SpecialCleanActivity.startIfInstalled(homeFragment.f(), 1);
				return;
			case 3:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.j()))
					break;
				// With permission granted but the flag off, the tap does nothing and no
				// permissions page is shown.
				if (!homeFragment.appCleanEnabled) return;
				Activity appActivity = homeFragment.f();
				appActivity.startActivity(new Intent(appActivity, AppControlActivity.class));
				return;
			case 2:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.j()))
					break;
				if (!homeFragment.pictureCleanEnabled) return;
				Activity pictureActivity = homeFragment.f();
				pictureActivity.startActivity(new Intent(pictureActivity, PictureActivity.class));
				return;
			// Unknown types are ignored.
			default:
				return;
		}
		// 没有存储权限时进入权限页面
		PermitsActivity.launch(homeFragment.f());
	}


}
