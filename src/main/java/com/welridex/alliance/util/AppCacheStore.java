/*
 * Stores and reads cached strings in MyApplication.preferenceStore, building each key from a fixed
 * prefix plus an optional type or id so that every item gets its own entry. All getters and
 * setters here go through getCacheValue and putCacheValue.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.application.MyApplication;

public class AppCacheStore {
	
	private String mainListKey = "mainList";
	private String categoryListKey = "categoryList";
	private String communityListKey = "communitList";
	private String communityAdKey = "communiAd";

	public String getCommunityList() {
		return this.getCacheValue(communityListKey);
	}
	public void setCommunityList(String newValue) {
		this.putCacheValue(communityListKey, newValue);
	}
	/**
	 * The type is appended with no separator, so type "1" reads the key TopIcnotice1.
	 */
	public String getTopNotice(String type) {
		return this.getCacheValue("TopIcnotice" + type);
	}
	public void setTopNotice(String newValue, String type) {
		this.putCacheValue("TopIcnotice" + type, newValue);
	}
	public void setNearByNotice(String newValue) {
		this.putCacheValue("NearBy", newValue);
	}
	public void setPingLunModel(String pid, String pinglun) {
		this.putCacheValue("PingLunModel" + " id=" + pid, pinglun);
	}
	/**
	 * The key is the prefix, a space and id=, for example ShopDetails id=42, and setShopDetails
	 * builds the same key.
	 */
	public String getShopDetails(String id) {
		return this.getCacheValue("ShopDetails" + " id=" + id);
	}
	public void setShopDetails(String id, String value) {
		this.putCacheValue("ShopDetails" + " id=" + id, value);
	}
	public String getCacheValue(String key) {
		return MyApplication.preferenceStore.getString(key);
	}
	
	public void putCacheValue(String key, String newValue) {
		MyApplication.preferenceStore.putString(key, newValue);
	}
}
