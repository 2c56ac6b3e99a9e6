/*
 * Splits one string of image addresses into a trimmed list, dropping empty pieces; toUrlList is
 * the same call under another name.
 */
package com.welridex.alliance.util;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 把接口返回的多张图片地址（以分号或逗号分隔）拆成列表
 */
public class ImageUrlUtils {

	public static ArrayList<String> parseImageUrls(String urls) {
		ArrayList<String> list = new ArrayList<String>();
		if (TextUtils.isEmpty(urls)) {
			return list;
		}
		// Example: "a.jpg; b.jpg,,c.jpg" splits into "a.jpg", " b.jpg", "" and "c.jpg", giving the
		// list a.jpg, b.jpg, c.jpg.
		for (String url : urls.split("[;,]")) {
			if (url.trim().length() > 0) {
				list.add(url.trim());
			}
		}
		return list;
	}

	/**
	 * Same result as parseImageUrls.
	 */
	public static ArrayList<String> toUrlList(String urls) {
		return parseImageUrls(urls);
	}
}
