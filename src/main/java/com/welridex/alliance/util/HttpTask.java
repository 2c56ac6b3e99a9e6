/*
 * Runnable that fetches url with its parameters through HttpHelper2's encodeUrl and posts the
 * returned string to UiHelper2, wrapped in an HttpResultDelivery that calls back.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.util.net.HttpHelper2;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

final class HttpTask implements Runnable {

    final String url;
    final AjaxParams params;
    final AjaxCallBack callback;


    HttpTask(String url, AjaxParams params, AjaxCallBack callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // params must be non-null. The "?" is appended even when getParamString returns an empty
        // string.
        String result = HttpHelper2.getInstance().encodeUrl(url + "?" + params.getParamString());
        UiHelper2.getInstance().post(new HttpResultDelivery(this, result));
    }

}
