// Stand-in for com.carljay.cjlibrary (helper.CJNetHelper), which no registry serves. get(target, "name") finds the target's
// method "name" annotated @CJNetInterface(url = ...), sends a GET to that url (with data as
// the query), parses the JSON reply with Gson into the type given to to() (else the method's
// parameter type) and calls the method with it on the main thread. A failed request or an
// unreadable reply is logged and the method is not called.
package com.carljay.cjlibrary.helper;

import android.util.Log;

import com.carljay.cjlibrary.annotations.CJNetInterface;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class CJNetHelper {

    private static final String TAG = "CJNetHelper";

    private final Object target;
    private final Method method;
    private final String url;
    private Type type;
    private String data;

    private CJNetHelper(Object target, Method method) {
        this.target = target;
        this.method = method;
        this.url = method.getAnnotation(CJNetInterface.class).url();
        this.type = method.getGenericParameterTypes()[0];
    }

    public static CJNetHelper get(Object target, String methodName) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && m.isAnnotationPresent(CJNetInterface.class)
                        && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    return new CJNetHelper(target, m);
                }
            }
        }
        throw new IllegalArgumentException("no @CJNetInterface method " + methodName + " in " + target.getClass());
    }

    public CJNetHelper to(Type type) {
        this.type = type;
        return this;
    }

    /** The query string, e.g. "a=1&b=2". */
    public CJNetHelper data(String data) {
        this.data = data;
        return this;
    }

    public void call() {
        final String fullUrl = data == null || data.length() == 0 ? url
                : url + (url.contains("?") ? "&" : "?") + data;
        HttpHelper.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String json = HttpHelper.request("GET", fullUrl, null);
                if (json == null) {
                    return;
                }
                final Object result;
                try {
                    result = new Gson().fromJson(json, type);
                } catch (RuntimeException e) {
                    Log.w(TAG, "cannot parse " + json, e);
                    return;
                }
                HttpHelper.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(target, result);
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        }
                    }
                });
            }
        });
    }
}
