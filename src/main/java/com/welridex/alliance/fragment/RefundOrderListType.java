/*
 * Gson type token for Result<List<OkOrder>>, which lets RefundListResponse pass the full generic
 * type to ResponseParser.fromJson despite erasure.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;

import java.util.List;

class RefundOrderListType extends TypeToken<Result<List<OkOrder>>> {

	final RefundListResponse parentResponse;

	RefundOrderListType(RefundListResponse parentResponse) {
		super();
		this.parentResponse = parentResponse;
	}
}
