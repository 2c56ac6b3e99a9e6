/*
 * Lists withdrawal records from BaseListAdapter, and shows a single centered message row when
 * there are none. While the underlying list is empty, the adapter reports a count of one and view
 * type 1. getView then builds the message instead of reading an item.
 */
package com.welridex.alliance.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.TixianBean;
import com.welridex.alliance.util.UiHelper2;

public class WithdrawAdapter extends BaseListAdapter<TixianBean> {

    @Override
    public int getCount() {
        // With no real items this reports 1 so the placeholder row is drawn; with 3 items it
        // reports 3.
        int count = super.getCount();
        if (count == 0) {
            count = 1;
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 1 occurs only while the list is empty. The placeholder TextView, with 20 dp padding
        // and black centered text, is built once and then reused when recycled.
        if(getItemViewType(position) == 1) {
            if (convertView == null) {
                convertView = new TextView(getContext2());
                ((TextView) convertView).setGravity(Gravity.CENTER);
                int padding = UiHelper2.getInstance().dpToPx(20);
                ((TextView) convertView).setPadding(padding, padding, padding, padding);
                ((TextView) convertView).setTextColor(Color.BLACK);
                ((TextView) convertView).setText("没有任何提现记录");
            }
            else {
                convertView = (TextView) convertView;
            }
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(MyApplication.getInstance(), R.layout.item_tixian2_list,
                null);

            holder.bank = (TextView) convertView.findViewById(R.id.tv_bank);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.number = (TextView) convertView.findViewById(R.id.tv_num);
            holder.address = (TextView) convertView.findViewById(R.id.tv_address);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Reached only when the list has items, so position is a real index into it.
        TixianBean bean = getItemAt(position);

        holder.bank.setText(bean.getBankname());
        holder.money.setText("￥" + bean.getAmount());
        holder.time.setText(bean.getCreatetime());
        holder.state.setText(bean.getStatus());
        holder.number.setText("流水号:" + bean.getCash_no());
        holder.address.setText(bean.getAccount());
        return convertView;
    }

    /**
     * Two types keep the placeholder and the record layout from being recycled into each other.
     * That way the getTag cast on a record row always finds a ViewHolder.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getCount() == 0 ? 1 : 0;
    }

    class ViewHolder {
        TextView bank;
        TextView money;
        TextView time;
        TextView state;
        TextView number;
        TextView address;
    }
}
