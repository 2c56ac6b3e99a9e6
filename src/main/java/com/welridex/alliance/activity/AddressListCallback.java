/*
 * Loads the shipping-address list from a server response and hands it to the activity's handler
 * for display. The response is parsed as a Result holding a list of addresses, using
 * AddressListTypeToken for the generic type. Only a successful result with non-null data changes
 * anything. In that case the activity's addressList is replaced, and message 0 tells
 * AddressListHandler to build a fresh adapter over the new list.
 */
package com.welridex.alliance.activity;

import android.os.Message;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class AddressListCallback extends TaskHandler {

    final ShippingAddressActivity activity;

    AddressListCallback(ShippingAddressActivity shippingAddressActivity) {
        this.activity = shippingAddressActivity;
    }

    @Override
    public void onSucess(String str) {
        try {
            Result result = ResponseParser.fromJson(str, new AddressListTypeToken(this).getType());
            if (result.isSuccess() && result.getData() != null) {
                // Empties the list object the field held until now, which an adapter built earlier
                // may still reference, before the field is pointed at the parsed list.
                this.activity.addressList.clear();
                this.activity.addressList = (List) result.getData();
                Message obtain = Message.obtain();
                obtain.what = 0;
                this.activity.handler.sendMessage(obtain);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
