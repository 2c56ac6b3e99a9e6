/*
 * Text watcher that re-filters the ContactsActivity list on every edit, passing the whole current
 * text rather than only the changed span.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ContactSearchWatcher implements TextWatcher
{

    final ContactsActivity activity;

    ContactSearchWatcher(ContactsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Runs once per change while the edit is applied; the other two callbacks stay empty, so
        // filtering is not triggered twice.
        activity.filterContacts(s.toString());
    }
}
