/*
 * Shows a DatePickerDialog set to today's date and reports the chosen date to a listener, taken
 * from the constructor or, if none was given, from the hosting activity when it implements the
 * listener interface.
 */
package com.welridex.alliance.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * 日期选择对话框, starting on today's date; the chosen date goes to the given listener.
 */
public class DatePickerFragment extends DialogFragment {

    /**
     * Stays null when the no-argument constructor is used, until onCreateDialog looks at the
     * activity.
     */
    private DatePickerDialog.OnDateSetListener listener;

    /**
     * The framework uses this constructor when it recreates the fragment.
     */
    public DatePickerFragment() {
    }

    public DatePickerFragment(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // Only used when no listener was given and the activity implements OnDateSetListener;
        // otherwise the dialog has no listener.
        if (listener == null && getActivity() instanceof DatePickerDialog.OnDateSetListener) {
            listener = (DatePickerDialog.OnDateSetListener) getActivity();
        }
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
        return new DatePickerDialog(getActivity(), listener, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }
}
