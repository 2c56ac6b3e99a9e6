/*
 * Handles the reply to adding a withdrawal entry. The server message is shown in both cases, and
 * the screen closes only when the parsed result reports success.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class WithdrawalAddCallback extends TaskHandler
{
	final WithdrawalsAddActivity activity;
	WithdrawalAddCallback(WithdrawalsAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSucess( String result )
	{
		try
		{
			Result<List> info = (Result<List>) ResponseParser.fromJson(result, new WithdrawalAddTypeToken(this).getType());
			if (info.isSuccess()) 
			{
				ToastHelper.show(activity, info.getMessage());
				activity.finish();
			}
			else
			{
				ToastHelper.show(activity, info.getMessage());
			}
		} 
		catch (Exception e)
		{
			// Parse errors and a null result land here and show a format error toast instead of
			// the server message.
			e.printStackTrace();
			ToastHelper.show(activity, "数据格式异常");
		}
	}
}
