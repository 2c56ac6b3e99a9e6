/*
 * Handles the reply to a payment request from FillOrderActivity. With pre_deposits set, it first
 * reads a Result<Boolean>, and on true opens MyOrderActivity with the item, price and product id
 * and finishes. Otherwise isWX decides how the reply is read. The value 1 means an AliOrderBean
 * passed to activity.pay, after which MyOrderActivity opens. Any other value means a WxOrderBean
 * passed to wxPay.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.WxOrderBean;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

class PayResponseHandler extends TaskHandler {


    final FillOrderActivity activity;


    PayResponseHandler(FillOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSucess(String msg) {
        activity.dismissWaitDialog();

        try {
            if (activity.pre_deposits) {
                // Parse errors of the Boolean result are swallowed here, so a reply of another
                // shape falls through to the payment parsing below. A false result toasts a
                // payment failure and also falls through.
                try {
                    Result<Boolean> result = (Result<Boolean>) ResponseParser.fromJson(msg, new BooleanResultType(this).getType());
                    if (result.getData()) {
                        activity.intent.putExtra("item", activity.item);
                        activity.intent.putExtra("price", activity.item.getAmount());
                        activity.intent.putExtra("product_id", activity.product_id);
                        activity.intent.setClass(activity.getApplicationContext(), MyOrderActivity.class);
                        activity.intent.putExtra("type", 0);
                        activity.startActivity(activity.intent);
                        activity.finish();
                        return;
                    } else {
                        ToastUtils.showToast(activity.getApplicationContext(), "支付失败");
                    }
                } catch (Exception e) {

                }
            }
            if (activity.isWX == 1) {
                Result<AliOrderBean> aliResult =
                        (Result<AliOrderBean>) ResponseParser.fromJson(msg, new AliOrderResultType(this).getType());
                if (aliResult.isSuccess()) {
                    AliOrderBean aliOrderBean = aliResult.getData();
                    activity.pay(activity.str_price, aliOrderBean);
                } else {
                    ToastHelper.show(activity, aliResult.getMessage());
                }

                // MyOrderActivity opens and this screen finishes whether or not the Ali result
                // succeeded, right after pay is called.
                activity.intent.setClass(activity.getApplicationContext(), MyOrderActivity.class);
                activity.intent.putExtra("type", 0);
                activity.startActivity(activity.intent);

                activity.finish();

            } else {
                Result<WxOrderBean> wxResult =
                        (Result<WxOrderBean>) ResponseParser.fromJson(msg, new WxOrderResultType(this).getType());
                if (wxResult.isSuccess()) {
                    WxOrderBean wxOrderBean = wxResult.getData();
                    activity.wxPay(wxOrderBean);
                } else {
                    ToastHelper.show(activity.getApplicationContext(), wxResult.getMessage());
                }
            }
        } catch (Exception e) {
            // On any exception, the reply is parsed again as Result<String> so the server's
            // message can still be toasted; a null parse shows nothing.
            Result<String> stringResult = (Result<String>) ResponseParser.fromJson(msg, new StringResultType(this).getType());
            if (stringResult != null) {
                ToastUtils.showToast(activity.getApplicationContext(), stringResult.getMessage());
            }
            e.printStackTrace();
            activity.dismissWaitDialog();
        }
    }

}
