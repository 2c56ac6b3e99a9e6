/*
 * Callback for one spokesman delete request: on success it removes the row at the position
 * captured at click time; on error it shows a delete-failed toast on the top activity.
 */
package com.welridex.alliance.adapter;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ToastHelper;

class DeleteSpokesmanCallBack extends HttpClieny.CallBack {
    final SpokesmanVideoAdapter owner;
    final int position;

    DeleteSpokesmanCallBack(SpokesmanVideoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void OnResult(Object result) {
        owner.removeItemAt(position);
    }

    @Override
    public void OnError() {
        ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "删除失败");
    }
}
