/*
 * ListView adapter that shows the bank account of each BankList row, with a holder cached in each
 * row's view tag. setData swaps in a whole list and deleteData removes one row; both call
 * notifyDataSetChanged so the list redraws.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.BankList;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现账户列表，每行显示账号。
 */
public class BankListAdapter extends BaseAdapter {
    private Context context;
    private List<BankList> banks = new ArrayList<BankList>();

    public BankListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference.
     */
    public void setData(List<BankList> banks) {
        // A null list would make getCount throw NullPointerException on the next layout.
        this.banks = banks;
        notifyDataSetChanged();
    }

    public void deleteData(int position) {
        // position must be in range, or remove throws IndexOutOfBoundsException; later rows move
        // down one index.
        banks.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after a delete each later row gets a new id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankHolder holder;
        // Recycled rows reuse the holder from their tag, so findViewById runs only once for each
        // inflated row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bank_list, null);
            holder = new BankHolder();
            holder.accountText = (TextView) convertView.findViewById(R.id.tv_bank_account);
            convertView.setTag(holder);
        } else {
            holder = (BankHolder) convertView.getTag();
        }
        holder.accountText.setText(banks.get(position).getBank_account());
        return convertView;
    }

    static class BankHolder {
        TextView accountText;
    }
}
