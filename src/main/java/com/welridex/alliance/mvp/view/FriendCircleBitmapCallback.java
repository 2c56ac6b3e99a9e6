/*
 * Completes the video-share step of FriendCircleListFragment for the item at position: a fetched
 * bitmap is posted to the fragment's handler as a what=1 message after 3000 ms, while a text
 * result only ends loading and shows that text.
 */
package com.welridex.alliance.mvp.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class FriendCircleBitmapCallback implements DataCallback<Bitmap> {
    final FriendCircleListFragment fragment;
    final int position;

    FriendCircleBitmapCallback(FriendCircleListFragment friendCircleListFragment, int position) {
      fragment = friendCircleListFragment;
      this.position = position;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
      fragment.hideLoading();
      fragment.toast.show();
      Message msg = Message.obtain();
      // what 1 picks the video branch of FriendCircleShareHandler, which reads arg1 as the
      // dataList index and obj as the thumbnail.
      msg.what = 1;
      msg.arg1 = position;
      msg.obj = bitmap;
      fragment.handler.sendMessageDelayed(msg, 3000);    //分享视频
    }

    @Override
    public void onList(List<Bitmap> list) {

    }

    @Override
    public void onText(String msg) {
      fragment.hideLoading();
      // A detached fragment has no activity and so no context for the toast; the callback then
      // just returns.
      if (fragment.getActivity() == null) {
        return;
      }
      ToastHelper.showToastView(fragment.getActivity().getApplicationContext(), msg);
    }
  }
