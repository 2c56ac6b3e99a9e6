/*
 * Passes a loaded UserAccount to UserDetailActivity.showUserInfo. A null result is ignored, so the
 * screen keeps what it showed before.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserAccount;

class UserAccountCallback extends HttpClieny.CallBack {

    final UserDetailActivity activity;

    UserAccountCallback(UserDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object result) {
        handleAccount((UserAccount) result);
    }

    public void handleAccount(UserAccount userAccount){
        if (userAccount != null)
            activity.showUserInfo(userAccount);
    }
}
