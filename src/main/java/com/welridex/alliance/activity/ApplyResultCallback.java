/*
 * Handles the reply to an apply request without reading the result's contents. If the activity's
 * cached review data is present, it sets the status code to "1", then refreshes the review state
 * display and opens the success dialog.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LoveBirdResult;

class ApplyResultCallback implements HttpClient1.CallBack {

    final ApplyActivity activity;

    ApplyResultCallback(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        handleApplyResult((LoveBirdResult) result);
    }

    public void handleApplyResult(LoveBirdResult result) {
        // 更新审核状态
        if (activity.reviewResult.getData() != null) {
            activity.reviewResult.getData().setStatusCode("1");
        }
        activity.showReviewState();
        activity.showSuccessDialog(true);
    }
}
