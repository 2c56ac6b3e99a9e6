/*
 * Shows each non-null loaded list through the fragment's showData, and lets the fragment update
 * its empty state in the end hook. Errors do nothing here.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.OfflineBean;

import java.util.List;

class UserSonDataCallback extends HttpClieny.CallBack {
    final UserSonFragment fragment;

    UserSonDataCallback(UserSonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnResult(Object obj) {
        handleList((List) obj);
    }

    public void handleList(List<OfflineBean> list) {
        // A null result skips showData, so the empty-state check then sees the earlier data.
        if (list != null) {
            this.fragment.showData(list);
        }
    }

    @Override
    public void OnError() {
    }

    @Override
    public void onEnd() {
        this.fragment.updateEmptyState();
    }
}
