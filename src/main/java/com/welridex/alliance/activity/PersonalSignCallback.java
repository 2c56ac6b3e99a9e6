/*
 * Handles the server reply to a personal signature update. When the "success" flag reads "true",
 * it copies the edited text into the cached current user, sets result code 26 and closes the
 * screen.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//修改个签信息
class PersonalSignCallback extends TaskHandler
{
	final UserInfoSigActivity activity;
    PersonalSignCallback(UserInfoSigActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public void onSucess( String result )
    {
    	try 
        {
			JSONObject json = new JSONObject(result);
			String message = json.get("message").toString();
			String mark = json.get("success").toString();
			if(mark.equals("true"))
			{
				// The value saved locally is read again from the edit field and trimmed; it is not
				// taken from the response.
				MyApplication.currentUser.setPersonal_sign(activity.signEdit.getText().toString().trim());
		    	activity.instance.setResult(26);
		    	activity.instance.finish();
			}
		}
        catch (JSONException e)
        {
			// Only a JSON error, such as a missing "message" or "success" key, shows this format
			// error toast.
			ToastUtils.showToast(activity.getApplicationContext(),"数据格式异常");
			e.printStackTrace();
		}
    }
}
