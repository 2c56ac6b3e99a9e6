/*
 * Sends the like request for a topic and turns the server's JSON reply into a success or error
 * call on one shared static callback. The signed request parameter is built from the logged-in
 * user's id and the topic id. Not being logged in, a non-success reply, an unparsable body and a
 * transport failure all end in onError with a message.
 */
package com.welridex.alliance.util;

import android.content.Context;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.net.HttpHelper2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子点赞。clickGood 发出请求后，结果在主线程交给 setListener 设置的回调；
 * 回调是共用的，请求返回前设置即可。
 */
public class PraiseHelper {

	public interface PraiseCallback {
		void onSuccess(boolean good);

		void onError(String errorMessage);
	}

	/**
	 * Static, so one callback serves every caller; a later setListener replaces the earlier one
	 * for everyone.
	 */
	private static PraiseCallback listener;

	/**
	 * Writes the static field, so the callback set through any instance is the one clickGood uses.
	 */
	public void setListener(PraiseCallback callback) {
		listener = callback;
	}

	public static void clickGood(Context context, String topicId) {
		// With no logged-in user no request is sent at all; the callback only receives the login
		// prompt text.
		if (MyApplication.currentUser == null) {
			if (listener != null) {
				listener.onError("请登录");
			}
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		// The only request parameter, produced by Signer from the user id and the topic id.
		params.put("md5clickGood", Signer.sign(MyApplication.currentUser.getUser_id(), topicId));
		HttpHelper2.getInstance().getAsync("http://api.shop.example/ttt/CommunityEvent/clickGood", params,
				new HttpHelper2.ResponseCallback() {
					@Override
					public void onSuccess(String result) {
						if (listener == null) {
							return;
						}
						try {
							JSONObject json = new JSONObject(result);
							// optString turns both a JSON boolean true and the string "true" into
							// "true", so either form counts as success.
							if ("true".equals(json.optString("success"))) {
								listener.onSuccess(true);
							} else {
								// If the reply has no message field, optString gives an empty
								// string.
								listener.onError(json.optString("message"));
							}
						} catch (JSONException e) {
							// A body that is not a JSON object is reported the same way as a
							// network failure.
							listener.onError("网络异常，请重试");
						}
					}

					@Override
					public void onFailure() {
						// Transport failures use the same retry text as a parse failure.
						if (listener != null) {
							listener.onError("网络异常，请重试");
						}
					}
				});
	}
}
