/*
 * Lists GiftProuctBean names as grey text rows, with a fixed prompt row "请选择赠品" placed in front.
 * getCount reports one more than the base count and getView shifts positions by one, so position 3
 * shows data item 2.
 */
package com.welridex.alliance.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.carljay.cjlibrary.client.CJClient;
import com.welridex.alliance.entity.GiftProuctBean;

public class GiftProductAdapter extends com.carljay.cjlibrary.base.MyBaseAdapter<GiftProuctBean> {

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = null;
        if (convertView == null) {
            // New rows are built from CJClient.mContext; recycled rows are cast back, which holds
            // because this adapter only ever returns TextViews.
            tv = new TextView(CJClient.mContext);
            tv.setTextColor(Color.GRAY);
            tv.setPadding(20, 20, 20, 20);
        } else {
            tv = (TextView) convertView;

        }
        if (position == 0) {
            tv.setText("请选择赠品");
        } else {
            tv.setText(((GiftProuctBean) getData().get(position - 1)).getName());
        }
        return tv;
    }

}
