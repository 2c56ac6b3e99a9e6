/*
 * Broadcast receiver that calls setCount(4) on the live room's gift prompt view, then shows the
 * intent's "content" extra in it.
 */
package com.welridex.alliance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveRoomDanmuReceiver extends BroadcastReceiver {

    final LiveRoomActivity activity;

    LiveRoomDanmuReceiver(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.giftPromptView.setCount(4);
        // A missing extra makes getStringExtra return null, which is passed straight to setText.
        String alterContent = intent.getStringExtra("content");
        activity.giftPromptView.setText(alterContent);

    }
}
