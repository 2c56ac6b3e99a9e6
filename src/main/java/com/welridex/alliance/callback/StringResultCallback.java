/*
 * Callback that receives a string value when accepted or a message when rejected.
 */
package com.welridex.alliance.callback;

public interface StringResultCallback {
    void onAccepted(String value);
    void onRejected(String message);
}
