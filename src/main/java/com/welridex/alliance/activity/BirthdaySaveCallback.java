/*
 * Receives the result of the birthday save started by BirthdayPickListener. On success it shows
 * the date string it was built with in the activity's birthday view and stores it on the current
 * user. On error it shows the message passed to OnError as a toast.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class BirthdaySaveCallback extends HttpClieny.CallBack {

    final BirthdayPickListener owner;
    final String birthday;

    BirthdaySaveCallback(BirthdayPickListener owner, String birthday){
        this.owner = owner;
        this.birthday = birthday;
    }

    @Override
    public void OnResult(Object data){
        owner.activity.birthdayView.setText(this.birthday);
        MyApplication.currentUser.setBirthday(this.birthday);
        ToastHelper.showAnyThread(owner.activity.getApplicationContext(), "修改成功");
    }

    @Override
    public void OnError(String message){
        ToastHelper.showAnyThread(owner.activity.getApplicationContext(), message);
    }

}
