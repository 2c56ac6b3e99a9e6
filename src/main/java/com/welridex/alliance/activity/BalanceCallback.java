/*
 * Shows or hides the pre-deposit balance row on the order screen, using a balance string returned
 * by a request. A zero balance hides the row, and any other value is shown and stored in the
 * activity's balance_money. On error the balance area is hidden and the text is reset to zero.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;

class BalanceCallback extends HttpClieny.CallBack {
    BalanceCallback(FillOrderActivity activity)
    {
        this.activity=activity;
    }
    final FillOrderActivity activity;
    @Override
    public void OnResult(Object obj)
    {
        String money = (String) obj;
        showBalance(money);
    }
    public void showBalance(String money)
    {
        // Only the exact text "0.0" counts as zero; "0" or "0.00" would be shown as a balance.
        if (money.equals("0.0")) {
            activity.findViewById(R.id.ll_pre_deposit).setVisibility(View.GONE);
            activity.tv_balance.setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.ll_pre_deposit).setVisibility(View.VISIBLE);
            activity.tv_balance.setVisibility(View.VISIBLE);
            activity.balance_money = money;
            activity.tv_balance.setText("当前余额" + money + "元");
        }
    }
    @Override
    public void OnError()
    {
        activity.ly_balance.setVisibility(View.GONE);
        activity.tv_balance.setText("当前余额0.00元");

    };
}
