/*
 * Volley callback for the feedback upload started from MyFeedbackActivity.UploadImagesTask. The
 * reply is parsed into a Result through FeedbackTypeToken. On success the server message is
 * toasted and the static MyFeedbackActivity.instance is finished if set; otherwise a failure toast
 * is shown. Toasts use the task's context field.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

class FeedbackSubmitListener implements VolleyUtils.ResponseCallback
    {

        @Override
        public void onResopnse(String response)
        {
            try
            {
                Result result = ResponseParser.fromJson(response, new FeedbackTypeToken(this).getType());
                if (result.isSuccess())
                {
                    ToastUtils.showToast(holder.context, result.getMessage());
                    // instance may be null, so the finish is guarded; this listener holds no
                    // direct reference to the activity.
                    if (MyFeedbackActivity.instance != null)
                    {
                        MyFeedbackActivity.instance.finish();
                    }
                }
                else
                {
                    ToastUtils.showToast(holder.context, "反馈提交失败，请重试");
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Parse failures reuse the error path, so they show the same kind of toast as
                // transport errors.
                onErrorResponse("数据格式异常");
            }
        }

        @Override
        public void onErrorResponse(String errorMsg)
        {
            ToastUtils.showToast(holder.context, errorMsg);
        }

        final MyFeedbackActivity.UploadImagesTask holder;

        FeedbackSubmitListener(MyFeedbackActivity.UploadImagesTask holder)
        {
            this.holder = holder;
        }

    }
