/*
 * Shows the order's coupons as single-choice checkbox rows, followed by one extra row for not
 * using a coupon. selectedPosition holds the chosen coupon row, with -1 standing for that extra
 * row. getView derives each checkbox from it, and onCheckedChanged updates it, notifies the
 * CouponSelectListener and redraws the list. Rows whose type is not "1" are greyed out and
 * disabled.
 */
package com.welridex.alliance.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.CouponBean;

public class CouponAdapter2 extends BaseListAdapter<CouponBean> implements CompoundButton.OnCheckedChangeListener {

    private CouponSelectListener listener;
    /**
     * -1 means the trailing no-coupon row is selected; any other value is a coupon index below
     * super.getCount().
     */
    private int selectedPosition = -1;

    /**
     * Stores the listener that onCheckedChanged calls with the clicked row's position.
     */
    public void setEmptyStateListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One row more than the coupon list: with two coupons the count is 3, and position 2 is
        // the no-coupon row.
        return super.getCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(getContext2(), R.layout.item_order_coupon, null);
            holder.text = (TextView) convertView.findViewById(R.id.textview);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.checkBox.setOnCheckedChangeListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag is set before setChecked because setChecked calls onCheckedChanged when a
        // recycled checkbox changes state, and that handler reads the position from this tag.
        holder.checkBox.setTag(position);
        boolean checked = selectedPosition == position;
        if (selectedPosition == -1 && position == getCount() - 1) {
            checked = true;
        }
        if (checked) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // super.getCount() is the coupon count, so this index is the trailing no-coupon row, which
        // stays enabled.
        if (position == super.getCount()) {
            holder.text.setText("不使用优惠券");
            holder.text.setTextColor(0xff000000);
            holder.checkBox.setBackgroundResource(R.drawable.shape_order_check);
            holder.checkBox.setEnabled(true);
        } else {
            CouponBean bean = getItemAt(position);
            if("1".equals(bean.getType())) {  // type 为 1 时可选
                holder.text.setTextColor(0xff000000);
                holder.checkBox.setBackgroundResource(R.drawable.shape_order_check);
                holder.checkBox.setEnabled(true);
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.checkbox_3);
                holder.text.setTextColor(Color.rgb(179, 179, 179));
                holder.checkBox.setEnabled(false);
            }

            // Shows the coupon amount and the minimum spend it needs.
            holder.text.setText(bean.getAmount() + "元优惠券：满" + bean.getEnough_price() + "元使用");
        }

        return convertView;
    }


    public interface CouponSelectListener {
        void callback(int selectedPosition);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = (int) buttonView.getTag();
        // Checking a row makes it the single selection (the last row is kept as -1), and the
        // redraw unchecks the others.
        // Unchecking the selected row resets it to -1, which getView turns back into the last row.
        if (isChecked) {
            selectedPosition = position == super.getCount() ? -1 : position;
            if (listener != null) {
                // The listener gets the raw position, so choosing the no-coupon row passes
                // super.getCount() rather than -1.
                listener.callback(position);
            }
            notifyDataSetChanged();
        } else {
            if (position == selectedPosition || (selectedPosition == -1 && position == getCount() - 1)) {
                selectedPosition = -1;
                notifyDataSetChanged();
            }
        }
    }

    class ViewHolder {
        TextView text;
        CheckBox checkBox;
    }
}
