/*
 * Opens the address editor for one address. The address object travels as the "adress" extra, and
 * the editor is started for a result with request code 1002, so its reply comes back to the
 * hosting activity under that code.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.activity.NewAddShippingAddressActivity;
import com.welridex.alliance.entity.SelectAddress;

class EditAddressClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final SelectAddress address;

    EditAddressClickListener(AddressAdapter adapter, SelectAddress address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, NewAddShippingAddressActivity.class);
        intent.putExtra("adress", address);
        adapter.activity.startActivityForResult(intent, 1002);
    }
}
