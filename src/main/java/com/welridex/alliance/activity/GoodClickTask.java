/*
 * Background Runnable for a like. It builds the request URL from params through HttpHelper2,
 * parses that string as JSON and reads message and success as strings. It then hands them to
 * GoodClickResultUpdater via runOnUiThread, so the view is only touched on the UI thread.
 */
package com.welridex.alliance.activity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.net.HttpHelper2;

class GoodClickTask implements Runnable {
    final ProductDetailsActivity activity;
    final Map params;
    GoodClickTask(ProductDetailsActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }
    @Override
    public void run() {
        String url = HttpHelper2.getInstance().buildGetUrl("http://api.shop.example/ttt/CommunityEvent/clickGood",params);
        String result = url;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            final String message = jsonObject.get(
                    "message").toString();
            final String success = jsonObject.get(
                    "success").toString();
            activity.runOnUiThread(new GoodClickResultUpdater(this, message, success));
        } catch (JSONException e) {
            // A missing message or success key, or text that is not JSON, ends here with a retry
            // toast and no change to the like count.
            ToastUtils.showToast(activity.activity, "网络异常，请重试");
            e.printStackTrace();
        }
    }
}
