/*
 * Handles a tap on a contact row by taking the SortModel at the tapped position from the
 * activity's adapter, returning two of its fields as extras with result code 30, and closing
 * ContactsActivity.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.SortModel;

class ContactSelectListener implements android.widget.AdapterView.OnItemClickListener
{

    final ContactsActivity activity;

    ContactSelectListener(ContactsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, NewAddShippingAddressActivity.class);
        SortModel sortmodel = activity.adapter.getSortModel(position);
        intent.putExtra("phoneName", sortmodel.getNick_name());
        intent.putExtra("phoneNumber", sortmodel.getHead_url());
        // This intent is never started; it only carries the extras back through setResult, so its
        // target class has no effect, and the caller must match code 30 to read them.
        activity.setResult(30, intent);
        activity.finish();
    }
}
