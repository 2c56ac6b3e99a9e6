/*
 * Applies the customer account response to the order screen. A failed result hides the gift,
 * express, transport type, info and ll_zengsongkuandai sections. A successful one shows transport,
 * express and info, stores the account on the activity, resets the payment choice, sets the gift
 * row and count from accountZ, and prints the accountH balance.
 */
package com.welridex.alliance.activity;

import android.text.TextUtils;
import android.view.View;

import com.carljay.cjlibrary.helper.HttpHelper;
import com.welridex.alliance.entity.Result;

class CustomerAccountCallback extends HttpHelper.HttpBeanCallBack<Result<FillOrderActivity.CustomerAccountBean>> {
    CustomerAccountCallback(FillOrderActivity activity)
    {
        this.activity=activity;
    }
    final FillOrderActivity activity;
    @Override
    public void onSuccess(Object bean)
    {
        showAccountInfo((Result<FillOrderActivity.CustomerAccountBean>)bean);
    }
    public void showAccountInfo(Result<FillOrderActivity.CustomerAccountBean> result)
    {
        if (!result.isSuccess()) {
            activity.ll_gift.setVisibility(View.GONE);
            activity.express.setVisibility(View.GONE);
            activity.transport_type.setVisibility(View.GONE);
            activity.info.setVisibility(View.GONE);
            activity.ll_zengsongkuandai.setVisibility(View.GONE);
        } else {
            activity.transport_type.setVisibility(View.VISIBLE);
            activity.express.setVisibility(View.VISIBLE);
            activity.info.setVisibility(View.VISIBLE);
            activity.customerAccount = result.getData();
            // 0 matches spinner position 0, because PayTypeSelectedListener stores the selected
            // position in the same field.
            activity.isOnlinePay = 0;
            // accountZ is a numeric string; an empty value counts as no gifts and hides the row.
            if (!TextUtils.isEmpty(activity.customerAccount.accountZ) && Float.valueOf(activity.customerAccount.accountZ) > 0) {
                activity.ll_gift.setVisibility(View.VISIBLE);
            } else {
                activity.ll_gift.setVisibility(View.GONE);
            }
            activity.tv_gift_num.setText("还有"
                    + (TextUtils.isEmpty(activity.customerAccount.accountZ) ? 0 : (int) Float.valueOf(activity.customerAccount.accountZ).floatValue())+ "件赠品");
            // This step only ever hides ll_zengsongkuandai, so a nonzero accountH leaves it as it
            // was set elsewhere.
            if (Double.valueOf(activity.customerAccount.accountH) == 0) {
                activity.ll_zengsongkuandai.setVisibility(View.GONE);
            }
            activity.zengsong.setText("当前余额" + activity.customerAccount.accountH + "元");
        }
    }


}
