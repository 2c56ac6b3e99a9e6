/*
 * Gson type token for Result<List<SystemMassage>>, passed by PartnerMessageResponse to
 * ResponseParser.fromJson so the message list keeps its element type.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SystemMassage;

import java.util.List;

class SystemMassageListType extends TypeToken<Result<List<SystemMassage>>> {
	
	final PartnerMessageResponse parentResponse;
	
	SystemMassageListType(PartnerMessageResponse parentResponse) {
		super();
		this.parentResponse = parentResponse;
	}
}
