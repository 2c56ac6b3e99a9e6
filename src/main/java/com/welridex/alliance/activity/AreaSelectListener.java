/*
 * Turns the JSON reply of a request made from the area selection screen into a toast: success,
 * failure, or a data-format error when parsing throws.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastUtils;

import org.json.JSONObject;

class AreaSelectListener extends TaskHandler {
    final AreaSelectAcitivity2 activity;

    AreaSelectListener(AreaSelectAcitivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSucess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String valu = jsonObject.optString("success");
            // Only the exact string "true" counts as success. A missing key makes optString return
            // an empty string, which leads to the failure toast.
            if (valu.equals("true")) {
                ToastUtils.showToast(activity.getApplicationContext(), "操作成功");
            } else {
                ToastUtils.showToast(activity.getApplicationContext(), "操作失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.getApplicationContext(), "数据格式异常");
        }
    }
}
