/*
 * Handles the result of placing an order paid with gold coins. Success forwards the item, its
 * amount, the product id and the type to PaySucceseActivity and closes the order screen. An error
 * opens a dialog showing the error text and the current user's remaining coins, with a button
 * leading to TaskActivity. onEnd dismisses the activity's wait dialog.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;

class GoldOrderCallback extends HttpClieny.CallBack {
    GoldOrderCallback(FillOrderActivity activity)
    {
        this.activity=activity;
    }
    final FillOrderActivity activity;
    @Override
    public void OnResult(final Object obj)
    {
        activity.intent.putExtra("item", activity.item);
        activity.intent.putExtra("price", activity.item.getAmount());
        activity.intent.putExtra("product_id", activity.product_id);
        activity.intent.putExtra("type", activity.type);
        activity.intent.setClass(activity.getApplicationContext(), PaySucceseActivity.class);
        activity.startActivity(activity.intent);
        activity.finish();
    }

    @Override
    public void OnError(String error)
    {
        // The dialog is created before the button listener is attached, so GoToTaskClickListener
        // can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View dialogView = View.inflate(activity.getApplicationContext(), R.layout.slayout_dialog_gold_error, null);
        TextView tv_error = (TextView) dialogView
                .findViewById(R.id.tv_error);
        TextView tv_curr_gold =            (TextView) dialogView.findViewById(R.id.tv_curr_gold);
        tv_error.setText(error);
        // The balance is read from the static currentUser, so that user must be set by the time an
        // error arrives.
        tv_curr_gold.setText("剩余金币：" + MyApplication.currentUser.getGuobi() + "枚");
        dialogView.findViewById(R.id.tv_to_gold).setOnClickListener(
                new GoToTaskClickListener(this, dialog));
        dialog.setView(dialogView);
        dialog.show();
    }

    @Override
    public void onEnd()
    {
        activity.dismissWaitDialog();
    };

}
