/*
 * Parses the delivery-cost reply as Result<OkOrder>. On success it stores the amount and delivery
 * cost on the activity's order and updates the freight, total and pay-amount labels. When a coupon
 * is selected, the pay amount has the order's discount taken off. A failed result shows the server
 * message. Any exception, including missing data, shows a data-format toast instead.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

class DeliveryCostCallback extends TaskHandler {

	final OkOrderActivity activity;

	DeliveryCostCallback(OkOrderActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onSucess(String json) {
		try {
			Result<OkOrder> result = (Result<OkOrder>) ResponseParser.fromJson(json,
					new DeliveryCostTypeToken(this).getType());
			if (result.isSuccess()) {

				String final_amount = result.getData().getAmount();
				String delivery_cost = result.getData().getDelivery_cost();
				// The order keeps the server amount from before the coupon deduction; only the pay
				// label shows the reduced figure.
				activity.order.setAmount(final_amount);

				activity.deliveryFeeText.setText("(运费：￥ "
						+ result.getData().getDelivery_cost() + ")");
				// 设置价格
				activity.priceCountText.setText(NumberFormatUtils
						.formatTwoDecimals(final_amount));

				// 是否使用了优惠券
				if (activity.selectedCouponIndex != -1) {
					// If the discount does not parse, the exception is swallowed and the pay
					// amount stays undiscounted.
					try {
						Float yh_price = Float.valueOf(activity.order
								.getDiscount_amount());
						if (yh_price.floatValue() > 0) {
							// For example, amount "50.00" and discount "10" give "40.0", which
							// formatTwoDecimals then shows.
							final_amount = ""
									+ (Float.valueOf(final_amount)
											.floatValue() - yh_price.floatValue());
						}
					} catch (Exception e) {
					}
				}
				activity.payAmountText.setText(NumberFormatUtils
						.formatTwoDecimals(final_amount));

				activity.order.setDelivery_cost(delivery_cost);
			} else {
				ToastUtils
				.showMessage(activity, result.getMessage());
			}
			// The raw reply is logged on both success and failure.
			LogUtil.log(activity.tag, json);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showMessage(activity, "数据格式异常");
		}
	}
}
