/*
 * On any broadcast, posts a gift chat message in the live room naming the host's nickname, the
 * gift name and activity.payAmount with "元". The intent is not read.
 */
package com.welridex.alliance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveRoomGiftReceiver extends BroadcastReceiver {

    final LiveRoomActivity activity;

    LiveRoomGiftReceiver(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.sendComment("!***@...送给" + activity.liveBean.getUserInfo().getNickName() + "1个"
                + activity.giftName + "(" + activity.payAmount + "元)。");
    }
}
