/*
 * Writes the date picked in a DatePickerDialog into the owning DatePickClickListener's view.
 */
package com.welridex.alliance.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener
	{

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth)
		{
			// monthOfYear is zero-based, hence the +1. The parts are not zero-padded, so 5 March
			// 2020 becomes 2020-3-5.
			mainActivity.view.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
		}

		final DatePickClickListener mainActivity;
		DateSetListener(DatePickClickListener mainActivity)
		{
			this.mainActivity = mainActivity;
		}
		
	}
