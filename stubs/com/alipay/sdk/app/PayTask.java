// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing service. No payment can be made here: every
// payment answers as cancelled by the user (resultStatus 6001), i.e. unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
