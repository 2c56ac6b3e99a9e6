/*
 * Gson type token for a raw Result, built by LogisticsSubmitCallback to parse its submission
 * reply.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class ResultToken extends TypeToken<Result> {
		final LogisticsSubmitCallback parent;
		
		ResultToken(LogisticsSubmitCallback parent) {
			this.parent = parent;
		}
	
	}
