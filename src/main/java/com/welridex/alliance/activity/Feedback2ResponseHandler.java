/*
 * Handles the server reply to a MyFeedbackActivity2 submission. The reply is parsed into a Result
 * through Feedback2TypeToken. A success closes the feedback screen, and a failure shows the
 * server's message. All toasts go through the activity's activity field.
 */
package com.welridex.alliance.activity;

import android.os.AsyncTask;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

class Feedback2ResponseHandler extends TaskHandler
    {
        @Override
        public void onSucess(String resStr)
        {
            try
            {
                // Cleared before parsing, so the global upload flag resets even if parsing throws.
                MyApplication.isUploading = false;
                Result result = ResponseParser.fromJson(resStr, new Feedback2TypeToken(this).getType());
                if (result.isSuccess())
                {
                    ToastUtils.showToast(myFeedbackActivity2. activity, "您的反馈已经接受");
                    // On success, an upload task that is still running is cancelled with interrupt
                    // before the screen finishes.
                    if (myFeedbackActivity2.uploadTask != null && myFeedbackActivity2.uploadTask.getStatus() == AsyncTask.Status.RUNNING)
                    {
                        myFeedbackActivity2.uploadTask.cancel(true);
                    }
                    myFeedbackActivity2.finish();
                }
                else
                {
                    // On a server-side rejection, the Result's own message is shown and the screen
                    // stays open.
                    ToastUtils.showToast(myFeedbackActivity2. activity, result.getMessage());
                }
            }
            catch (Exception e)
            {
                // Parse errors are printed and a failure message is shown to the user.
                e.printStackTrace();
                ToastUtils.showToast(myFeedbackActivity2. activity, "提交失败，请稍后重试");
            }
        }

        final MyFeedbackActivity2 myFeedbackActivity2;

        Feedback2ResponseHandler(MyFeedbackActivity2 myFeedbackActivity2)
        {
            this.myFeedbackActivity2 = myFeedbackActivity2;
        }

    }
