/*
 * Callback that receives two integers together in one call.
 */
package com.welridex.alliance.callback;

public interface IntPairCallback {
    void onPair(int first, int second);
}
