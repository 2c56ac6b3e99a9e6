/*
 * Date-picker listener that sends the chosen date as the user's new birthday. It builds a
 * year-month-day string and posts it with the encoded user id through userSaveInfo. It hands the
 * same string to BirthdaySaveCallback, so the view and the stored user change only after the
 * server accepts it.
 */
package com.welridex.alliance.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {

    final UserInfoActivity activity;

    BirthdayPickListener(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view,
                          int year,
                          int month,
                          int day){
        Map<String, String> map = new HashMap();
        // DatePicker months count from 0
        String format = year + "-" + (month + 1) + "-" + day;
        map.put("md5saveUserinfo",
                Signer.urlEncode(MyApplication.currentUser.getUser_id()));
        map.put("birthday", format);
        ToastHelper.showAnyThread(activity.getApplicationContext(), "正在修改");
        HttpClieny.getInstance().userSaveInfo(map,
                new BirthdaySaveCallback(this, format));
    }

}
