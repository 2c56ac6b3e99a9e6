/*
 * Reacts to a withdrawal application from TixianActivity. On success it shows a toast, flags
 * StartBusinessFragment for reload and subtracts the amount from the shown balance. It also hides
 * the code, amount and apply controls and shows the status view. On error it shows the server
 * message, and onEnd hides the loading indicator.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.fragment.StartBusinessFragment;
import com.welridex.alliance.util.ToastHelper;

class TixianApplyCallback extends HttpClieny.CallBack {
    final TixianActivity activity;
    final String amount;

    TixianApplyCallback(TixianActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void OnResult(Object result) {
        ToastHelper.showAnyThread(activity, "申请成功，系统正在处理中。。。");
        StartBusinessFragment.needReload = true;
        // Integer.valueOf needs a whole-number string: "100" turns a balance of 350 into 250,
        // while "12.5" throws NumberFormatException.
        activity.balance -= Integer.valueOf(amount);
        activity.moneyText.setText("" + activity.balance);
        activity.moneyDescText.setText("共" + activity.getIntent().getDoubleExtra("money", 0) + "元，可提现（元）");
        activity.applyStatusView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ll_tixian_code).setVisibility(View.GONE);
        activity.findViewById(R.id.ll_tixian_money).setVisibility(View.GONE);
        activity.findViewById(R.id.btn_tixian_apply).setVisibility(View.GONE);
    }

    @Override
    public void OnError(String message) {
        ToastHelper.showAnyThread(activity, "申请失败\n" + message);
    }

    @Override
    public void onEnd() {
        activity.dismissLoading();
    }
}
