/*
 * Opens UserDetailActivity for the topic's author when info is loaded and the topic is not
 * anonymous, with the author's id travelling as the "userId" extra.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class TopicInfo2UserClickListener implements View.OnClickListener {

    final TopicInfoActivity2 activity;

    TopicInfo2UserClickListener(TopicInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.info != null){
            // Only the exact string "1" hides the author; "0", "" or any other value lets the tap
            // through.
            if (!activity.info.getIs_anonymous().equals("1")) {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), UserDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId2", activity.info.getUser_id());
            intent.putExtra("userId", activity.info.getUser_id());
            activity.startActivity(intent);
        }}
    }
}
