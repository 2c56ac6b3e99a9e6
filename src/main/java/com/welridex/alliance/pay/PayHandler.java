/*
 * Handles messages on the thread whose Looper it was bound to when AlipayManager built it, turning
 * what = 1 into a callback carrying the Alipay status code and what = 2 into a short toast.
 */
package com.welridex.alliance.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class PayHandler extends Handler{
    final AlipayManager manager;

    PayHandler(AlipayManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Wraps the raw result string that PayRunnable posted; the status code read from
                // it is what the callback receives.
                AlipayResult result = new AlipayResult((String) msg.obj);
                result.getResult();

                String resultStatus = result.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误

                    }
                }
                // The callback gets the status for every outcome, including success, pending and
                // failure, and is skipped when none has been set.
                if (manager.callback != null) {
                    manager.callback.onResult(resultStatus);
                }

                break;
            }
            case 2: {
                // Uses the activity last passed to AlipayManager.getInstance as the toast context.
                Toast.makeText(AlipayManager.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            default:
                break;
        }
    }
}
