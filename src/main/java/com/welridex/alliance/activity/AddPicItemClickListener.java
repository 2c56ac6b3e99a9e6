/*
 * Opens the picture picker when the grid's last cell is tapped, launching PicSelectActivity
 * through the activity's shared intent with request code 1.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.wxphoto.PicSelectActivity;

class AddPicItemClickListener implements AdapterView.OnItemClickListener {
    private final ReturnProductActivity activity;

    AddPicItemClickListener(ReturnProductActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the final position reacts: with three photos and a trailing add cell, getCount() is
        // 4, so only position 3 opens the picker.
        if (activity.imageAdapter.getCount() - 1 == position) {
            activity.intent.setClass(activity.getApplicationContext(), PicSelectActivity.class);
            activity.startActivityForResult(activity.intent, 1);
        }
    }
}
