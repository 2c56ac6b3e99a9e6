/*
 * Writes the duration from an HttpClient1 reply into the activity's times text with the suffix
 * "分钟"; a null result leaves the text unchanged.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LoveBirdResult2;

class LiveIncomeDurationCallback implements HttpClient1.CallBack {

    final LiveIncomeActivity activity;

    LiveIncomeDurationCallback(LiveIncomeActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object data) {
        LoveBirdResult2 result = (LoveBirdResult2) data;
        showDurationText(result);
    }

    public void showDurationText(LoveBirdResult2 result) {
        if (result != null) {
            // getData() is concatenated as is, so a value of 45 displays as "45分钟".
            activity.timesText.setText(result.getData() + "分钟");
        }
    }
}
