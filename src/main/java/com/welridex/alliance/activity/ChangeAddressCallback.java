/*
 * Handles the server reply to an address change. The change counts as done only when the JSON
 * field "success" is the string "true".
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastUtils;

import org.json.JSONObject;

class ChangeAddressCallback extends TaskHandler {

    final ChangeAddressActivity activity;

    ChangeAddressCallback(ChangeAddressActivity changeAddressActivity) {
        this.activity = changeAddressActivity;
    }

    @Override
    public void onSucess(String str) {
        try {
            // optString returns an empty string when the key is missing, so a reply without
            // "success" falls through to the failure toast.
            if (new JSONObject(str).optString("success").equals("true")) {
                ToastUtils.showToast(this.activity.getApplicationContext(), "操作成功");
                // The saved address is read from the input field at reply time, so anything typed
                // while the request was in flight is what gets stored and put on currentUser.
                this.activity.prefs.edit().putString("Address", this.activity.detailInput.getText().toString()).commit();
                MyApplication.currentUser.setDetail(this.activity.detailInput.getText().toString());
                this.activity.finish();
                return;
            }
            ToastUtils.showToast(this.activity.getApplicationContext(), "操作失败");
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON ends here with a format-error toast, and the activity stays open.
            ToastUtils.showToast(this.activity.getApplicationContext(), "数据格式异常");
        }
    }
}
