package com.welridex.alliance.activity;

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
        // The activity's shared intent is reused. Its class, flags and userId extra are set again
        // on every click, and any other extras from earlier clicks remain.
        activity.intent.setClass(activity, com.welridex.alliance.activity.UserDetailActivity.class);
        activity.intent.setFlags(0x10000000);
        activity.intent.putExtra("userId", ((SortModel)activity.adapter.getItem(position)).getUser_id());
        activity.startActivity(activity.intent);
    }
}
