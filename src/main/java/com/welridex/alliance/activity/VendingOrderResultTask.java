/*
 * Acts on the order submission reply on the UI thread. With status "0000" it stores the order id
 * and then starts either Alipay through the activity's submitOrder or the MachineWxPayer flow,
 * chosen by pay type. Any other status toasts the server message, and the loading indicator is
 * hidden in every case.
 */
package com.welridex.alliance.activity;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MachineWxBean;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.wxpay.MachineWxPayer;

/**
 * 自动售货购买产品时，向服务器提交订单的结果。
 *
 */
class VendingOrderResultTask implements Runnable {
    final SubmitVendingOrderTask parent;
    final JsonObject object;

    VendingOrderResultTask(SubmitVendingOrderTask parent, JsonObject object) {
        this.parent = parent;
        this.object = object;
    }

    @Override
    public void run() {
        try {
            if ("0000".equals(object.get("status").getAsString()))//如果请求成功
            {
                final JsonObject data = object.get("data").getAsJsonObject();
                // The order id is written to the shared MyApplication.deviceId field, so other
                // code that reads it sees the latest order.
                MyApplication.deviceId = data.get("orderId").getAsString();//获得订单
                // Only pay type 1 takes the alipayObject string. Every other value goes to the
                // payObj branch.
                if (parent.activity.payType == 1)//支付方式为支付宝
                {
                    String orgInfo = data.get("alipayObject").getAsString();
                    parent.activity.submitOrder(orgInfo);
                } else {
                    try {
                        MachineWxBean wx0 = ResponseParser.fromJson(data.get("payObj").toString(), MachineWxBean.class);
                        MachineWxPayer pay = new MachineWxPayer(parent.activity.getApplication(), wx0);
                        pay.pay();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrowing sends parse or payment failures to the outer catch, which
                        // shows the fixed error toast.
                        throw new RuntimeException(e);
                    }
                }
            } else {
                Toast.makeText(parent.activity.getApplicationContext(), object.get("message").getAsString(),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ToastHelper.showToastView(parent.activity.getApplicationContext(), "\u6570\u636e\u9519\u8bef");
        } finally {
            // Runs whether the reply succeeded, failed or threw, so the loading indicator never
            // stays visible after this task.
            parent.activity.hideLoading();
        }
    }
}
