/*
 * Puts several method names on top of the inherited AppCacheStore accessors. All the url-keyed
 * getters and setters go to getCacheValue and putCacheValue, so they share one key space. Topic
 * notice, product and nearby entries use their own inherited accessors.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.util.AppCacheStore;

/**
 * 接口返回内容的本地缓存，供任务先显示上次的数据。按请求地址（或加上id）存取。
 */
class ResponseCache extends AppCacheStore {

	public String get(String url) {
		return getCacheValue(url);
	}

	public void put(String url, String json) {
		putCacheValue(url, json);
	}

	public String getCache(String url) {
		return getCacheValue(url);
	}

	public void putCache(String url, String json) {
		putCacheValue(url, json);
	}

	public void saveCache(String url, String json) {
		putCacheValue(url, json);
	}

	public String readCache(String url) {
		return getCacheValue(url);
	}

	public void writeCache(String url, String json) {
		putCacheValue(url, json);
	}

	public String getTopicNoticeCache(String id) {
		return getTopNotice(id);
	}

	/**
	 * Takes json first and id second, the reverse order of saveProductCache.
	 */
	public void saveTopicNoticeCache(String json, String id) {
		setTopNotice(json, id);
	}

	public String getProductCache(String id) {
		return getShopDetails(id);
	}

	public void saveProductCache(String id, String json) {
		setShopDetails(id, json);
	}

	public void saveFeedBackNum(String id, String json) {
		// The key is "FeedBackNum id=" plus the id; for example, id 42 gives the key "FeedBackNum
		// id=42".
		putCacheValue("FeedBackNum" + " id=" + id, json);
	}

	// 附近的话题
	public void saveAnnexTopic(String json) {
		setNearByNotice(json);
	}
}
