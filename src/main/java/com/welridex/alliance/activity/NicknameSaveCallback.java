/*
 * Handles the reply to a nickname change in UserInfoNickNameActivity. A null Result and a failed
 * one both show a toast and keep the screen open. On success, the trimmed text of the nickname
 * field becomes the current user's nickname, and the screen finishes with result code 25. Parse
 * failures show a format-error toast.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

class NicknameSaveCallback extends TaskHandler {

    final UserInfoNickNameActivity activity;

    NicknameSaveCallback(UserInfoNickNameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSucess(String response){
        try {
            Result result = ResponseParser.fromJson(response,
                    new NicknameResultToken(this).getType());
            if(result == null){
                ToastUtils.showToast(activity.getApplicationContext(),
                        "修改失败");
            }else if (result.isSuccess()) {
                // The nickname is read from the edit field when the reply arrives, not taken from
                // the request, so any text edited while waiting is what gets stored.
                MyApplication.currentUser.setNick_name(
                        activity.nicknameEdit.getText().toString().trim());
                activity.instance.setResult(25);
                activity.instance.finish();
            } else {
                ToastUtils.showToast(activity.getApplicationContext(),
                        result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.getApplicationContext(), "数据格式异常");
        }
    }

}
