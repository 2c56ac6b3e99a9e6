/*
 * Runs the delayed share of a friend-circle item on the fragment's handler. what 0 opens the
 * timeline share screen of the com.tencent.mm package with several image URIs, and what 1 sends a
 * video request with a PNG thumbnail through the fragment's wxApi. Both branches read arg1 as the
 * index into dataList.
 */
package com.welridex.alliance.mvp.view;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.welridex.alliance.wxpay.BitmapUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;

import java.util.ArrayList;

class FriendCircleShareHandler extends Handler {
    final FriendCircleListFragment fragment;

    FriendCircleShareHandler(FriendCircleListFragment friendCircleListFragment) {
      fragment = friendCircleListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Messages that arrive while the fragment is not visible are dropped, so a share posted 3000
      // ms earlier does nothing if the user has left.
      if (!fragment.isVisible) return;
      switch (msg.what) {
        case 0:
          Intent shareIntent = new Intent();
          ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
          shareIntent.setComponent(comp);
          shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
          shareIntent.setType("image/*");//此处可发送多张图片
          shareIntent.putExtra("Kdescription",fragment.dataList.get(msg.arg1).getContent());
          // The cast requires msg.obj to be an ArrayList of Uri.
          ArrayList<Uri> imageUris = (ArrayList<Uri>) msg.obj;
          shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);//分享的图片集合
          fragment.startActivity(shareIntent);
          break;
        case 1:
          //创建视频消息对象，设置视频地址
          WXVideoObject video = new WXVideoObject();
          video.videoUrl = fragment.dataList.get(msg.arg1).getOriginalPhoto();
          WXMediaMessage msgWX = new WXMediaMessage(video);
          msgWX.title = "拾色素材小助手";
          msgWX.description = " ";
          msgWX.thumbData = BitmapUtil.toPngBytes((Bitmap) msg.obj,true);
          SendMessageToWX.Req req = new SendMessageToWX.Req();
          req.message = msgWX;
          // The transaction tag is the current millisecond time followed by video, such as
          // 12345video, so separate requests get distinct tags.
          req.transaction = System.currentTimeMillis()+"video";
          req.scene = SendMessageToWX.Req.WXSceneTimeline;
          fragment.wxApi.sendReq(req);
          break;
      }
    }
  }
