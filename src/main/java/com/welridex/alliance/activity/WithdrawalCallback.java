/*
 * Handles a withdrawal request reply. It shows the server message and, on success, lowers the
 * cached user balance by the requested amount and closes the screen.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

/**
 * 提现回调。
 *
 */
class WithdrawalCallback extends TaskHandler
{
	final WithdrawalsActivity activity;
	WithdrawalCallback(WithdrawalsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSucess( String result )
	{
		try 
		{
			Result<List> info = (Result<List>) ResponseParser.fromJson(result, new WithdrawalListTypeToken(this).getType());
			if (info.isSuccess()) 
			{
				ToastHelper.show(activity, info.getMessage());
				// Only the cached user object is changed. For example, a balance of 100 with
				// amountValue 30 becomes 70.
				MyApplication.currentUser.setMoney(MyApplication.currentUser.getMoney()-(activity.amountValue));
				activity.finish();
			}
			else
			{
				ToastHelper.show(activity, info.getMessage());
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// Parse errors and a null result land here, and the balance is left unchanged.
			ToastHelper.show(activity, "数据格式异常");
		}
	}
}
