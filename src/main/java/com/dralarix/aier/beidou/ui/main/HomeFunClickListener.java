/*
 * Opens the screen for a tapped home shortcut, chosen by the bean's type code, and also serves as
 * the junk manager's main page callback holding the same fragment. Every known code first checks
 * storage permission through the fragment's HomePresenter. If the permission is missing, the case
 * breaks out of the switch and the permissions screen opens; if it is granted, the case starts its
 * target and returns.
 */
package com.dralarix.aier.beidou.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dralarix.aier.beidou.ui.apk.AppControlActivity;
import com.dralarix.aier.beidou.ui.download.DownloadCleanActivity;
import com.dralarix.aier.beidou.ui.duplicate.DuplicateFileActivity;
import com.dralarix.aier.beidou.ui.junk.JunkManager.MainPageCallback;
import com.dralarix.aier.beidou.ui.main.data.HomeFunBean;
import com.dralarix.aier.beidou.ui.picture.PictureActivity;
import com.dralarix.aier.beidou.ui.special.SpecialCleanActivity;
import com.dralarix.aier.beidou.ui.splash.PermitsActivity;

public final class HomeFunClickListener implements OnItemClickListener, MainPageCallback {

	public final HomeFragment fragment;

	public HomeFunClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int pos) {
		HomeFragment homeFragment = fragment;
		// Reads the bean from the adapter's own data, so pos must be a valid index into that list.
		HomeFunBean funBean = (HomeFunBean) adapter.getData().get(pos);
		// The codes match the ones HomeFragment.loadData assigns; an unknown code returns without
		// opening anything.
		switch (funBean.type) {
			case 1:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.getContext()))
					break;
				Context context = homeFragment.getActivity();
				context.startActivity(new Intent(context, DownloadCleanActivity.class));
				return;
			case 6:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.getContext()))
					break;
				Activity activity = homeFragment.getActivity();
				activity.startActivity(new Intent(activity, DuplicateFileActivity.class));
				return;
			case 5:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.getContext()))
					break;
				// Codes 5 and 4 both go to SpecialCleanActivity and are told apart by the mode
				// argument, 0 or 1.
				SpecialCleanActivity.startIfInstalled(homeFragment.getActivity(), 0);
				return;
			case 4:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.getContext()))
					break;
				SpecialCleanActivity.startIfInstalled(homeFragment.getActivity(), 1);
				return;
			case 3:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.getContext()))
					break;
				// With permission granted but appCleanEnabled false, the tap is ignored instead of
				// being sent to the permissions screen.
				if (!homeFragment.appCleanEnabled) return;
				Activity appActivity = homeFragment.getActivity();
				appActivity.startActivity(new Intent(appActivity, AppControlActivity.class));
				return;
			case 2:
				if (!((HomePresenter) homeFragment.presenter).hasStoragePermission(homeFragment.getContext()))
					break;
				// Same pattern for the picture screen, gated by pictureCleanEnabled.
				if (!homeFragment.pictureCleanEnabled) return;
				Activity pictureActivity = homeFragment.getActivity();
				pictureActivity.startActivity(new Intent(pictureActivity, PictureActivity.class));
				return;
			// The default case returns, so only the permission failures above reach the
			// permissions launch after the switch.
			default:
				return;
		}
		// 没有存储权限时进入权限页面
		PermitsActivity.launch(homeFragment.getActivity());
	}


}
