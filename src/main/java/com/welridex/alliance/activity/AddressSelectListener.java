/*
 * Returns the tapped address to the calling activity and closes the screen. The tapped row's
 * position indexes addressList directly, which lines up because the adapter is built over that
 * same list.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AddressSelectListener implements AdapterView.OnItemClickListener {

    final ShippingAddressActivity activity;

    AddressSelectListener(ShippingAddressActivity shippingAddressActivity) {
        this.activity = shippingAddressActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SelectAddress", (Serializable) this.activity.addressList.get(position));
        intent.putExtras(bundle);
        // The caller sees result code 120, with the address stored under the "SelectAddress"
        // bundle key.
        this.activity.setResult(120, intent);
        this.activity.finish();
    }
}
