/*
 * Fills the order detail screen from the order info reply. It binds the pay list adapter, shows
 * the contact, address, time and amounts, and then works out the amount to pay through
 * setPayAmount. It shares the activity's order, currency prefix and suffix, paidText and flags
 * with OrderPaylistAdapter and DeliveryChargeCallback. Any exception stops the remaining steps and
 * shows a fixed toast.
 */
package com.welridex.alliance.activity;

import android.text.TextUtils;
import android.view.View;

import com.carljay.cjlibrary.helper.HttpHelper;
import com.welridex.alliance.R;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.OrderInfo;
import com.welridex.alliance.entity.OrderInfo_item;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

import java.math.BigDecimal;

class OrderInfoCallback extends TaskHandler {
	final MyOrderInfoActivity activity;

	OrderInfoCallback(MyOrderInfoActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onSucess(String s) {
        try
        {
            Result result = (Result)ResponseParser.fromJson(s, (new OrderInfoTypeToken(this)).getType());
            if(result.isSuccess())
            {
                // The adapter is attached before its data is set. Its rows copy paidText for
                // status "1" orders, so they show whatever that text holds when each row is built.
                activity.payInfoList.setAdapter(activity.payInfoAdapter = new OrderPaylistAdapter(this));
                activity.payInfoAdapter.setData(((OrderInfo)result.getData()).getOrderPaylist());
                OrderInfo orderinfo = (OrderInfo)result.getData();
                activity.nameText.setText(orderinfo.getName());
                activity.addressText.setText(orderinfo.getAddressname());
                activity.telText.setText(orderinfo.getTel());
                activity.timeText.setText(orderinfo.getCreate_time());
                // When is_goldpay is "1", the amount is shown with two decimals and a fixed
                // suffix. Otherwise it gets the ¥ sign. A null or empty amount shows zero in the
                // screen's currency format.
                if(orderinfo.getAmount() != null && !TextUtils.isEmpty(orderinfo.getAmount()))
                    activity.paidText.setText("1".equals(activity.order.getIs_goldpay()) ? NumberFormatUtils.formatTwoDecimals(orderinfo.getAmount()) + "\u91d1\u5e01" : "\u00a5" + NumberFormatUtils.formatTwoDecimals(orderinfo.getAmount()));
                else
                    activity.paidText.setText(activity.currencyPrefix + " 0.0" + activity.currencySuffix);
                // For status "1", setPayAmount copies the text just displayed. For other statuses
                // it is set from d further down.
                if("1".equals(activity.order.getStatus()))
                    activity.setPayAmount(activity.paidText.getText());
                if(orderinfo.getDelivery_cost() != null && !TextUtils.isEmpty(orderinfo.getDelivery_cost()))
                    activity.shippingText.setText("\u00a5" + NumberFormatUtils.formatTwoDecimals(orderinfo.getDelivery_cost()));
                else
                    activity.shippingText.setText("\u00a5 0.0");
                // For is_hkpay "1", the total is original_amount minus the order's delivery_cost
                // in BigDecimal, so 25.00 minus 5 gives 20.00. paidText is then replaced with
                // original_amount.
                if("1".equals(orderinfo.getIs_hkpay()))
                {
                    activity.totalText.setText(activity.currencyPrefix + (new BigDecimal(orderinfo.getOriginal_amount())).subtract(new BigDecimal(activity.order.getDelivery_cost())).toString() + activity.currencySuffix);
                    activity.paidText.setText(activity.currencyPrefix + orderinfo.getOriginal_amount() + activity.currencySuffix);
                    activity.prepaidFlag = true;
                }
                // d is the base amount to pay: the delivery cost for gold-pay orders,
                // original_amount for is_hkpay orders, and the amount otherwise. Only parseOrZero
                // turns empty text into 0.
                double d;
                if(activity.isGoldPay)
                    d = parseOrZero(orderinfo.getDelivery_cost());
                else
                if("1".equals(orderinfo.getIs_hkpay()))
                    d = Double.valueOf(orderinfo.getOriginal_amount()).doubleValue();
                else
                    d = parseOrZero(orderinfo.getAmount());
                // For pay_category "1", shipping shows twice the delivery cost and d becomes 3
                // plus that doubled cost. A cost of 5 shows 10.0 and gives d = 13.0.
                if("1".equals(orderinfo.getPay_category()))
                {
                    activity.deliveryPayFlag = true;
                    activity.shippingText.setText(activity.currencyPrefix + parseOrZero(orderinfo.getDelivery_cost()) * 2D);
                    d = 3D + parseOrZero(orderinfo.getDelivery_cost()) * 2D;
                    activity.setPayAmount(activity.currencyPrefix + d);
                    activity.paidText.setText(activity.currencyPrefix + d);
                    HttpHelper.httpGetBean("http://api.shop.example/ttt/CustomerEvent/getCodeList", new DeliveryChargeCallback(this));
                }
                // For any status other than "1", the pay amount is d minus yck and hk. For
                // example, d 13.0, yck 3.0 and hk 0.0 give ¥10.0.
                if(!"1".equals(activity.order.getStatus()))
                    activity.setPayAmount("\u00a5" + (d - orderinfo.getYck() - orderinfo.getHk()));
                // Each pay line is checked in turn. An amount below 1 hides the gold row, category
                // "0" fills the gold text and category "1" fills the coin text, and later lines
                // overwrite earlier ones.
                for(OrderInfo_item orderinfo_item : orderinfo.getOrderPaylist())
                    if(Double.valueOf(orderinfo_item.getAmount()).doubleValue() < 1D)
                        activity.findViewById(R.id.ll_gold).setVisibility(View.GONE);
                    else
                    if(orderinfo_item.getCategory().equals("0"))
                        activity.goldAmountText.setText(orderinfo_item.getAmount() + "\u91d1\u5e01");
                    else
                    if(orderinfo_item.getCategory().equals("1"))
                        activity.coinText.setText(activity.currencyPrefix + orderinfo_item.getAmount() + activity.currencySuffix);
            } else
            {
                ToastUtils.showMessage(activity, result.getMessage());
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            ToastUtils.showToast(activity.getApplicationContext(), "\u6570\u636E\u683C\u5F0F\u5F02\u5E38");
        }
    }

    /**
     * Null or empty text counts as 0. Any other non-numeric text throws NumberFormatException,
     * which ends onSucess in its catch.
     */
    private static double parseOrZero(String value) {
        return TextUtils.isEmpty(value) ? 0D : Double.valueOf(value).doubleValue();
    }
}
