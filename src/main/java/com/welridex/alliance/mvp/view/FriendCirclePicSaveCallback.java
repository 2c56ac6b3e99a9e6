/*
 * Handles the result of saving a friend-circle picture. The loading indicator is hidden first. A
 * returned file is added to the system gallery unless isExiext reports true, and the activity's
 * toast then confirms the save. A missing file shows a save-failed toast. A text result is shown
 * as a toast before the loading is hidden.
 */
package com.welridex.alliance.mvp.view;

import android.provider.MediaStore;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.SaveImgFileBean;
import com.welridex.alliance.util.ToastHelper;

import java.io.FileNotFoundException;
import java.util.List;

class FriendCirclePicSaveCallback implements DataCallback<SaveImgFileBean> {

    final FriendCirclePicDetailActivity activity;

    FriendCirclePicSaveCallback(FriendCirclePicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SaveImgFileBean saveImgFileBean) {
        activity.hideLoading();
        // A null file is the only failure signal in onSuccess, so this check picks between saving
        // and the failure toast.
        if (saveImgFileBean.getFile() != null) {
            if (saveImgFileBean.isExiext()) {
                activity.toast.show();
            } else {
                try {

                    // insertImage copies the file into MediaStore under a title made of a fixed
                    // prefix and the current milliseconds. On FileNotFoundException the toast is
                    // skipped and only the stack trace prints.
                    MediaStore.Images.Media
                            .insertImage(activity.getContentResolver(),
                                    saveImgFileBean.getFile().getAbsolutePath(), "shise" + System.currentTimeMillis(), null);
                    activity.toast.show();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

        } else {
            ToastHelper.showToastView(activity.getApplicationContext(), "图片保存失败！");
        }

    }

    @Override
    public void onList(List list) {
    }

    @Override
    public void onText(String msg) {
        ToastHelper.showToastView(activity.getApplicationContext(), msg);
        activity.hideLoading();
    }
}
