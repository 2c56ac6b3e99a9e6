/*
 * Turns an order-submit reply from ShopFragment2 into a FillOrderActivity launch carrying the
 * parsed OkOrder.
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

class OrderSubmitCallBack extends TaskHandler {
    OrderSubmitCallBack(ShopFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucess(String data) {
        try {
            Result<OkOrder> result = (Result<OkOrder>) ResponseParser.fromJson(data,
                    new OkOrderTypeToken(this).getType());

            // The order goes into a Bundle under "entity" and the activity is started from
            // fragment.context. A failed result, null data or any exception leaves the screen
            // unchanged apart from a printed stack trace; this includes a ClassCastException if
            // OkOrder is not Serializable.
            if (result.isSuccess() && result.getData() != null) {
            	fragment.cartAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", (Serializable) result.getData());
                fragment.context.startActivity(new Intent(fragment.context,
                        FillOrderActivity.class).putExtras(bundle));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    final ShopFragment2 fragment;
}
