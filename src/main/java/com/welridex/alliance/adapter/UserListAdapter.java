/*
 * Lists users with nickname, phone number and the date part of their creation time. Each bind
 * attaches two listeners carrying the row's position, one on the whole row and one on the
 * communication area. They report to the IntPairCallback held in listener, with a second argument
 * of 0 and 1 respectively.
 */
package com.welridex.alliance.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.UserListBean;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter {

    private List<UserListBean.DataBean> data = new ArrayList<>();

    /**
     * Package-private so the two click listeners can read it. It may stay null, and both listeners
     * check before calling.
     */
    IntPairCallback listener;

    public void setListener(IntPairCallback listener) {
        this.listener = listener;
    }

    public void setData(List<UserListBean.DataBean> data) {
        // Replaces the list without notifying, so rows change only once notifyDataSetChanged is
        // called.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserListHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row XML's layout params apply,
            // while the list itself adds the view.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userlist, parent, false);
            holder = new UserListHolder();
            holder.nickNameText = (TextView) convertView.findViewById(R.id.userNickNameTv);
            holder.phoneText = (TextView) convertView.findViewById(R.id.userPhoneNumTv);
            holder.createDateText = (TextView) convertView.findViewById(R.id.userCreateDateTv);
            holder.communicationLayout = (LinearLayout) convertView.findViewById(R.id.communicationLl);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.userListItem);
            convertView.setTag(holder);
        } else {
            holder = (UserListHolder) convertView.getTag();
        }
        // A null or empty nickname shows as "匿名", and a missing phone number as "暂无号码".
        holder.nickNameText.setText(TextUtils.isEmpty(data.get(position).getNick_name()) ? "匿名" : data.get(position).getNick_name());
        // Keeps only the text before the first space, so "day time" shows as "day"; a value with
        // no space is shown whole.
        holder.createDateText.setText(data.get(position).getCreate_time().split(" ")[0]);
        holder.phoneText.setText(TextUtils.isEmpty(data.get(position).getTel()) ? "暂无号码" : data.get(position).getTel());

        holder.itemLayout.setOnClickListener(new UserItemClickListener(this, position));

        holder.communicationLayout.setOnClickListener(new CommunicationClickListener(this, position));

        return convertView;
    }

    static class UserListHolder {
        private TextView nickNameText;
        private TextView phoneText;
        private TextView createDateText;
        private LinearLayout itemLayout, communicationLayout;
    }
}
