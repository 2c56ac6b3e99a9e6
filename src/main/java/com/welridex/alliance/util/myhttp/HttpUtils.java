/*
 * Holds a single-method callback type that receives an HTTP result as a string.
 */
package com.welridex.alliance.util.myhttp;

/**
 * Http 请求的结果回调
 */
public class HttpUtils {

	public interface CallBack {
		void callBack(String result);
	}
}
