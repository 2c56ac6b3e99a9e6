/*
 * Runs on the UI thread after an Alipay payment and reacts to its status code. Status 9000 shows a
 * success toast and opens the order detail screen, 8000 shows a waiting toast, and any other code
 * shows the parsed message.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.welridex.alliance.pay.AlipayResult;

/**
 * 支付宝支付结果通知任务。
 *
 */
class AlipayResultTask implements Runnable {
    final AlipayPayTask parent;
    final String result;

    AlipayResultTask(AlipayPayTask parent, String result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        final AlipayResult resultObj = new AlipayResult(result);
        resultObj.parse();
        final String code = resultObj.getResultStatus();// 支付结果状态码

        if (TextUtils.equals(code, "9000"))// 支付成功
        {
            Toast.makeText(parent.activity.getApplicationContext(), "支付成功",
                    Toast.LENGTH_SHORT).show();
            // The detail screen is started with no extras, so nothing about this order is passed
            // to it.
            Intent intent = new Intent(parent.activity.getApplicationContext(), MachineOrderDetailActivity.class);
            parent.activity.startActivity(intent);
        } else if (TextUtils.equals(code, "8000"))// 正在处理中
        {
            Toast.makeText(parent.activity.getApplicationContext(), "支付结果确认中",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.activity.getApplicationContext(), resultObj.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
