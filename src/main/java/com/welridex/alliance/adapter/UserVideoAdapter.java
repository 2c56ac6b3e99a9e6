/*
 * Lists a user's videos with cover, avatar, live badge, comment count, relative time, popularity,
 * title and description. getCount writes the type flag and turns an empty list into a single
 * placeholder row, and getView reads that flag to choose between the placeholder and the content.
 * Several fields come from pairs of alternative getters, taking the first non-null one.
 * getStandardDate turns an epoch-millisecond string into a relative-time label.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.manager.ActivityManager;
import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.SpokesmanListBean;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.view.MyImageView;

import java.util.Date;

public class UserVideoAdapter extends MyBaseAdapter<SpokesmanListBean> {
	/**
	 * True while there is no data; it is set only in getCount and read by getView.
	 */
	private boolean type = false;

	@Override
	public int getCount() {
		int count = super.getCount();
		if(count == 0){
			type = true;
			count=1;
		}else{
			type = false;
		}
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(ActivityManager.getTopActivity(), R.layout.item_user_detail_video, null);
			//视频封面
			holder.iv_video_img = (MyImageView) convertView.findViewById(R.id.iv_video_img);
			//头像
			holder.iv_user_img =(ImageView)convertView.findViewById(R.id.iv_user_img);
			//直播标志
			holder.tv_live = convertView.findViewById(R.id.tv_live);
			holder.iv_video_img.setRatio(0.5625f);//设置固定图片比例
			//评论
			holder.tv_comment_number = (TextView) convertView.findViewById(R.id.tv_comment_number);
			//发布时间/直播时间
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			//热度
			holder.tv_hot = (TextView) convertView.findViewById(R.id.tv_hot);
			//标题
			holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
			//描述
			holder.tv_desc = (TextView)convertView.findViewById(R.id.tv_desc);
			holder.tv_nothing = (View) convertView.findViewById(R.id.tv_nothing);
			holder.ll_content = (View) convertView.findViewById(R.id.ll_content);
			
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		
		if(type){
			holder.tv_nothing.setVisibility(View.VISIBLE);
			holder.ll_content.setVisibility(View.GONE);
			// The placeholder row still gets the "just now" text in its time view.
			holder.tv_time.setText("刚刚");
		}else{
			holder.tv_nothing.setVisibility(View.GONE);
			holder.ll_content.setVisibility(View.VISIBLE);
			SpokesmanListBean bean = getData(position);
			String img_url = bean.getCover_image();
			ImageHelper.getInstance().displayImageWithDefault(img_url, holder.iv_video_img, R.drawable.img_dyr_list_moren);
			ImageHelper.getInstance().displayImageToCircleForDefault(bean.getHead_url(), holder.iv_user_img, R.drawable.ic_head_sex1);
			// comment_count is used first, then commentcount, then "0". "0" shows the bare comment
			// label, while "12" shows the label with 12 in brackets.
			String count = bean.getComment_count()!=null?bean.getComment_count():(bean.getCommentcount()!=null?bean.getCommentcount():"0");
			if (count != null && !count.equals("0")) {
				holder.tv_comment_number.setText("评论(" +count+")" );
			} else {
				holder.tv_comment_number.setText("评论");
			}
			Date date;
			try {
				// createtime is used first, then create_time; if parsing throws, the time text is
				// cleared.
				date = DateUtils.parseDateTime(bean.getCreatetime()==null?bean.getCreate_time():bean.getCreatetime());
				holder.tv_time.setText(getStandardDate(""+date.getTime()));
			}catch (Exception e) {
				holder.tv_time.setText("");
			}
			// Popularity falls back from love_count to lovecount to "0", and "0" leaves the field
			// empty.
			String hotCount = bean.getLove_count()==null?(bean.getLovecount()==null?"0":bean.getLovecount())
					:bean.getLove_count();
			if(hotCount.equals("0")){
				holder.tv_hot.setText("");
			}else{
				holder.tv_hot.setText("人气 "+hotCount);
			}
			holder.tv_title.setText(bean.getName());
			// descriptions takes precedence; desc is used only when descriptions is null.
			holder.tv_desc.setText(bean.getDescriptions()==null?bean.getDesc():bean.getDescriptions());
			if (bean.isLive()) {
				holder.tv_live.setVisibility(View.VISIBLE);
			}else{
				holder.tv_live.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	class Holder {
		ImageView iv_user_img;
		MyImageView iv_video_img;
		View tv_live;
		TextView tv_comment_number;
		TextView tv_time;
		TextView tv_hot;
		TextView tv_title;
		TextView tv_desc;
		public View tv_nothing;
		public View ll_content;
	}


  /**
   * Each unit is the ceiling of the elapsed milliseconds over that unit. The first unit, from
   * months down, whose value minus one is positive is printed minus one. For example, 90000 ms
   * gives a minute value of 2 and "1分钟前".
   */
  public static  String getStandardDate(String timeStr){
		StringBuffer sb = new StringBuffer();
		long t = Long.parseLong(timeStr);
        long l = System.currentTimeMillis();
        long time = (l-t);
		// The division here is integer, so mill is whole seconds rounded down, e.g. 1999 ms gives
		// 1.
		long mill = (long)Math.ceil(time/1000);//秒前
		long minute = (long)Math.ceil(time/60/1000.0f);// 分钟前
		long hour = (long)Math.ceil(time/60/60/1000.0f);// 小时
		long day = (long)Math.ceil(time/24/60/60/1000.0f);// 天前
		long month = (long)Math.ceil(time/30/24/60/60/1000.0f);// 月
		
		if(month-1>0){
			sb.append(month-1+"月");
		}else if ((day-1) > 0) {
			sb.append((day-1)+"天");
		}else if((hour-1) > 0){
			// An hour value of 24 can only occur when under a day has passed, e.g. 23.5 hours
			// gives hour 24 and the text "1天".
			if(hour>=24){
				sb.append(1+"天");
			}else{
				sb.append((hour-1)+"小时");
			}
		}else if((minute-1) > 0){
			// A minute value of 60 means between 59 and 60 minutes, e.g. 3590000 ms, and is shown
			// as one hour.
			if(minute==60){
				sb.append(1+"小时");
			}else{
				sb.append((minute-1)+"分钟");
			}
		}else if((mill-1) > 0){
			if(mill==60){
				sb.append(1+"分钟");
			}else{
				sb.append((mill-1)+"秒");
			}
		}else{
			// Elapsed times under 2000 ms, and times in the future, end up here, and this label
			// alone gets no "ago" suffix.
			sb.append("刚刚");
		}
		
		if(!sb.toString().equals("刚刚")){
		    sb.append("前");
		}
		return sb.toString();
	}
}
