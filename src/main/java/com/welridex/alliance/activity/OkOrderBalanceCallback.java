/*
 * Shows the balance row of the order screen from the balance request reply and keeps the raw
 * string in pendingText. The row is hidden when the balance is zero or the request fails.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;

class OkOrderBalanceCallback extends HttpClieny.CallBack {
    final OkOrderActivity activity;
    OkOrderBalanceCallback(OkOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void OnResult(Object data) {
        showBalance(((String) data));
    }

    public void showBalance(String result) {
        // Only the exact string "0.0" hides the row; "0" or "0.00" would show it.
        if (result.equals("0.0")) {
            activity.findViewById(R.id.ly_balance).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.ly_balance).setVisibility(View.VISIBLE);
            activity.pendingText = result;
            ((TextView) activity.findViewById(R.id.tv_balance)).setText("当前余额" + result + "元");
        }
    }

    /**
     * On error the row is hidden and its text is reset, so an earlier balance is no longer shown.
     */
    @Override
    public void OnError() {
        activity.findViewById(R.id.ly_balance).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.tv_balance)).setText("当前余额0.00元");
    }
}
