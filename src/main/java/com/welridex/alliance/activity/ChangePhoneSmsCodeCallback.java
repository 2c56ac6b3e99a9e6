/*
 * HTTP callback that holds a ChangePhoneAcitvity; OnResult takes no action on the response.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;

class ChangePhoneSmsCodeCallback extends HttpClieny.CallBack {
	final ChangePhoneAcitvity activity;
	
	ChangePhoneSmsCodeCallback(ChangePhoneAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object object) 
	{
	}
}
