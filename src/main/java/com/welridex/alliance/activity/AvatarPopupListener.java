/*
 * Click handler for the avatar popup's photo buttons. When external storage is mounted, it starts
 * either the camera or the gallery picker through BitmapUtil and then dismisses the popup. Without
 * mounted storage it only shows a toast and leaves the popup open.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.util.BitmapUtil;
import com.welridex.alliance.util.FileUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

class AvatarPopupListener implements View.OnClickListener {

    final UserInfoActivity activity;

    AvatarPopupListener(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        if (!FileUtils.isExternalStorageMounted()) {
            ToastUtils.showToastCompat(
                    activity.instance,
                    "没检测到存储卡");
        } else {
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    try {
                        BitmapUtil.takePhoto(activity);
                    } catch (Exception e) {
                        ToastHelper.showAnyThread(activity, "打开失败，请检查权限。");
                    }
                    break;
                case R.id.btn_pick_photo:
                    try {
                        BitmapUtil.pickPhoto(activity);
                    } catch (Exception e) {
                        ToastHelper.showAnyThread(activity, "打开失败，请检查权限。");
                    }
                    break;
                default:
                    break;
            }
            // Each case catches its own launch failure, so the popup is still dismissed after an
            // error. It is also dismissed for a click on any other view id.
            activity.avatarPopup.dismiss();
        }
    }
}
