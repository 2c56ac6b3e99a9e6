/*
 * Gson type token for Result<OkOrder>, used by DeliveryCostCallback; the outer reference is only
 * stored.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;

class DeliveryCostTypeToken extends TypeToken<Result<OkOrder>> {
	final DeliveryCostCallback outer;
	DeliveryCostTypeToken(DeliveryCostCallback outer){
		this.outer=outer;
	}
}
