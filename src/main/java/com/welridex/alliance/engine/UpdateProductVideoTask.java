/*
 * Edits a published topic video. The current user id and the item id are signed, and the URL,
 * description, duration, cover image and name are added as form fields. The request is posted to
 * updateProductVideo, and the parsed Result goes to callBack via outer.mHandler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

//编辑话题
class UpdateProductVideoTask implements Runnable {
	final String id;

	final String videoUrl;

	final String desc;

	final CallBack callBack;

	final HttpClieny outer;

	final int duration;

	final String cover_image;

	final String name;

	UpdateProductVideoTask(HttpClieny outer, CallBack callBack, String id,
			String videoUrl, String desc, int duration, String cover_image,String name) {
		this.outer = outer;
		this.callBack = callBack;
		this.id = id;
		this.videoUrl = videoUrl;
		this.desc = desc;
		this.duration = duration;
		this.cover_image = cover_image;
		this.name=name;
	}

	@Override
	public void run() {
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);
		Map<String, Object> map = new HashMap<String, Object>();
		// MyApplication.currentUser must be set, because it is read here with no check.
		map.put("md5updateProductVideo", Signer.sign(
				MyApplication.currentUser.getUser_id(), id));

		// Only ampersands are replaced, so "a.mp4?x=1&y=2" is sent as "a.mp4?x=1%26y=2". videoUrl
		// must not be null.
		map.put("vediourl", videoUrl.replace("&", "%26"));
		try {
			// desc is fully URL-encoded as UTF-8, so a space becomes "+". If encoding throws, desc
			// is left out of the map and the request still goes ahead.
			map.put("desc", URLEncoder.encode(desc, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		map.put("duration", duration);
		map.put("cover_image", cover_image);
		map.put("name", name);
		String json = outer.mHttpClient.doPost("http://server.example/ttt/"
				+ "SpokesManEvent/updateProductVideo", map);
		Result r = outer.mJsonUtils.parseResult(json);
		mr.setData(r);
		outer.mHandler.post(mr);
	}
}
