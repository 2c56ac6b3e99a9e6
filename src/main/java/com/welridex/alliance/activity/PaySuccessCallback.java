/*
 * Payment result callback for OkOrderActivity. On success it puts the order, its amount, the
 * product id and the type on the activity's intent, opens PaySucceseActivity and finishes. On
 * error it shows a dialog with the message and the user's remaining guobi; a link in that dialog
 * opens TaskActivity through GoldErrorListener. onEnd hides the loading indicator.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;

class PaySuccessCallback extends HttpClieny.CallBack{

    final OkOrderActivity activity;
    PaySuccessCallback(OkOrderActivity activity) {
        this.activity=activity;
    }

    /**
     * 支付成功
     */
    @Override
    public void OnResult(Object obj) {

        activity.intent.putExtra("item", activity.order);
        activity.intent.putExtra("price", activity.order.getAmount());
        activity.intent.putExtra("product_id", activity.productId);
        activity.intent.putExtra("type", activity.type);
        // The same intent object is reused, so extras already on it travel along too.
        activity.intent.setClass(activity.getApplicationContext(), PaySucceseActivity.class);
        activity.startActivity(activity.intent);
        activity.finish();
    }

    @Override
    public void OnError(String errorMsg) {
        // 弹出错误信息
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = View.inflate(activity.getApplicationContext(), R.layout.slayout_dialog_gold_error,
                null);
        ((TextView)view.findViewById(R.id.tv_error)).setText(errorMsg);
        ((TextView)view.findViewById(R.id.tv_curr_gold)).setText("剩余金币：" + MyApplication.currentUser.getGuobi() + "枚");
        // The listener gets this callback to reach the activity and its intent, and gets the
        // dialog so it can dismiss it.
        view.findViewById(R.id.tv_to_gold).setOnClickListener(new GoldErrorListener(this,dialog));
        dialog.setView(view);
        dialog.show();
    }

    @Override
    public void onEnd() {
        activity.hideLoading();
    }
}
