/*
 * On click, opens a date picker dialog under the "datePicker" tag. The dialog is wired to a
 * DateSetListener that receives this listener, and through it the stored activity and text view.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.view.DatePickerFragment;

class DatePickClickListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView view;

    DatePickClickListener(MainActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DatePickerFragment newFragment = new DatePickerFragment(new DateSetListener(this));
        newFragment.show(activity.getSupportFragmentManager(), "datePicker");

    }

}
