/*
 * Binds VideoComemntList comments to item_topic_list rows showing the commenter's avatar, content,
 * create time, nickname and a gender icon. A ViewHolder stored in each row's tag avoids repeated
 * lookups when rows are recycled. Tapping the avatar opens UserDetailActivity with that
 * commenter's user id through one shared Intent. A null list passed to the constructor is replaced
 * by an empty one.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.entity.VideoComemntList;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.widget.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter2 extends BaseAdapter {
    private Context context;
    private static final String TAG = "TopicListAdapter";
    private List<VideoComemntList> data;
    private String gender;
    private Intent intent = new Intent();
    
    public TopicListAdapter2(Context context, List<VideoComemntList> data, String gender) {
        this.context = context;
        // A null list becomes an empty ArrayList, so getCount returns 0 instead of throwing.
        this.data = data == null ? new ArrayList<VideoComemntList>() : data;
        this.gender = gender;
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
        // Declared final so the avatar click listener created below captures this row's comment.
        final VideoComemntList item = data.get(position);
        ViewHolder1 vh1;
        if(convertView == null){
            // Inflated with a null root, so the row is not attached here; the ListView adds it
            // after getView returns.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_list, null);
            vh1 = new ViewHolder1();
            vh1.content = (TextView) convertView.findViewById(R.id.tv_content11);
            vh1.username = (TextView) convertView.findViewById(R.id.tv_username11);
            vh1.gender = (ImageView) convertView.findViewById(R.id.tv_gender);
            vh1.create_time = (TextView) convertView.findViewById(R.id.tv_create_time11);
            vh1.head_url = (CircularImageView) convertView.findViewById(R.id.iv_head_url11);
            convertView.setTag(vh1);
        }else{
            vh1 = (ViewHolder1) convertView.getTag();
        }
        
        // 用户头像显示
        ImageHelper.getInstance().displayImage(item.getHead_url(), vh1.head_url);
        
        vh1.content.setText(item.getContent());
        vh1.create_time.setText(item.getCreate_time());
        vh1.username.setText(item.getNick_name());

        // getGender must be integer text, or parseInt throws NumberFormatException; "0" gives the
        // woman icon, while "1", "2" or any other integer gives the man icon.
        vh1.gender.setImageResource( Integer.parseInt(item.getGender()) == 0 ? 
                R.drawable.mall10_2_content_icon_woman : R.drawable.mall10_2_content_icon_man);
        
        
        // 跳转到用户界面
        vh1.head_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one Intent is reused; its class, flags and extra are set again on each
                // click.
                intent.setClass(context, UserDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userId", item.getUser_id());
                context.startActivity(intent);
            }
        });
        
        return convertView;
    }
    
    class ViewHolder1 {
        // 用户评论内容
        TextView content;
        // 用户名字
        TextView username;
        // 用户性别
        ImageView gender;
        // 创建时间
        TextView create_time;
        // 用户头像
        CircularImageView head_url;
        
    }
}
