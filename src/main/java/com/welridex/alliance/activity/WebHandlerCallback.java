/*
 * Hides the WebActivity1 progress bar when a message whose what is 1 arrives.
 */
package com.welridex.alliance.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 隐藏进度条的消息回调。
 *
 */
class WebHandlerCallback implements Handler.Callback
{
	final WebActivity1 activity;
	WebHandlerCallback(WebActivity1 activity) {
		this.activity = activity;
    }
	
	@Override
	public boolean handleMessage(Message msg) 
	{
		switch(msg.what)
		{
		case 1:
			activity.progressBar.setVisibility(View.INVISIBLE);
			break;
			
		default:
			return false;
		}
		// Returning false in every case lets the Handler's own handleMessage run after this
		// callback.
		return false;
	}
}
