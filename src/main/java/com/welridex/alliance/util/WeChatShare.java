/*
 * Builds WeChat media messages for an image or a web page, with a scaled PNG thumbnail, and sends
 * them through the WeChat SDK to a friend chat. Both share methods go through send, which adds a
 * unique transaction id and the session scene.
 */
package com.welridex.alliance.util;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.wxpay.BitmapUtil;

/**
 * 分享到微信好友（会话）
 */
public class WeChatShare {

	private static IWXAPI getApi() {
		// A new API object is made from the application context on every send.
		return WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WECHAT_APP_ID");
	}

	public static void shareImage(Bitmap bitmap) {
		WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
		// The thumbnail is a scaled copy of the full image, resized to 80 by 80 pixels.
		msg.thumbData = BitmapUtil.toPngBytes(Bitmap.createScaledBitmap(bitmap, 80, 80, true), true);
		send("img", msg);
	}

	/**
	 * @param thumb 缩略图，为空时不带缩略图
	 */
	public static void shareWebpage(String url, String title, String description, Bitmap thumb) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		if (thumb != null) {
			// Web page thumbnails are scaled to 120 by 120 pixels before being turned into PNG
			// bytes.
			msg.thumbData = BitmapUtil.toPngBytes(Bitmap.createScaledBitmap(thumb, 120, 120, true), true);
		}
		send("webpage", msg);
	}

	private static void send(String type, WXMediaMessage msg) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Transaction ids are the type followed by the current time in milliseconds, such as "img"
		// plus that number.
		req.transaction = type + System.currentTimeMillis();
		req.message = msg;
		// WXSceneSession sends to a single chat rather than to Moments or favorites.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		getApi().sendReq(req);
	}
}
