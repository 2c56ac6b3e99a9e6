/*
 * Applies address-list updates on the handler's thread. Message 0 creates a new AddressAdapter
 * over the activity's current addressList and attaches it to the list view. Message 1 only
 * refreshes the existing adapter, so it needs a message 0 to have run first.
 */
package com.welridex.alliance.activity;

import android.os.Handler;
import android.os.Message;

import com.welridex.alliance.adapter.AddressAdapter;

class AddressListHandler extends Handler {

    final ShippingAddressActivity activity;

    AddressListHandler(ShippingAddressActivity shippingAddressActivity) {
        this.activity = shippingAddressActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                this.activity.addressAdapter = new AddressAdapter(this.activity, this.activity.addressList);
                this.activity.addressListView.setAdapter(this.activity.addressAdapter);
                return;
            case 1:
                // addressAdapter is only assigned in case 0, so a message 1 that arrives before
                // any message 0 finds no adapter.
                this.activity.addressAdapter.notifyDataSetChanged();
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }
}
