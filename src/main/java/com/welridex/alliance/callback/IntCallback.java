/*
 * Callback that receives one selected integer value.
 */
package com.welridex.alliance.callback;

public interface IntCallback {
    void onSelected(int value);
}
