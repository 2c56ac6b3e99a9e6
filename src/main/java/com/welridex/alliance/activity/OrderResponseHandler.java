/*
 * Parses the order-preview reply for FillOrderActivity into Result<OkOrder> through
 * OrderResultType and refreshes the price views. It copies the amount and delivery cost into
 * activity.item and picks the displayed total according to isOnlinePay. It lowers heji by a chosen
 * coupon's discount and shows double the delivery cost. A failed result shows the server message,
 * and any exception shows a data-format toast.
 */
package com.welridex.alliance.activity;

import android.util.Log;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

class OrderResponseHandler extends TaskHandler {
    final FillOrderActivity activity;

    OrderResponseHandler(FillOrderActivity activity) {
        super();
        this.activity= activity;
    }

    @Override
    public void onSucess(String msg) {
        try {
            Result<OkOrder> result = (Result<OkOrder>) ResponseParser.fromJson(msg, new OrderResultType(this).getType());
            if (result.isSuccess()) {
                OkOrder okOrder = result.getData();
                float deliveryCost = Float.valueOf(okOrder.getDelivery_cost());
                // A delivery cost of -1 triggers the undeliverable-address toast and
                // setDelivery(-1), but the method carries on and still fills the price views.
                if (deliveryCost == -1) {
                    ToastHelper.showToastView(activity.getApplicationContext(),
                            "抱歉，您的收货地址快递无法配送，请重新选择");

                    activity.setDelivery(-1);
                }

                String sum = okOrder.getAmount();
                String delivery_cost = okOrder.getDelivery_cost();
                activity.item.setAmount(sum);
                activity.item.setDelivery_cost(delivery_cost);

                activity.tv_yf.setText("(运费：￥ " + okOrder.getDelivery_cost() + ")");
                // For isOnlinePay -1 and 0 the total is the server amount to two decimals, with
                // the 金币 suffix when type is 1.
                if (activity.isOnlinePay == -1) {
                    activity.allPrice = NumberFormatUtils.formatTwoDecimals(sum);
                    activity.all_price.setText(NumberFormatUtils.formatTwoDecimals(sum)
                            + ((activity.type == 1) ? "金币" : ""));
                } else if (activity.isOnlinePay == 0) {
                    activity.allPrice = NumberFormatUtils.formatTwoDecimals(sum);
                    activity.all_price.setText(NumberFormatUtils.formatTwoDecimals(sum)
                            + ((activity.type == 1) ? "金币" : ""));
                } else {
                    // Any other isOnlinePay value totals DELIVERY_CHARGE plus twice the delivery
                    // cost, so 10 and 6.5 give 23.0. DELIVERY_CHARGE must parse as an integer, or
                    // the outer catch reports a format error.
                    activity.allPrice = ""
                            + ((Integer.valueOf(activity.orderCode.getDELIVERY_CHARGE())+ (2 * (Float.valueOf( activity.item .getDelivery_cost())))));
                    activity.all_price.setText((Integer.valueOf(activity.orderCode.getDELIVERY_CHARGE())+  (2 * (Float.valueOf( activity.item
                            .getDelivery_cost()))))
                            + ((activity.type == 1) ? "金币" : ""));
                }

                // With a coupon chosen and a positive discount, sum drops by it, so 50 minus 8
                // gives 42.0. A missing or non-numeric discount is ignored. The reduced sum feeds
                // only heji, not allPrice.
                if(activity.couponPosition!=-1){
                    try {
                        Float discountAmount = Float.valueOf(activity.item.getDiscount_amount());
                        if (discountAmount > 0) {
                            sum = (Float.valueOf(sum) - discountAmount) + "";
                        }
                    }catch (Exception e){

                    }
                }
                activity.item.setOriginal_amount(okOrder.getOriginal_amount());
                activity.heji.setText(NumberFormatUtils.formatTwoDecimals(sum)
                        + ((activity.type == 1) ? "金币" : ""));

                Log.d(FillOrderActivity.TAG, "onSucess: " + sum);
                // item's delivery cost was set from the reply above, so a cost of 6.5 is shown as
                // 13.0.
                activity.tow_yunfei.setText("双倍运费：¥"
                        + (2 * Float.valueOf(activity.item.getDelivery_cost())) + "");
                activity.item.setDelivery_cost(delivery_cost);

                // With zengsongkuandais set and isOnlinePay not 1, allPrice and its label are
                // replaced by the original amount, overriding the total chosen above.
                if (activity.zengsongkuandais) {
                    if (activity.isOnlinePay != 1) {
                        activity.allPrice = activity.item.getOriginal_amount();
                        activity.all_price.setText(activity.item.getOriginal_amount());
                    }
                }
            } else {
                ToastUtils.showMessage(activity.getApplicationContext(), result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessage(activity.getApplicationContext(), "数据格式异常");
        }
    }
}
