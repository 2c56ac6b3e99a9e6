/*
 * Static entry points that wrap a URL, optional parameters and a string callback in a task and
 * submit it to BackgroundExecutor's shared instance. get with params uses HttpTask, post uses
 * HttpGetTask, and get without params uses CacheFetchTask.
 */
package com.welridex.alliance.util;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class HttpRequests {
    public static void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        BackgroundExecutor.getInstance().execute(new HttpTask(url, params, callBack));
    }

    public static void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        BackgroundExecutor.getInstance().execute(new HttpGetTask(url, params, callBack));
    }


    public static void get(String url, AjaxCallBack<String> callBack) {
        BackgroundExecutor.getInstance().execute(new CacheFetchTask(url, callBack));
    }
}
