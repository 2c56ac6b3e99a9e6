/*
 * Receives one BackBean per evaluated item and passes its rating, appended images, content and
 * product id to activity.submitComment; a text callback only closes the progress dialog.
 */
package com.welridex.alliance.activity;

import android.util.Log;

import com.welridex.alliance.callback.ResultCallback;
import com.welridex.alliance.entity.BackBean;

class EvaluateResultCallback implements ResultCallback<BackBean> {
    final EvaluateActivity activity;


    EvaluateResultCallback(EvaluateActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onText(String text) {
        activity.dismissProgress();
    }

    @Override
    public void onValue(BackBean m) {
        Log.d(activity.tag, "onCallBack: " + m.toString());
        // A rating of 0 is sent as 5, and the int cast truncates fractions, so 3.5 is sent as 3.
        int rate = m.getOrder_item().getRatingBarNum() == 0 ? 0 : (int) m.getOrder_item()
                .getRatingBarNum();
        activity.submitComment(rate == 0 ? 5 : rate, m.getIamgeAppend(), m.getOrder_item()
                .getContent(), m.getOrder_item().getProduct_id());

    }
}
