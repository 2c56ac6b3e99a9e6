/*
 * Opens UserDetailActivity for the tapped entry of the offline member list, using the activity's
 * shared intent.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.SortModel;

class OfflineItemClickListener implements AdapterView.OnItemClickListener {
	final MyOfflineActivity activity;
    OfflineItemClickListener(MyOfflineActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same intent object serves every click, so each tap overwrites the class, flags and
        // userId extra left by the previous one.
        activity.intent.setClass(activity, com.welridex.alliance.activity.UserDetailActivity.class);
        activity.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The position indexes the adapter directly, and the item is cast to SortModel to read its
        // user id.
        activity.intent.putExtra("userId", ((SortModel)activity.adapter.getItem(position)).getUser_id());
        activity.startActivity(activity.intent);
    }
}
