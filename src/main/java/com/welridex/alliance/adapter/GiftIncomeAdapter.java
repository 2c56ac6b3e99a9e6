/*
 * Renders gift income records as list rows, each showing the amount with a currency sign, a line
 * naming the sender and the gift, and the creation time. Rows are inflated with the application
 * context and reused through a holder kept in the view tag. Row data comes from the base list
 * adapter through getItemAt.
 */
package com.welridex.alliance.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.LiveIncomeBean;

public class GiftIncomeAdapter extends BaseListAdapter<LiveIncomeBean> {
    
    @Override
    public Object getItem ( int position ) {
        return null;
    }
    
    @Override
    public long getItemId ( int position ) {
        return 0;
    }
    
    @Override
    public View getView ( int position, View convertView, ViewGroup parent ) {
        IncomeHolder holder;
        // Reads the row's bean through getItemAt from the base adapter rather than through
        // getItem, which returns null here.
        LiveIncomeBean bean = getItemAt( position );
        if ( convertView == null ) {
            holder = new IncomeHolder();
            convertView = View.inflate( MyApplication.getInstance (), R.layout.item_money_user, null );
            holder.timeText = (TextView) convertView.findViewById( R.id.tv_money_user_time );
            holder.amountText = (TextView) convertView.findViewById( R.id.tv_money_user_money );
            holder.descText = (TextView) convertView.findViewById( R.id.tv_money_user_desc );
            holder.typeIcon = (ImageView) convertView.findViewById( R.id.iv_money_user_type );
            convertView.setTag( holder );
        } else {
            holder = (IncomeHolder) convertView.getTag();
        }
        
        // The amount is appended unchanged after the currency sign, so an amount of 12.5 reads
        // ￥12.5.
        holder.amountText.setText( "￥" + bean.getAmount() );
        // Html.fromHtml parses the whole string, so only the nickname is colored. The nickname is
        // escaped first, while markup inside the gift name is parsed.
        Spanned spanned = Html.fromHtml( "<font color=\"" + "#3fbb65" + "\">" + TextUtils.htmlEncode( String.valueOf( bean.getNickname() ) ) + "</font> "
                + " 送了" + bean.getGiftname() );
        holder.descText.setText( spanned );
        // Every space becomes a line break, so a value holding a day part and a clock part
        // separated by one space is shown on two stacked lines.
        holder.timeText.setText( bean.getCreate_time().replace( " ", "\n" ) );
        return convertView;
    }
    
    class IncomeHolder {
        
        TextView timeText;
        TextView amountText;
        TextView descText;
        ImageView typeIcon;
    }
}
