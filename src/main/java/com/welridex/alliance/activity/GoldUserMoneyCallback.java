/*
 * Casts the HttpClieny result for GoldActivity to a list of UserMoneyBean and hands it to
 * handleUserMoneyList.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserMoneyBean;

import java.util.List;

class GoldUserMoneyCallback extends HttpClieny.CallBack {

    final GoldActivity activity;

    GoldUserMoneyCallback(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnResult(Object jo) {
        // The cast only checks that the result is a List; element types are not checked.
        List<UserMoneyBean> list = (List<UserMoneyBean>) jo;
        handleUserMoneyList(list);
    }

    public void handleUserMoneyList(List<UserMoneyBean> list) {

    }
}
