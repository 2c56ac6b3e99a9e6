/*
 * Gson TypeToken subclass whose getType() yields Result<OkOrder> for parsing the order-submit
 * reply in CartOrderSubmitCallBack.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;

class CartOkOrderTypeToken extends TypeToken<Result<OkOrder>> {
	CartOkOrderTypeToken(CartOrderSubmitCallBack parent) {
		this.parent = parent;
	}

	final CartOrderSubmitCallBack parent;
}
