// Stand-in for com.carljay.cjlibrary (helper.HttpHelper), which no registry serves. Sends real HTTP requests through
// HttpURLConnection on a background thread. httpGetBean parses the JSON reply with Gson into
// the type argument of the callback's class (class X extends HttpBeanCallBack<Result<Y>>) and
// calls the callback on the main thread.
package com.carljay.cjlibrary.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpHelper {

    private static final String TAG = "HttpHelper";
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class HttpBeanCallBack<T> {

        /** Called with the parsed reply. */
        public abstract void onSuccess(Object bean);

        /** Called with the reply text (null when none came back) when it could not be used. */
        public void onFailCallback(String json) {
        }

        /** Called last, after onSuccess or onFailCallback. */
        public void onEnd() {
        }

        Type beanType() {
            for (Class<?> c = getClass(); c != HttpBeanCallBack.class; c = c.getSuperclass()) {
                Type t = c.getGenericSuperclass();
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == HttpBeanCallBack.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
            return Object.class;
        }
    }

    public static void httpGetBean(final String url, final HttpBeanCallBack<?> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                deliver(request("GET", url, null), callBack);
            }
        });
    }

    /** Posts the text as the request body; the reply is only logged. */
    public static void httpPost(final String url, final String body) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "httpPost " + url + " -> " + request("POST", url, body));
            }
        });
    }

    private static void deliver(final String json, final HttpBeanCallBack<?> callBack) {
        Object bean = null;
        if (json != null) {
            try {
                bean = new Gson().fromJson(json, callBack.beanType());
            } catch (RuntimeException e) {
                Log.w(TAG, "cannot parse " + json, e);
            }
        }
        final Object result = bean;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailCallback(json);
                }
                callBack.onEnd();
            }
        });
    }

    /** The reply body of a 2xx answer, else null. */
    static String request(String method, String url, String body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(method);
            if (body != null) {
                byte[] bytes = body.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                Log.w(TAG, method + " " + url + " answered " + status);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            conn.disconnect();
            return new String(buf.toByteArray(), "UTF-8");
        } catch (IOException e) {
            Log.w(TAG, method + " " + url + " failed", e);
            return null;
        }
    }
}
