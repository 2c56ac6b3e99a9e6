/*
 * Requests one page of the collection and share list. The page number is turned into text, passed
 * through Signer.urlEncode and posted. The parsed Result then reaches callBack via outer.mHandler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.engine.HttpClieny.CallBack;
import com.welridex.alliance.engine.HttpClieny.MyRunnable;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

//获取收藏分享列表
class CollectionShareListTask implements Runnable {
	final int page;

	final CallBack callBack;

	final HttpClieny outer;

	CollectionShareListTask(HttpClieny outer, CallBack callBack, int page) {
		this.outer = outer;
		this.callBack = callBack;
		this.page = page;
	}

	@Override
	public void run() {
		MyRunnable mr = outer.new MyRunnable();
		mr.setCallBack(callBack);
		Map<String, Object> map = new HashMap<String, Object>();
		// page + "" gives the decimal text of the int before encoding, so 3 becomes "3".
		map.put("md5getCollectionShareList", Signer.urlEncode(page + ""));
		String json = outer.mHttpClient.doPost("http://server.example/ttt/"
				+ "NoticeEvent/getCollectionShareList", map);
		Result result = outer.mJsonUtils.parseCollectionShareList(json);
		mr.setData(result);
		outer.mHandler.post(mr);
	}
}
