/*
 * Lists live-income records, each showing the amount with a ￥ sign, who sent which gift, and the
 * time. Views are inflated with the application context and kept in a Holder stored in the row's
 * tag. Items come from the base class's getData.
 */
package com.welridex.alliance.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.LiveIncomeBean;

public class LiveIncomeAdapter extends MyBaseAdapter<LiveIncomeBean>
{

    /**
     * Returns null and id 0 for every position; getView reads items through getData instead.
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LiveIncomeBean bean = getData(position);
        Holder holder;

        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(MyApplication.getInstance(),
                    R.layout.item_money_user, null);
            holder.time = (TextView) convertView.findViewById(R.id.tv_money_user_time);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money_user_money);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_money_user_desc);
            holder.type = (ImageView) convertView.findViewById(R.id.iv_money_user_type);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.money.setText("￥" + bean.getAmount());

        // The nickname is HTML-escaped before it goes inside the green font tag, so markup in it
        // shows as plain text. String.valueOf turns a null nickname into "null".
        Spanned desc = Html.fromHtml("<font color=\"#3fbb65\">"
                + TextUtils.htmlEncode(String.valueOf(bean.getNickname()))
                + "</font>  送了" + bean.getGiftname());

        holder.desc.setText(desc);

        // Each space becomes a line break, so a date and a time separated by a space show on two
        // lines. create_time must not be null.
        holder.time.setText(bean.getCreate_time().replace(" ", "\n"));

        return convertView;
    }

    /**
     * Views of one row; type is looked up but getView sets no image on it.
     */
    class Holder
    {
        TextView time;
        TextView money;
        TextView desc;
        ImageView type;
    }

}
