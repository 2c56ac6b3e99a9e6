/*
 * Each call builds a fresh FinalHttp that never retries and uses UTF-8, then issues the GET or
 * POST with the given url, optional params and callback. No client is shared between calls.
 */
package com.welridex.alliance.util;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 用 FinalHttp 发请求，结果交给 callBack
 */
public class AfinalUtil {

	public static void get(String url, AjaxCallBack<String> callBack) {
		newFinalHttp().get(url, callBack);
	}

	public static void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		newFinalHttp().get(url, params, callBack);
	}

	public static void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		newFinalHttp().post(url, params, callBack);
	}

	private static FinalHttp newFinalHttp() {
		FinalHttp fh = new FinalHttp();
		fh.configRequestExecutionRetryCount(0);
		fh.configCharset("UTF-8");
		return fh;
	}
}
