/*
 * Binds the followed-users list, showing each user's avatar with a placeholder, nickname, time,
 * signature and a gender icon. Rows read their data through getItemAt and reuse a holder stored as
 * the view's tag, so a recycled row only rebinds values.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.FollowUserBean;
import com.welridex.alliance.util.ImageLoader;

public class FollowUserAdapter extends BaseListAdapter<FollowUserBean> {
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FollowUserBean oILossBean = getItemAt(position);
        FollowUserHolder holder;
        if (convertView == null) {
            holder = new FollowUserHolder();
            // Inflated with the application context rather than an activity.
            convertView = View.inflate(MyApplication.getInstance(), R.layout.item_follow_user, null);
            holder.avatarView = (ImageView)convertView.findViewById(R.id.iv_img); // 头像
            holder.sexView = (ImageView)convertView.findViewById(R.id.iv_follow_user_sex); // 性别
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_follow_user_name); // 昵称
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_follow_user_time); // 时间
            holder.descView = (TextView)convertView.findViewById(R.id.tv_follow_user_desc); // 描述
            convertView.setTag(holder);
        }else{
            holder = (FollowUserHolder)convertView.getTag();
        }

        ImageLoader.getInstance().displayWithPlaceholder(oILossBean.getHead_url(), holder.avatarView, R.drawable.ic_head_sex1);
        String nick_name = oILossBean.getNick_name();
        // Null is checked before equals so a missing nickname falls back to the placeholder
        // instead of throwing.
        if(nick_name==null || nick_name.equals("")){
            nick_name = "匿名";
        }
        holder.nameView.setText(nick_name);
        // Time and signature are shown as given, with no fallback text.
        holder.timeView.setText(oILossBean.getCreate_time());
        holder.descView.setText(oILossBean.getPersonal_sign());
        // Value "1" selects one icon and everything else, null included, selects the other, so
        // every bind replaces the previous row's icon.
        if("1".equals(oILossBean.getGender())){
            holder.sexView.setImageResource(R.drawable.nan);
        }else{
            holder.sexView.setImageResource(R.drawable.nv);
        }
        return convertView;
    }

    class FollowUserHolder {
        ImageView avatarView;
        ImageView sexView;
        TextView nameView;
        TextView timeView;
        TextView descView;
    }
}
