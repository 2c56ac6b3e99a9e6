/*
 * Handles the reply to a gender save. Only when the reply's "success" value reads "true" does it
 * store the chosen index as a string on the current user. No message is shown to the user in any
 * case.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GenderSaveHandler extends TaskHandler {

    final GenderDialogListener owner;
    final int gender;

    GenderSaveHandler(GenderDialogListener owner, int gender){
        this.owner = owner;
        this.gender = gender;
    }

    @Override
    public void onSucess(String response){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // 返回提示信息
            jsonObject.get("message")
                    .toString();
            // 返回是否成功
            String success = jsonObject.get("success")
                    .toString();
            if (success.equals("true")) {
                MyApplication.currentUser.setGender(
                        gender + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
