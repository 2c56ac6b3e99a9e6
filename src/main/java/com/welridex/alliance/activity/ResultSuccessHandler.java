/*
 * Parses a reply for MainActivity into a raw Result through ResultSuccessTypeToken; a parse
 * exception is caught and its stack trace printed.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ResponseParser;

class ResultSuccessHandler extends TaskHandler
	{

		@Override
		public void onSucess(String responseString)
		{
			try
			{
				Result result = ResponseParser.fromJson(responseString, new ResultSuccessTypeToken(this).getType());
				result.isSuccess();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		final MainActivity activity;
		ResultSuccessHandler(MainActivity activity)
		{
			this.activity = activity;
		}
		
	}
