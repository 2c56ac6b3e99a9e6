/*
 * Handles the photo popup buttons for MyFragment2. When external storage is mounted, it takes a
 * photo or picks one from the gallery, depending on the button id, and shows a toast if the launch
 * throws. It then dismisses the popup.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.util.BitmapUtil;
import com.welridex.alliance.util.FileUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

/**
 * 照片选取页面选项
 */
class PhotoPickClickListener implements View.OnClickListener{

	final MyFragment2 fragment;

	PhotoPickClickListener(MyFragment2 fragment){
		this.fragment=fragment;
	}

	@Override
	public void onClick(View view) {
		// Without mounted storage only a toast appears, and the popup stays open.
		if (!FileUtils.isExternalStorageMounted()) {
			ToastUtils.showToastCompat(fragment.getActivity(), "没检测到存储卡");
		} else {
			switch (view.getId()) {
				case R.id.btn_take_photo:
					try {
						BitmapUtil.takePhoto(fragment.getActivity());
					}catch (Exception e) {
						ToastHelper.showAnyThread(fragment.getActivity(), "打开失败，请检查权限。");
					}
					break;
				case R.id.btn_pick_photo:
					try {
						BitmapUtil.pickPhoto(fragment.getActivity());
					}catch (Exception e) {
						ToastHelper.showAnyThread(fragment.getActivity(), "打开失败，请检查权限。");
					}
					break;
			}
			fragment.picPopup.dismiss();
		}
	}
}
