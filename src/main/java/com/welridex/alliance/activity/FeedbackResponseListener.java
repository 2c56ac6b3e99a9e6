/*
 * Volley response callback for a MyFeedbackActivity submission. It decides success with
 * ResponseParser.isSuccessResponse on the raw string rather than parsing a Result. On success it
 * shows a confirmation, stops any running upload task and finishes the activity. On failure or a
 * transport error it shows a toast and leaves the screen open.
 */
package com.welridex.alliance.activity;

import android.os.AsyncTask;

import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

/**
 * Handles the feedback submit reply. Messages go through this activity, which is also the one
 * finished.
 */
class FeedbackResponseListener implements VolleyUtils.ResponseCallback
    {
        @Override
        public void onResopnse(String response)
        {
            if (ResponseParser.isSuccessResponse(response))
            {
                ToastUtils.showToast(myFeedbackActivity, "您的反馈已经接受");
                // Only a RUNNING task is cancelled; pending or finished tasks are left alone.
                if (myFeedbackActivity.uploadTask != null && myFeedbackActivity.uploadTask.getStatus() == AsyncTask.Status.RUNNING)
                {
                    myFeedbackActivity.uploadTask.cancel(true);
                }
                myFeedbackActivity.finish();
            }
            else
            {
                ToastUtils.showToast(myFeedbackActivity, "反馈提交失败，请重试");
            }
        }

        @Override
        public void onErrorResponse(String errorMsg)
        {
            // The transport error text is shown as given, and the screen stays open for a retry.
            ToastUtils.showToast(myFeedbackActivity, errorMsg);
        }

        final MyFeedbackActivity myFeedbackActivity;

        FeedbackResponseListener(MyFeedbackActivity myFeedbackActivity)
        {
            this.myFeedbackActivity = myFeedbackActivity;
        }

    }
