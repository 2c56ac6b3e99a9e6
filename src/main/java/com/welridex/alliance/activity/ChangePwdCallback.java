/*
 * Handles the server reply to a password change. When the "success" flag reads "true", it stores
 * the new password in preferences and closes the screen; otherwise it shows the server's message.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户密码回调。
 *
 */
class ChangePwdCallback extends TaskHandler
{
	final String pwd;
	final UserInfoPwdActivity activity;
	ChangePwdCallback(UserInfoPwdActivity activity, String pwd) {
		this.activity = activity;
		this.pwd = pwd;
	}
	
	@Override
	public void onSucess( String result )
	{
		try
        {
			// Both "message" and "success" must be present, because JSONObject.get throws
			// JSONException on a missing key and that error is only printed.
			JSONObject json = new JSONObject(result);
			String message = json.get("message").toString();
			String mark = json.get("success").toString();
			if(mark.equals("true"))
			{
				ToastUtils.showToast(activity.getApplicationContext(),"修改成功");
				MyApplication.preferenceStore.putString("pwd", this.pwd);
				activity.instance.finish();
			}
			else
			{
				ToastUtils.showToast(activity.getApplicationContext(), message);
			}
		}
        catch (JSONException e) 
        {
			e.printStackTrace();
		}
	}
}
