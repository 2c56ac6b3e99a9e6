/*
 * Gson type token capturing Result<List<OkOrder>>, so ResponseParser.fromJson can rebuild the
 * generic list that erasure hides at runtime.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;

import java.util.List;

class OrderListType extends TypeToken<Result<List<OkOrder>>> {

	final OrderListResponse orderListResponse;

	OrderListType(OrderListResponse orderListResponse) {
		this.orderListResponse = orderListResponse;
	}
}
