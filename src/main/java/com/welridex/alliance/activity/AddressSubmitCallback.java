/*
 * Handles the server reply to an address change made in UserInfoActivity. When the reply's
 * "success" field is the string "true", it copies the activity's three area codes and the shown
 * area text into the shared current user, then refreshes the area and detail views from that user.
 * Any other reply, or a parse failure, only shows a toast.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastHelper;

import org.json.JSONObject;

class AddressSubmitCallback extends TaskHandler {

    final UserInfoActivity activity;

    AddressSubmitCallback(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSucess(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString gives an empty string when the key is absent, so a missing field counts as
            // failure instead of throwing.
            String success = jsonObject.optString("success");
            if (success.equals("true")) {
                ToastHelper.show(activity, "修改地址成功");
                MyApplication.currentUser.setProvince(activity.areaCode1);
                MyApplication.currentUser.setCity(activity.areaCode2);
                MyApplication.currentUser.setArea(activity.areaCode3);
                MyApplication.currentUser.setAddressname(activity.areaView.getText().toString());
                activity.areaView.setText(MyApplication.currentUser.getAddressname());
                activity.addressView.setText(MyApplication.currentUser.getDetail());
            } else {
                ToastHelper.show(activity, "修改地址失败");
            }
        } catch (Exception e){
            e.printStackTrace();
            ToastHelper.show(activity, "数据格式异常");
        }
    }
}
