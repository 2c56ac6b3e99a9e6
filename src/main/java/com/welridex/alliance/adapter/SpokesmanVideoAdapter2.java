/*
 * List adapter for spokesman videos that draws either one placeholder row or one card per item
 * with cover, avatar, comment count, relative time, popularity, title, description and a live
 * badge. getCount sets the empty flag that getView reads, so getCount has to run before getView
 * for the flag to be current. Missing fields fall back between two spellings of the same value,
 * and formatTimeAgo turns a millisecond timestamp into text such as "3分钟前".
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.manager.ActivityManager;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.SpokesmanListBean;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.MyImageView;

import java.util.Date;

public class SpokesmanVideoAdapter2 extends BaseListAdapter<SpokesmanListBean> {
	
	/**是否显示空数据状态*/
	private boolean empty = false;
	
	@Override
	public int getCount() {
		int count = super.getCount();
		// An empty list reports one row and sets the flag so getView draws the placeholder; a
		// later non-empty count clears it.
		if (count == 0) {
			empty = true;
			count = 1;
		}else {
			empty = false;
		}
		return count;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoHolder holder;
		if (convertView == null) {
			holder = new VideoHolder();
			convertView = View.inflate(ActivityManager.getTopActivity(), R.layout.item_user_detail_video, null);
			
			holder.coverImage = (MyImageView) convertView.findViewById(R.id.iv_video_img);
			holder.headImage = (ImageView) convertView.findViewById(R.id.iv_user_img);
			holder.liveView = convertView.findViewById(R.id.tv_live);
			// 0.5625 is 9/16, handed to the cover view's setRatio once per inflated row.
			holder.coverImage.setRatio(0.5625f);
			holder.commentText = (TextView) convertView.findViewById(R.id.tv_comment_number);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.hotText = (TextView) convertView.findViewById(R.id.tv_hot);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
			
			holder.nothingView = convertView.findViewById(R.id.tv_nothing);
			holder.contentView = convertView.findViewById(R.id.ll_content);

			convertView.setTag(holder);
		}else {
			holder = (VideoHolder)convertView.getTag();
		}
		// Placeholder and content share one layout, so every bind toggles both views; in the empty
		// case the time text is set to "刚刚".
		if(empty){
			holder.nothingView.setVisibility(View.VISIBLE);
			holder.contentView.setVisibility(View.GONE);
			holder.timeText.setText("刚刚");
			return convertView;
		}else {
			holder.nothingView.setVisibility(View.GONE);
			holder.contentView.setVisibility(View.VISIBLE);
		}
		
		SpokesmanListBean spokesmanListBean = getItemAt(position);

		ImageLoader.getInstance().displayNoCache(spokesmanListBean.getCover_image(), holder.coverImage, R.drawable.img_dyr_list_moren);
		ImageLoader.getInstance().displayWithPlaceholder(spokesmanListBean.getHead_url(), holder.headImage, R.drawable.ic_head_sex1);
		
		// Takes comment_count, then commentcount, then "0"; "0" shows the bare label, while e.g.
		// "12" shows "评论(12)".
		String commentCount = spokesmanListBean.getComment_count() != null ? spokesmanListBean.getComment_count() : spokesmanListBean.getCommentcount() != null ? spokesmanListBean.getCommentcount() : "0";
		if (commentCount != null && !commentCount.equals("0")) {
			holder.commentText.setText("评论("+commentCount+")");
		}else{
			holder.commentText.setText("评论");
		}
		
		//设置时间，并把字符串时间转换成Date格式
		try {
			// Prefers createtime over create_time; any exception from parsing or formatting is
			// caught and blanks the time text.
			Date date = DateUtils.parseDateTime(spokesmanListBean.getCreatetime() == null ? spokesmanListBean.getCreate_time():spokesmanListBean.getCreatetime());
			holder.timeText.setText(formatTimeAgo(date.getTime()+""));
		} catch (Exception e) {
			holder.timeText.setText("");
		}
		
		// Uses love_count, then lovecount, then "0"; a "0" count clears the popularity text.
		String loveCount = spokesmanListBean.getLove_count() == null ?  spokesmanListBean.getLovecount() == null ? "0": spokesmanListBean.getLovecount() : spokesmanListBean.getLove_count();
		if (loveCount.equals("0")) {
			holder.hotText.setText("");
		}else {
			holder.hotText.setText("人气 " + loveCount);
		}
		holder.titleText.setText(spokesmanListBean.getName());
		holder.descText.setText(spokesmanListBean.getDescriptions() == null ? spokesmanListBean.getDesc() : spokesmanListBean.getDescriptions());
		
		if (spokesmanListBean.isLive()) {
			holder.liveView.setVisibility(View.VISIBLE);
		} else {
			holder.liveView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
    /** 
     * 把毫秒时间戳转换成“多久之前”的文字
     */  
    public static String formatTimeAgo(String time) {  
        StringBuffer sb = new StringBuffer();  
        long times = Long.parseLong(time);  
        long between = (System.currentTimeMillis() - times);// 得到两者的毫秒数  
        // Each unit is rounded up (seconds after integer division) and the branches below subtract
        // 1, so 90 000 ms gives second 90, minute ceil(1.5)=2 and hour, day, month 1, landing in
        // the minute branch as "1分钟前".
        long second = (long) Math.ceil(between / 1000);// 秒  
        long minute = (long) Math.ceil(between / 60 / 1000f);// 分钟  
        long hour = (long) Math.ceil(between / 60 / 60 / 1000f);// 小时  
        long day = (long) Math.ceil(between / 24 / 60 / 60 / 1000f);// 天  
        long month = (long) Math.ceil(between / 30 / 24 / 60 / 60 / 1000f);// 月
        if (month - 1 > 0) {  
            sb.append((month-1) + "月");  
        } else if (day - 1 > 0) {  
            sb.append((day-1) + "天");  
        } else if (hour -1 > 0) {  
            // hour reaches 24 while day is still 1 for gaps just under a day, so this prints one
            // day instead of 23 hours.
            if(hour>=24){  
                sb.append("1" + "天");  
            }else{  
                sb.append((hour-1) + "小时");  
            }  
        } else if (minute-1 > 0) {  
            // minute is 60 for gaps just under an hour, e.g. 3 570 000 ms gives ceil(59.5)=60,
            // printed as one hour rather than 59 minutes.
            if (minute == 60) {  
                sb.append("1" + "小时");  
            } else {  
                sb.append((minute-1) + "分钟");  
            }  
        } else if (second-1 > 0) {  
            if (second == 60) {  
                sb.append("1" + "分钟");  
            } else {  
                sb.append((second-1) + "秒");  
            }  
        } else {  
            // Gaps below 2000 ms, and negative gaps from future timestamps, fall through to this.
            sb.append("刚刚");  
        }  
        // Only the "刚刚" result goes without the "前" suffix.
        if(!sb.toString().equals("刚刚")){  
            sb.append("前");  
        }  
        return sb.toString();  
    }  
	
	class VideoHolder{
		MyImageView coverImage;
		ImageView headImage;
		TextView commentText;
		TextView timeText,hotText;
		TextView titleText,descText;
		View liveView;
		View nothingView;
		View contentView;
	}
}
