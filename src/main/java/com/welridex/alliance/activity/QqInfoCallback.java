/*
 * Handles the QQ user-info response for ThreeBindActivity. The body is parsed into QQInfoEntity,
 * and only if parsing does not throw is the openid from the earlier QQEntity bound with type "2".
 * A parse failure is printed and no binding is made.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.login.QQEntity;
import com.welridex.alliance.login.QQInfoEntity;
import com.welridex.alliance.util.ResponseParser;

class QqInfoCallback extends TaskHandler {
    final ThreeBindActivity activity;
    final QQEntity qqEntity;

    QqInfoCallback(ThreeBindActivity activity, QQEntity qqEntity) {
        this.activity = activity;
        this.qqEntity = qqEntity;
    }

    @Override
    public void onSucess(String result) {
        try {
            QQInfoEntity qqInfo = ResponseParser.fromJson(result, QQInfoEntity.class);
            activity.bindAccount(qqEntity.getOpenid(), "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
