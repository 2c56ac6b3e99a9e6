/*
 * Fetches the annex topics for one forum, stores any non-null response in the cache and posts the
 * parsed result to the callback through the outer client's handler. Coordinates and page go into
 * the signature, while the forum id is sent as a separate forum_id query parameter.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class AnnexTopicLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final double longtitude;
	final double latitude;
	final int page;
	final String id;

	AnnexTopicLoader(HttpClieny httpCliney, HttpClieny.CallBack callBack,
			double longtitude, double latitude, int page, String id)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.longtitude = longtitude;
		this.latitude = latitude;
		this.page = page;
		this.id = id;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable mRunnable = outer.new MyRunnable<>();
		mRunnable.setCallBack(callBack);

		String json = "";
		// Concatenation turns the doubles into text, so a longitude of 116.0 is signed as "116.0"
		// and page 2 as "2".
		String sign = Signer.sign(longtitude
				+ "", latitude + "",
				page + "");

		json = outer.mHttpClient.get("http://app.mall.example/ttt/CommunityEvent/getAnnexTopic?md5getAnnexTopic="
				+ sign + "&" + "forum_id=" + id);

		if (json != null)
		{
			outer.mCacheUtils.saveAnnexTopic(json);
		}
		mRunnable.setData(outer.mJsonUtils
				.parseAnnexTopic(json));
		outer.mHandler.post(mRunnable);
	}

}
