/*
 * Subclassing TypeToken lets Gson recover the full generic type Result<List<SystemMassage>> at
 * runtime for parsing.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SystemMassage;

import java.util.List;

class SysMessageTypeToken extends TypeToken<Result<List<SystemMassage>>> {

	final SysMessageCallback host;

	SysMessageTypeToken(SysMessageCallback host) {
		this.host = host;
	}
}
