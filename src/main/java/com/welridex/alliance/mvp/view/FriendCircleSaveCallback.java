/*
 * Completes the image-save step of FriendCircleListFragment for the item at position. The saved
 * images are added to the gallery, turned into URIs and posted as a what=0 message to the
 * fragment's handler, while a text result shows a fixed failure toast.
 */
package com.welridex.alliance.mvp.view;

import android.os.Message;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.SaveImgFileBean;
import com.welridex.alliance.util.ImageUtils;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class FriendCircleSaveCallback implements DataCallback<SaveImgFileBean> {
    final FriendCircleListFragment fragment;
    final int position;

    FriendCircleSaveCallback(FriendCircleListFragment friendCircleListFragment, int position) {
      fragment = friendCircleListFragment;
      this.position = position;
    }

    @Override
    public void onSuccess(SaveImgFileBean msg) {

    }

    @Override
    public void onList(List<SaveImgFileBean> imageList) {
      fragment.hideLoading();
      fragment.toast.show();
      ImageUtils.insertImagesToGallery(imageList);
      Message msg = Message.obtain();
      // msg.obj must be the ArrayList of Uri that the handler's what 0 branch casts to, and arg1
      // carries the dataList index.
      msg.what = 0;
      msg.obj = ImageUtils.toUriList(imageList);
      msg.arg1 = position;
      fragment.handler.sendMessageDelayed(msg, 3000);    //延迟3秒后分享
    }

    @Override
    public void onText(String msg) {
      fragment.hideLoading();
      if (fragment.getActivity() == null) {
        return;
      }
      // The incoming msg is ignored; the toast always reports that the save failed.
      ToastHelper.showToastView(fragment.getActivity().getApplicationContext(), "保存失败!");
    }
  }
