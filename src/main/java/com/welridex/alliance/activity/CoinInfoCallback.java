/*
 * Updates the current user's coin balance and the activity's coin label from a MyAllnum result,
 * and shows a toast on error.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MyAllnum;
import com.welridex.alliance.util.ToastHelper;

class CoinInfoCallback extends HttpClieny.CallBack {

    final SignActivity activity;

    CoinInfoCallback(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public void OnResult(Object obj) {
        updateCoins((MyAllnum) obj);
    }

    public void updateCoins(MyAllnum myAllnum) {
        // A null result leaves both the user object and the label unchanged.
        if (myAllnum != null) {
            MyApplication.currentUser.setGuobi(myAllnum.getGuobi());
            // The label uses the integer form of the value, while the user object gets the value
            // returned by getGuobi.
            this.activity.guobiText.setText("金币:" + myAllnum.getGuobiInt());
        }
    }

    @Override
    public void OnError() {
        ToastHelper.show(this.activity, "获取金币信息失败");
    }
}
