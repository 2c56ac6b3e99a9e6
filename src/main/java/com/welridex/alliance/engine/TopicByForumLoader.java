/*
 * Loads one page of topics for a forum, narrowed by a type tag, and posts the parsed topic list on
 * every run without caching.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

class TopicByForumLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final int page;
	final String id;
	final int type;

	TopicByForumLoader(HttpClieny httpCliney, HttpClieny.CallBack callBack, String id,
			int page, int type)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.id = id;
		this.page = page;
		this.type = type;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable mRunnable = outer.new MyRunnable<>();
		mRunnable.setCallBack(callBack);

		String json = "";
		// A null id is concatenated as the text "null" instead of throwing.
		String sign = Signer.sign(id + "",
				page + "");

		// The type is sent outside the signature as a tag parameter, so type 1 appends "&tag=1".
		json = outer.mHttpClient.get("http://app.mall.example/ttt/CommunityEvent/getTopicByForumId?md5getTopicByForumId="
				+ sign + "&" + "tag" + "=" + type);

		mRunnable.setData(outer.mJsonUtils.parseTopicList(json));
		outer.mHandler.post(mRunnable);
	}

}
