/*
 * Opens UserDetailActivity for the tapped entry in the business user list. It passes that user's
 * id as the userId extra on the activity's shared intent.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.SortModel;

class UserBusinessItemClickListener implements AdapterView.OnItemClickListener {
	final MyUserBusinessActivity activity;
    UserBusinessItemClickListener(MyUserBusinessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, which is set just
        // below. The intent is reused, so each tap overwrites the previous values.
        activity.intent.setClass(activity.getApplicationContext(), UserDetailActivity.class);
        activity.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.intent.putExtra("userId", ((SortModel)activity.adapter.getItem(position)).getUser_id());
        activity.getApplicationContext().startActivity(activity.intent);
    }
}
