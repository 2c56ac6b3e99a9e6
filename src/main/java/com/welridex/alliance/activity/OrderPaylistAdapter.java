/*
 * Builds the rows of the order screen's pay list, inflating a fresh row on each call. Each row
 * shows the line's label, and the amount is shown as a deduction unless the label marks the paid
 * line. While rendering, a row also sets depositFlag and hides ll_sfk on the activity.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.OrderInfo_item;
import com.welridex.alliance.util.UiHelper2;

class OrderPaylistAdapter extends MyBaseAdapter<OrderInfo_item> {
	final OrderInfoCallback outer;
	OrderPaylistAdapter(OrderInfoCallback outer) {
        this.outer = outer;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(outer.activity, R.layout.i_order_info, null);
        TextView amountView = (TextView)view.findViewById(R.id.tv_sfk);
        ((TextView)view.findViewById(R.id.name)).setText(getData(position).getCategoryname().replace("\u5B9E\u4ED8\u6B3E", "\u5B9E\u4ED8\u6B3E(\u542B\u8FD0\u8D39)"));
        String s = outer.activity.currencyPrefix + getData(position).getAmount() + outer.activity.currencySuffix;
        // A category "4" line sets the activity's depositFlag, and nothing in this adapter clears
        // it.
        if("4".equals(getData(position).getCategory()))
            outer.activity.depositFlag = true;
        // The paid line is the one whose name contains the same fixed label that is rewritten on
        // the name line. It hides the ll_sfk row and uses the highlight colour. For status "1" it
        // copies paidText rather than its own amount.
        if(getData(position).getCategoryname().contains("\u5B9E\u4ED8\u6B3E"))
        {
            outer.activity.findViewById(R.id.ll_sfk).setVisibility(View.GONE);
            amountView.setTextColor(UiHelper2.getInstance().getColor2(R.color.e5433e));
            if("1".equals(outer.activity.order.getStatus()))
                amountView.setText(outer.activity.paidText.getText());
            else
                amountView.setText(s);
        } else
        {
            // Other lines are shown as negative, so an amount of 5 with prefix ¥ and an empty
            // suffix reads -¥5.
            amountView.setText("-" + s);
        }
        return view;
    }
}
