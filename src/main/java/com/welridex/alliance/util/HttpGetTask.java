/*
 * Builds a GET URL from a base URL and its parameters on whatever thread runs the task. It then
 * passes a CallbackRunnable holding this task and the encoded URL to UiHelper2's post.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.util.net.HttpHelper2;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

final class HttpGetTask implements Runnable {
    final String url;
    final AjaxParams params;
    final AjaxCallBack callback;

    HttpGetTask(String url, AjaxParams params, AjaxCallBack callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The query is joined with a literal '?', so url must not already carry a query string.
        final String httpUrl = HttpHelper2.getInstance().encodeUrl(url + "?" + params.getParamString());
        UiHelper2.getInstance().post(new CallbackRunnable(this, httpUrl));
    }
}
