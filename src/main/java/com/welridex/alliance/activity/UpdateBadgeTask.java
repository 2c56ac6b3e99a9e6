/*
 * Shows the waiting-pickup count on the activity's sizeView when the reply status is "0000" and
 * the count is above zero. Otherwise it hides the view.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.google.gson.JsonObject;

/**
 * 更新待取货数量的Badge(就是显示在图标右上角的小按钮)。
 *
 */
class UpdateBadgeTask implements Runnable {
    final FetchOrderCountTask parent;
    final JsonObject object;

    UpdateBadgeTask(FetchOrderCountTask parent, JsonObject object) {
        this.parent = parent;
        this.object = object;
    }

    @Override
    public void run() {
        if ("0000".equals(object.get("status").getAsString())) {
            // The "status", "data" and "waitPickCount" fields must all be present, because a
            // missing one throws out of run. For example, a count of 3 shows "3", and a count of 0
            // hides the badge.
            int waitPick = object.get("data").getAsJsonObject().get("waitPickCount").getAsInt();
            if (waitPick > 0) {
                parent.activity.sizeView.setVisibility(View.VISIBLE);
                parent.activity.sizeView.setText(waitPick + "");
            } else {
                parent.activity.sizeView.setVisibility(View.GONE);
            }
        } else {
            parent.activity.sizeView.setVisibility(View.GONE);
        }
    }
}
