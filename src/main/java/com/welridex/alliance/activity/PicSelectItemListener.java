/*
 * Opens the picture picker when the last grid cell is tapped. It reuses the activity's shared
 * intent and requests result code 1.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.wxphoto.PicSelectActivity;

class PicSelectItemListener implements AdapterView.OnItemClickListener {
    final LogisticsActivity activity;

    PicSelectItemListener(LogisticsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last position reacts. With a count of 4, tapping position 3 opens the picker,
        // while positions 0 to 2 do nothing.
        if ((activity.imageAdapter.getCount() - 1 == position)){
            activity.intent.setClass(activity.
                    getApplicationContext(), PicSelectActivity.class);
            activity.startActivityForResult(activity.intent,1);
        }
    }
}
