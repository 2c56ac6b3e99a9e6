/*
 * Recomputes the amount to pay when the wallet-balance switch changes; if the activity's
 * couponUsed flag is set it does nothing. It mirrors the switch state onto couponCheck and sets
 * moneyDeduction and balanceUsed. The shown figure depends on whether guobiCheck is also on, in
 * which case it is derived from discountValue.
 */
package com.welridex.alliance.activity;

import android.widget.CompoundButton;

import com.welridex.alliance.util.NumberFormatUtils;

class OkOrderBalanceListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final OkOrderActivity activity;
    OkOrderBalanceListener(OkOrderActivity activity) {
        this.activity = activity;
    }
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!activity.couponUsed) {
            if (isChecked) {
                
                activity.couponCheck.setChecked(true);
                float amount = Float.parseFloat(activity.order.getAmount());
                if (activity.couponAmount > amount) {// 钱包金额大于支付金额
                    // This works out to the order amount: a wallet of 50 against an order of 30
                    // gives 50 - 20 = 30 deducted and nothing left to pay.
                    activity.moneyDeduction = activity.couponAmount - (activity.couponAmount - amount);
                    activity.payAmountText.setText("￥0.0元");
                    activity.balanceUsed = true;
                } else {
                    activity.moneyDeduction = activity.couponAmount;
                    // Example: an order of 30 with a wallet of 10 leaves totalValue 20, shown
                    // through formatOneDecimal when guobiCheck is off.
                    activity.totalValue = amount - activity.couponAmount;
                    if (activity.guobiCheck.isChecked()) {
                        activity.payAmountText.setText(""
                                + NumberFormatUtils.formatOneDecimal(activity.discountValue - activity.couponAmount));
                    } else {
                        activity.payAmountText.setText(""
                                + NumberFormatUtils.formatOneDecimal(activity.totalValue));
                    }
                }
            } else { 
                activity.couponCheck.setChecked(false);
                // Turning the balance off resets both wallet values that the checked branch sets.
                activity.moneyDeduction = 0;
                activity.balanceUsed = false;
                if (activity.guobiCheck.isChecked()) {
                    activity.payAmountText.setText(""
                            + NumberFormatUtils.formatOneDecimal(activity.discountValue));
                } else {
                    activity.payAmountText.setText(""
                            + NumberFormatUtils.formatTwoDecimals(activity.order.getAmount()));
                }
            }
        }
    }
}
