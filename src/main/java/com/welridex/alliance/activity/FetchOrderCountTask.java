/*
 * Asks the server how many vending orders the current user has, using the user's mobile number.
 * The parsed JSON is posted to UpdateBadgeTask on the UI thread, which updates the waiting-pickup
 * badge.
 */
package com.welridex.alliance.activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;

/**
 * 获取自动售货机的订单数量。
 *
 */
class FetchOrderCountTask implements Runnable {
    final VendingMachineActivity activity;

    FetchOrderCountTask(VendingMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final okhttp3.FormBody.Builder params = new okhttp3.FormBody.Builder();
        params.add("mobile", MyApplication.currentUser.getTel());
        // postWithBody returns the response body directly, so run waits for the network and needs
        // to be called off the UI thread.
        final String response = HttpHelper2.getInstance().postWithBody(
                "http://vending.example:8888/shise_app/order/countOrder",
                params.build());
        // An empty response leaves the badge as it is.
        if (!TextUtile.isEmpty(response)) {
            try {
                // Malformed JSON, or a top level that is not an object, throws here and is
                // swallowed, so the badge is not updated.
                final JsonObject object = new JsonParser().parse(response).getAsJsonObject();
                UiHelper2.getInstance().post(new UpdateBadgeTask(this, object));
            } catch (Exception e) {
            }
        }
    }
}
