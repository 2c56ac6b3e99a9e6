/*
 * Completes an account deletion started by DeleteAccountClickListener. On success it removes the
 * row at the listener's position from the adapter and shows a toast; in onEnd it hides the loading
 * indicator.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class DeleteAccountCallback extends HttpClieny.CallBack {
    final DeleteAccountClickListener callback;

    DeleteAccountCallback(DeleteAccountClickListener callback) {

        this.callback = callback;
    }

    @Override
    public void OnResult(Object result) {
        callback.adapter.deleteItemAt(callback.position);
        ToastHelper.showAnyThread(callback.adapter.activity, "删除成功");
    }

    @Override
    public void onEnd() {
        callback.adapter.activity.dismissLoading();
    }
}
