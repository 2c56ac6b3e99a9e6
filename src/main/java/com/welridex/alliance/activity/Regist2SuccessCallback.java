/*
 * Handles the register reply of RegistActivity2, parsed into MsgModel. On success it shows a toast
 * and records an analytics event tagged with the channel from the app metadata. It then sends a
 * login request carrying Signer.sign of phone and password, whose reply goes to
 * LoginResultCallback, and sets RESULT_OK with phone and pass extras. On failure it toasts the
 * server message.
 */
package com.welridex.alliance.activity;

import android.app.Activity;
import android.content.Intent;

import com.welridex.alliance.entity.MsgModel;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

import net.tsz.afinal.http.AjaxParams;

class Regist2SuccessCallback extends TaskHandler {
	final RegistActivity2 activity;

	Regist2SuccessCallback(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSucess(String result) {
		MsgModel obj;
		try {
			obj = ResponseParser.fromJson(result, MsgModel.class);
			if (obj.isSuccess()) {
				ToastUtils.showToast(activity,
						"注册成功，请登录！\n默认密码888888");
				com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(),"event_regist_count",
                        RegistActivity2.getMetaData(activity.getApplication(),"UMENG_CHANNEL"));
				Intent it = new Intent();
				it.putExtra("phone", activity.phone);
				it.putExtra("pass", activity.pwd);
				AjaxParams params=new AjaxParams();
				// md5login carries the signed phone/password pair; LoginResultCallback gets this
				// handler as its link back.
				params.put("md5login", Signer.sign(activity.phone,activity.pwd));
				HttpRequests.get(
						"https://app.example/ttt/UserEvent/login",
						params,
						new TaskCallback(new LoginResultCallback(this)));
						
				// setResult only records the intent; the activity is not finished here.
				activity.setResult(Activity.RESULT_OK, it);
			} else {
				// Concatenating with "" makes a null message show as "null" instead of throwing.
				ToastHelper.show(activity
						.getApplicationContext(), ""
						+ obj.getMessage());
			}

		} catch (Exception e) {
			// Any exception, including one from parsing, is logged and the user sees a failure toast.
			e.printStackTrace();
			ToastHelper.show(activity.getApplicationContext(),
					"注册失败,请稍后尝试.");
		}
	}
}
