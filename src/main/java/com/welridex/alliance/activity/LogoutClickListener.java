/*
 * Confirm button of the logout dialog. It always dismisses the dialog first. With a logged-in user
 * it clears the session in the app, in the V6 SDK and in stored preferences, then opens
 * LoginActivity and finishes the active screen.
 */
package com.welridex.alliance.activity;

import android.view.View;

import cn.v6.sdk.sixrooms.coop.V6Coop;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.view.MyDialog;
import com.umeng.analytics.MobclickAgent;

class LogoutClickListener implements View.OnClickListener {

    final MyDialog dialog;
    final SettingActivity2 activity;

    LogoutClickListener(SettingActivity2 settingActivity2, MyDialog myDialog) {
        this.activity = settingActivity2;
        this.dialog = myDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // With no current user, MobclickAgent.onKillProcess runs on the active instance and all activities are finished,
        // skipping the logout steps below.
        if (MyApplication.currentUser == null) {
            MobclickAgent.onKillProcess(this.activity.activeInstance);
            AppActivityManager.finishAllActivities(true);
            return;
        }
        // The SDK's logout status is synced before the local session fields are cleared.
        V6Coop.getInstance().syncLogoutStatus();
        MyApplication.getInstance().loggedIn = false;
        MyApplication.currentUser = null;
        // Blanking the stored name, password and open_id and resetting login_type to "0" stops the
        // saved credentials from being used for a later login.
        MyApplication.preferenceStore.put("name", "");
        MyApplication.preferenceStore.put("pwd", "");
        MyApplication.preferenceStore.put("login_type", "0");
        MyApplication.preferenceStore.put("open_id", "");
        // The activity's shared intent object is reused, with its target class set to
        // LoginActivity before launch.
        this.activity.intent.setClass(this.activity.activeInstance, LoginActivity.class);
        this.activity.startActivity(this.activity.intent);
        this.activity.activeInstance.finish();
    }
}
