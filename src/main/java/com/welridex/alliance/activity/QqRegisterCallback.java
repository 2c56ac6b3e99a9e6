/*
 * Finishes a QQ sign-in. A result from the request logs in through the third-party route with the
 * entity's open id and type "1". An error opens registration with the QQ entity attached and
 * closes the login screen.
 */
package com.welridex.alliance.activity;

import android.content.Intent;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.login.QQEntity;

class QqRegisterCallback extends HttpClieny.CallBack {
    final LoginActivity.QqLoginListener authListener;
    final QQEntity entity;


    QqRegisterCallback(LoginActivity.QqLoginListener authListener, QQEntity entity) {
        this.authListener = authListener;
        this.entity = entity;
    }

    @Override
    public void OnResult(Object object) {
        onQqLoggedIn((String) object);
    }

    public void onQqLoggedIn(String jsonString) {
        authListener.activity.loginWithThirdParty(entity.getOpenid(), "1");
    }

    @Override
    public void OnError() {
        authListener.activity.startActivity(new Intent(authListener.activity, RegistActivity2.class)
                .putExtra("info", entity));
        authListener.activity.finish();
    }
}
