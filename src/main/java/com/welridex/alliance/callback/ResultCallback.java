/*
 * Generic callback that delivers either a typed value or a text message.
 */
package com.welridex.alliance.callback;

public interface ResultCallback<T> {
    void onValue(T data);
    void onText(String message);
}
