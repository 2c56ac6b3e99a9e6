/*
 * Supplies the Gson type token for a raw Result, keeping a reference to the BindPhoneCallback that
 * created it.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class BindPhoneResultTypeToken extends TypeToken<Result> {
	
	final BindPhoneCallback parent;
	
	BindPhoneResultTypeToken(BindPhoneCallback parent){
		this.parent = parent;
	}
}
