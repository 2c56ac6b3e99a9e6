/*
 * Receives a request's result as a JsonObject, with onStarted called before and onFinished after
 * either success or failure.
 */
package com.welridex.alliance.callback;

import com.google.gson.JsonObject;

/**
 * 以 JsonObject 交付结果的请求回调：onStarted → onSucceeded/onFailure → onFinished
 */
public interface HttpResponseProcessor {
    void onStarted();

    void onSucceeded(JsonObject object);

    void onFailure();

    void onFinished();
}
