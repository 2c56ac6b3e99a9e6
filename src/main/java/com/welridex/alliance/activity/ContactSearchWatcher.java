package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ContactSearchWatcher implements TextWatcher
{

    final ContactsActivity activity;

    ContactSearchWatcher(ContactsActivity contactsactivity)
    {
        activity = contactsactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        activity.filterContacts(charsequence.toString());
    }
}
