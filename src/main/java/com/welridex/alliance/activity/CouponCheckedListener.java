/*
 * Recomputes the payable amount shown in OkOrderActivity when a checkbox it listens to changes,
 * based on whether the guobi deduction box is checked. Nothing happens once balanceUsed is set.
 * totalPrice is kept in hundredths and divided by 100 before it is compared with the order amount,
 * and guobiDeduction is stored in hundredths.
 */
package com.welridex.alliance.activity;

import android.widget.CompoundButton;

import com.welridex.alliance.util.NumberFormatUtils;

class CouponCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final OkOrderActivity activity;

	CouponCheckedListener(OkOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (!activity.balanceUsed) {
			// 国币抵用
			if (activity.guobiCheck.isChecked()) {

				activity.guobiCheck.setChecked(true);
				if (activity.order.getAmount() != null
						&& !activity.order.getAmount().equals("")) {
					float couponAmount = Float.parseFloat(activity.order
							.getAmount());
					float totalAmount = activity.totalPrice / 100.0F;
					if (totalAmount >= couponAmount) {
						// The expression reduces to couponAmount * 100: with a total of 50.00 and
						// an amount of 30, the deduction is 3000 and the payable shown is 0.00.
						activity.guobiDeduction = (totalAmount - (totalAmount - couponAmount)) * 100;
						activity.payAmountText.setText("0.00");
						activity.couponUsed = true;
					} else {
						// When the amount exceeds the total, the whole totalPrice is deducted and
						// the surplus becomes discountValue, e.g. amount 80 and total 50 give 30.
						activity.guobiDeduction = activity.totalPrice;
						activity.discountValue = couponAmount - totalAmount;
						if (activity.couponCheck.isChecked()) {
							activity.payAmountText.setText(""+ (activity.totalValue - totalAmount));
						} else {
							activity.payAmountText.setText(""+ NumberFormatUtils
													.formatOneDecimal(activity.discountValue));
						}
					}
				}
			}
			// 当国币未选中
			else {
				// With guobi unchecked, the deduction is cleared; the payable shown is totalValue
				// to one decimal or the raw order amount to two decimals.
				activity.guobiCheck.setChecked(false);
				activity.guobiDeduction = 0.0f;
				activity.couponUsed = false;
				if (activity.couponCheck.isChecked()) {
					activity.payAmountText.setText(""
							+ NumberFormatUtils.formatOneDecimal(activity.totalValue));
				} else {
					activity.payAmountText.setText(""
							+ NumberFormatUtils.formatTwoDecimals(activity.order
									.getAmount()));
				}
			}

		}
	}

}
