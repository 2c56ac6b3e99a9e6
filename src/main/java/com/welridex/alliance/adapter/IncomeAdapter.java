/*
 * Shows income and expense records, switching to a single message row when there are none.
 * getCount, getItemViewType and getViewTypeCount agree on two row kinds, so the list never hands
 * an empty-state view to a record row or the reverse.
 */
package com.welridex.alliance.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.FondsDetailListBean;
import com.welridex.alliance.util.UiHelper2;

/**
 * 收入的详情列表
 */
public class IncomeAdapter extends BaseListAdapter<FondsDetailListBean.DataBean> {
    @Override
    public int getCount() {
        int superCount = super.getCount();
        // An empty list still reports one row so the message can be shown: 0 records give 1, 3
        // records give 3.
        return superCount == 0 ? 1 : superCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether records exist, not on the position: every row is type 1
        // when empty and type 0 otherwise.
        return super.getCount() == 0 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            TextView textView;
            // The message view is built in code once and reused unchanged, since its content never
            // varies.
            if (convertView == null) {
                textView = new TextView(getContext2());
                textView.setGravity(Gravity.CENTER);
                int dp = UiHelper2.getInstance().dpToPx(20);
                textView.setPadding(dp, dp, dp, dp);
                textView.setTextColor(Color.BLACK);
                textView.setText("没有任何交易记录");
                convertView = textView;
            } else {
                textView = (TextView) convertView;
            }
        } else {
            IncomeHolder holder;
            if (convertView == null) {
                holder = new IncomeHolder();
                convertView = View.inflate(MyApplication.getInstance(), R.layout.slayout_shouru_list_item, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title); // 标题
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time); // 时间
                holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money); // 钱
                holder.descView = (TextView) convertView.findViewById(R.id.tv_desc); // 描述
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon); // 收入、支出
                convertView.setTag(holder);
            } else {
                holder = (IncomeHolder) convertView.getTag();
            }

            FondsDetailListBean.DataBean sIncomeBean = getItemAt(position);
            // The space between date and time becomes a line break, putting them on two lines.
            holder.timeView.setText(sIncomeBean.getCreate_time().replace(" ", "\n"));
            String money = sIncomeBean.getAmount();
            // A missing amount is shown as "0", which then counts as income.
            if (money == null) {
                money = "0";
            }
            try {
                // Any minus sign marks an expense with the expense icon and green text; anything
                // else is income with red text.
                if (money.indexOf("-") != -1) {
                    holder.iconView.setImageResource(R.drawable.icon_zijinmingxi_zhichu);
                    holder.moneyView.setTextColor(Color.GREEN);
                } else {
                    holder.iconView.setImageResource(R.drawable.icon_zijinmingxi_shouru);
                    holder.moneyView.setTextColor(Color.RED);
                }
                // Status "0" and "1" have their own labels; any other value, null included, shows
                // the cancelled label.
                if("0".equals(sIncomeBean.getStatus())){
                    holder.descView.setText("待处理");
                }else if("1".equals(sIncomeBean.getStatus())){
                    holder.descView.setText("已处理");
                }else{
                    holder.descView.setText("已取消");
                }
                holder.moneyView.setText("￥"+money);
                holder.titleView.setText(sIncomeBean.getDescriptions());
            } catch (Exception e) {
            }
        }

        return convertView;
    }


    class IncomeHolder {
        TextView titleView; //标题
        TextView timeView; //时间
        TextView moneyView; //钱
        TextView descView; // 描述
        public ImageView iconView;
    }
}
