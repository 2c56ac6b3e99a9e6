package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;

class ChangePhoneCallback2 extends HttpClieny.CallBack {
	final ChangePhoneAcitvity activity;
	
	ChangePhoneCallback2(ChangePhoneAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object object) 
	{
	}
}
