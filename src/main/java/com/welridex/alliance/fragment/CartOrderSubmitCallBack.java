/*
 * Turns the order-submit reply from the cart page into a FillOrderActivity launch, passing the
 * parsed OkOrder in a Bundle under "entity".
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.welridex.alliance.activity.FillOrderActivity;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;

import java.io.Serializable;

class CartOrderSubmitCallBack extends TaskHandler {
	CartOrderSubmitCallBack(ShopFragmentMyShopCart2 cart) {
		this.cart = cart;
	}

	@Override
	public void onSucess(String data) {
		try {
			Result<OkOrder> result = (Result<OkOrder>) ResponseParser.fromJson(data,
					new CartOkOrderTypeToken(this).getType());

			// No activity starts when the reply fails or has no data. Exceptions, including a
			// ClassCastException for an OkOrder that is not Serializable, are only printed.
			if (result.isSuccess() && result.getData() != null) {
				this.cart.cartAdapter.notifyDataSetChanged();
				Bundle bundle = new Bundle();
				bundle.putSerializable("entity", (Serializable) result.getData());
				this.cart.context.startActivity(new Intent(this.cart.context,
						FillOrderActivity.class).putExtras(bundle));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	final ShopFragmentMyShopCart2 cart;
}
