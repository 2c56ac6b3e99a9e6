/*
 * Decides, after the account list loads, whether TixianActivity shows the withdrawal form or the
 * status of an application. A successful state response sets applyPending to false, hides the
 * code, amount and apply controls and shows the status view. Status "1" also marks steps 3 and 4
 * complete and shows the reapply control. An error sets applyPending to true, and onEnd hides the
 * loading indicator.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TixianStatuBean;

class TixianStateCallback extends HttpClieny.CallBack {
    final AccountListCallback callback;

    TixianStateCallback(AccountListCallback callback) {

        this.callback = callback;
    }

    @Override
    public void OnResult(Object result) {
        showTixianStatus((TixianStatuBean) result);
    }

    public void showTixianStatus(TixianStatuBean result) {
        callback.activity.applyPending = false;

        callback.activity.findViewById(R.id.ll_tixian_code).setVisibility(View.GONE);
        callback.activity.findViewById(R.id.ll_tixian_money).setVisibility(View.GONE);
        callback.activity.findViewById(R.id.btn_tixian_apply).setVisibility(View.GONE);

        callback.activity.applyStatusView.setVisibility(View.VISIBLE);

        if (result.getStatus().equals("0")) {

        } else if (result.getStatus().equals("1")) {
            callback.activity.status3Text.setTextColor(callback.activity.getResources().getColor(R.color.green10));
            callback.activity.status3Text.setText("3、支付平台处理(完成)");
            callback.activity.status4Text.setTextColor(callback.activity.getResources().getColor(R.color.green10));
            callback.activity.status4Text.setText("4、到账通知(完成)");
            callback.activity.findViewById(R.id.tv_tixian_again_apply).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnError() {
        callback.activity.applyPending = true;

        // Relies on AccountListCallback having already set the static accountList; with a null or
        // empty list the form controls stay hidden.
        if (TixianActivity.accountList != null && TixianActivity.accountList.size() > 0) {
            callback.activity.findViewById(R.id.ll_tixian_code).setVisibility(View.VISIBLE);
            callback.activity.findViewById(R.id.ll_tixian_money).setVisibility(View.VISIBLE);
            callback.activity.findViewById(R.id.btn_tixian_apply).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEnd() {
        callback.activity.dismissLoading();
    }
}
