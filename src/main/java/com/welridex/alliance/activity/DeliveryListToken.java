/*
 * Gson type token capturing the generic type Result<List<Delivery>>, built by
 * LogisticsListCallback to parse delivery lists.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Delivery;
import com.welridex.alliance.entity.Result;

import java.util.List;

class DeliveryListToken extends TypeToken<Result<List<Delivery>>> {
		final LogisticsListCallback parent;

	
		DeliveryListToken(LogisticsListCallback parent) {
			this.parent = parent;
		}
	
	}
