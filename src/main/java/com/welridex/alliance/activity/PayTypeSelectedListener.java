/*
 * Recomputes the order screen whenever the payment spinner changes, and stores the chosen position
 * in isOnlinePay. Position 1 shows the double-freight rows and sets the total to the order code's
 * delivery charge plus twice the item's delivery cost. Any other position hides those rows,
 * toggles ll_zengsongkuandai from the account's accountH, and sets the total to the item amount
 * less any discount. Both branches reset the delivery selection to -1 and write the total to
 * allPrice and the all_price label, with a gold-coin suffix when type is 1.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.util.NumberFormatUtils;

class PayTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    PayTypeSelectedListener(FillOrderActivity fillOrderActivity)
    {
        activity=fillOrderActivity;
    }
    final FillOrderActivity activity;
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
    {
        activity.isOnlinePay = pos;
        if (pos == 1) {
            activity.ll_zengsongkuandai.setVisibility(View.GONE);
            activity.ly_fk.setVisibility(View.VISIBLE);
            activity.tow_yunfei.setVisibility(View.VISIBLE);
            activity.info.setVisibility(View.VISIBLE);
            activity.miandanfei.setVisibility(View.VISIBLE);
            // For example, a delivery cost of "6.5" shows 13.0 after the currency sign.
            activity.tow_yunfei.setText("双倍运费："
                    + "¥"
                    + (Float.valueOf(activity.item
                    .getDelivery_cost()) * 2));
            activity.select = -1;
            activity.setDelivery(activity.select);
            // DELIVERY_CHARGE must parse as an integer; with a charge of "10" and a cost of "6.5",
            // the int plus float sum gives the string "23.0".
            activity.allPrice = Integer.valueOf(activity.orderCode
                    .getDELIVERY_CHARGE()) + (Float.valueOf(activity.item.getDelivery_cost()) * 2) + "";
            activity.all_price.setText((Integer.valueOf(activity.orderCode
                    .getDELIVERY_CHARGE())
                    + (Float.valueOf(activity.item
                    .getDelivery_cost()) * 2))
                    + (activity.type==1? "金币":""));
        } else {
            activity.select = -1;
            activity.setDelivery(activity.select);
            activity.ly_fk.setVisibility(View.GONE);
            activity.tow_yunfei.setVisibility(View.INVISIBLE);
            activity.info.setVisibility(View.GONE);
            activity.miandanfei.setVisibility(View.INVISIBLE);

            // This requires customerAccount to be set already, which CustomerAccountCallback does
            // on a successful account response.
            if (Double.valueOf(activity.customerAccount.accountH) == 0) {
                activity.ll_zengsongkuandai.setVisibility(View.GONE);
            } else {
                activity.ll_zengsongkuandai.setVisibility(View.VISIBLE);
            }
            try {
                // A missing or non-numeric discount throws, and the catch then shows the plain
                // amount instead.
                if (Float.valueOf(activity.item.getDiscount_amount()) > 0) {
                    activity.ll_coupon.setVisibility(View.VISIBLE);
                    activity.tv_open_coupon.setOnClickListener(null);
                    activity.tv_open_coupon.setText(activity.item.getDiscount_amount() + "元优惠券");

                    float fa = Float.valueOf(activity.item.getAmount());

                    // For example, an amount of "20" and a discount of "5" give 15.0, which
                    // formatOneDecimal turns into the stored and displayed text.
                    activity.allPrice = NumberFormatUtils.formatOneDecimal(fa - Float.valueOf(activity.item.getDiscount_amount()));
                    activity.all_price.setText(NumberFormatUtils.formatOneDecimal(fa - Float.valueOf(activity.item.getDiscount_amount())) + (activity.type==1? "金币":""));
                } else {
                    activity.allPrice = NumberFormatUtils.formatTwoDecimals(activity.item.getAmount());
                    activity.all_price.setText(NumberFormatUtils.formatTwoDecimals(activity.item.getAmount()) + (activity.type==1? "金币":""));
                }
            } catch (Exception e) {
                activity.allPrice = NumberFormatUtils.formatTwoDecimals(activity.item.getAmount());
                activity.all_price.setText(NumberFormatUtils.formatTwoDecimals(activity.item.getAmount()) + (activity.type==1? "金币":""));
            }
        }

    }

    @Override
    public void
    onNothingSelected(AdapterView<?> parent)
    {

    }

}
