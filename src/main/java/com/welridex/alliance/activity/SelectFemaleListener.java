/*
 * Marks female as the selected gender. It sets MainActivity's gender to "0", the value
 * SaveProfileClickListener later sends, and swaps both icons to the female-on state.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.ImageView;

import com.welridex.alliance.R;

/*性别*/
  class SelectFemaleListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // Pairs with SelectMaleListener, which stores "1".
            mainActivity.gender = "0";
            male.setImageResource(R.drawable.icon_sexy_nan_off);
            female.setImageResource(R.drawable.icon_sexy_nv_on);
        }


        final MainActivity mainActivity;
        final ImageView male;
        final ImageView female;
        SelectFemaleListener(MainActivity mainActivity, ImageView male, ImageView female)
        {
            this.mainActivity = mainActivity;
            this.male = male;
            this.female = female;
        }

    }
