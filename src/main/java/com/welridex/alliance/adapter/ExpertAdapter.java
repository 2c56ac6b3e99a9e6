/*
 * Fills the expert list rows with avatar, category image, name, signature, video and fan counts,
 * and badge icons, and lets the user follow an expert from the row. The adapter itself is the
 * single click listener for every follow button; each bind stores the expert's user id as that
 * button's tag, and onClick reads the tag back to send the follow request, whose callback changes
 * the same button's text.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.ExpertBean;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;

public class ExpertAdapter extends BaseListAdapter<ExpertBean> implements View.OnClickListener {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ExpertBean expertBean = getItemAt(position);
        ExpertHolder holder;
        if (convertView == null) {
            holder = new ExpertHolder();
            // Rows are inflated with whichever activity is on top of the stack at that moment, not
            // with a context held by the adapter.
            convertView = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_expert, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_name); //昵称
            holder.signView = (TextView)convertView.findViewById(R.id.tv_sign); //简介
            holder.videoNumView = (TextView)convertView.findViewById(R.id.tv_video_num); //视频数
            holder.fansView = (TextView)convertView.findViewById(R.id.tv_fans_num); //粉丝数
            holder.followView = (TextView)convertView.findViewById(R.id.tv_follow_it); //follow
            // Set once per new row; which expert a click follows changes only through the tag
            // written on every bind below.
            holder.followView.setOnClickListener(this);
            holder.avatarView = (ImageView)convertView.findViewById(R.id.iv_img); //头像
            holder.sexView = (ImageView)convertView.findViewById(R.id.iv_sex); //性别
            holder.typeView = (ImageView)convertView.findViewById(R.id.tv_type); //类型
            holder.spokesmanView = (ImageView)convertView.findViewById(R.id.iv_spokesman_ico2); //是否代言人
            holder.liveView = convertView.findViewById(R.id.iv_live); // 直播
            holder.memberView = convertView.findViewById(R.id.iv_huiyuan); //会员
            convertView.setTag(holder);
        }else{
            holder = (ExpertHolder)convertView.getTag();
        }
        // Rewritten on every bind so a recycled row's button follows the expert it currently
        // shows.
        holder.followView.setTag(expertBean.getUser_id());

        ImageLoader.getInstance().displayWithPlaceholder(expertBean.getHead_url(), holder.avatarView, R.drawable.ic_head_sex1);
        ImageLoader.getInstance().display(expertBean.getCategory_name(), holder.typeView);
        String nick_name = expertBean.getNick_name();
        // Null and empty names both fall back to the placeholder; equals called on the literal
        // tolerates null, so the null check can come second.
        if("".equals(nick_name) || nick_name==null){
            nick_name = "匿名";
        }
        holder.nameView.setText(nick_name);
        String sign = expertBean.getPersonal_sign();
        if("".equals(sign) || sign==null){
            sign = "没有个性签名";
        }
        holder.signView.setText(sign);
        holder.fansView.setText("粉丝数 : "+expertBean.getFansnum()); //粉丝数
        holder.videoNumView.setText(expertBean.getVideonum()); //视频数
        // Gender value "1" picks one icon; any other value, including null, picks the other.
        if("1".equals(expertBean.getGender())){
            holder.sexView.setImageResource(R.drawable.icon_sexy_nan);
        }else{
            holder.sexView.setImageResource(R.drawable.icon_sexy_nv);
        }
        // For each of the three badges, "0" hides it and any other value, null included, shows it;
        // both branches set visibility, so a recycled row cannot keep the previous expert's badge
        // state.
        if("0".equals(expertBean.getZhubo())){
            holder.liveView.setVisibility(View.GONE);
        }else{
            holder.liveView.setVisibility(View.VISIBLE);
        }
        if("0".equals(expertBean.getHuiyuan())){
            holder.memberView.setVisibility(View.GONE);
        }else{
            holder.memberView.setVisibility(View.VISIBLE);
        }
        if("0".equals(expertBean.getIscustomer())){
            holder.spokesmanView.setVisibility(View.GONE);
        }else{
            holder.spokesmanView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        // Only a String tag starts a request, which is what getView stores.
        if(object instanceof String){
            HttpClieny.getInstance().followUser((String) object,new FollowCallback(this,v));
        }
    }
    class ExpertHolder {
        TextView nameView;
        TextView signView;
        TextView videoNumView;
        TextView fansView;
        TextView followView;
        ImageView avatarView;
        ImageView sexView;
        View liveView;
        View memberView;
        ImageView typeView;
        ImageView spokesmanView;
    }
}
