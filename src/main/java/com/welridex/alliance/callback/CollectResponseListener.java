/*
 * Turns the collection reply into a toast. The parsed Result's own message is shown whether it
 * reports success or failure, so the server's text always decides what the user sees.
 */
package com.welridex.alliance.callback;

import android.content.Context;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

class CollectResponseListener implements VolleyUtils.VolleyCallback {
    final CollectClickListener owner;
    final Context context;

    CollectResponseListener(CollectClickListener owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onResopnse(String result) {
        try {
            Result<Object> rslt = (Result<Object>) ResponseParser.fromJson(
                    result, new CollectResultType(this).getType());
            if (rslt.isSuccess()) {
                ToastUtils.showMessage(context, rslt.getMessage());
            } else {
                ToastUtils.showMessage(context, rslt.getMessage());
            }
        } catch (Exception e) {
            // Any parse or access error ends here and shows a fixed collect-failure message
            // instead of the server's.
            e.printStackTrace();
            ToastUtils.showMessage(context, "收藏失败");
        }
    }

    @Override
    public void onErrorResponse(String error) {
        // Transport errors show the error text exactly as VolleyUtils passes it.
        ToastUtils.showMessage(context, error);
    }
}
