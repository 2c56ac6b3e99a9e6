/*
 * Marks male as the selected gender. It shows the male-on and female-off icons and sets
 * MainActivity's gender to "1", the value the profile save sends.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.ImageView;

import com.welridex.alliance.R;

class SelectMaleListener implements View.OnClickListener
{

		@Override
		public void onClick(View v)
		{
            male.setImageResource(R.drawable.icon_sexy_dagou_on);
            female.setImageResource(R.drawable.icon_sexy_nv_off);
            // Order against the icon updates does not matter, since only the final value is read.
            mainActivity.gender = "1";
		}
		
		
		final MainActivity mainActivity;
		final ImageView male;
		final ImageView female;
		SelectMaleListener(MainActivity mainActivity, ImageView male, ImageView female)
		{
			this.mainActivity = mainActivity;
			this.male = male;
			this.female = female;
		}
		
	}
