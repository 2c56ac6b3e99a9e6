/*
 * Binds nearby topics held by MyBaseAdapter into rows showing author, time, distance, reply count,
 * and either a video or up to three image thumbnails. Every context used for inflating and
 * launching comes from AppActivityManager's top activity rather than a stored one. Tapping the
 * avatar of a non-anonymous author opens their profile, and releasing a touch on the image grid
 * opens the topic detail with the whole Topic as an extra.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.TopicInfoActivity2;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.view.MyVideoView;
import com.welridex.alliance.widget.NoScrollGridView;

/**
 * 附近话题列表的适配器
 * 
 * 
 */
public class NearbyAdapter extends MyBaseAdapter<Topic> {
	/**
	 * Shared by all rows for avatar clicks; each click sets its class, flags and userId again
	 * before use.
	 */
	private Intent intent=new Intent();
	
	
	class ViewHolder{
		TextView tv_num,tv_title,tv_name,tv_time,tv_content,tv_loca,tv_top,tv_ly;
		LinearLayout ly_add,ly_main;
		NoScrollGridView gv;
		ImageView iv_head,iv_sex;
		MyVideoView videoView;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		final ViewHolder viewHolder;
		if(v==null){
			viewHolder=new ViewHolder();
			v=View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_nearby, null);
			viewHolder.tv_content=(TextView) v.findViewById(R.id.tv_content);
			viewHolder.tv_name=(TextView) v.findViewById(R.id.tv_name);
			viewHolder.tv_time=(TextView) v.findViewById(R.id.tv_time);
			viewHolder.tv_top=(TextView) v.findViewById(R.id.tv_top);
			viewHolder.tv_loca=(TextView) v.findViewById(R.id.tv_loca);
			viewHolder.tv_num=(TextView) v.findViewById(R.id.tv_num);
			viewHolder.tv_title=(TextView) v.findViewById(R.id.tv_title);
			viewHolder.ly_main=(LinearLayout) v.findViewById(R.id.ly_main);
			viewHolder.videoView=(MyVideoView) v.findViewById(R.id.vv_topic_video);
			viewHolder.iv_head=(ImageView) v.findViewById(R.id.iv_head);
			viewHolder.iv_sex=(ImageView) v.findViewById(R.id.iv_sex);
			viewHolder.gv=(NoScrollGridView) v.findViewById(R.id.gv);
			v.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) v.getTag();
		}
		// The count label is hidden on every bind, though its text is still set below.
		viewHolder.tv_num.setVisibility(View.GONE);
		final Topic item=getData(position);
		viewHolder.tv_title.setText(item.getTitle());
		viewHolder.tv_content.setText(item.getContent());
		viewHolder.tv_time.setText(item.getCreate_time());
		// A distance of zero shows "火星"; any other value is divided by 1000 and suffixed with km.
		viewHolder.tv_loca.setText(item.getDistance()==0?"火星":(item.getDistance()/1000)+"km");
		viewHolder.tv_top.setText(item.getTopicnum()+"条回复");
		if (item.getImageArray().length > 0) {
			viewHolder.tv_num.setText("共" + item.getImageArray().length + "张");
		} else {
			viewHolder.tv_num.setText("");
		}
		// Is_anonymous "1" replaces the nickname and, in the avatar click below, blocks opening
		// the profile.
		if(item.getIs_anonymous().equals("1"))
		{
			viewHolder.tv_name.setText("匿名");
		}else{
			viewHolder.tv_name.setText(item.getNick_name());
		}
		if(!TextUtils.isEmpty(item.getHead_url())){
			// A non-empty head url loads a circular avatar with ic_head_sex1 as its default; an
			// empty url shows that drawable directly.
			ImageHelper.getInstance().displayImageToCircleForDefault(item.getHead_url(), viewHolder.iv_head, R.drawable.ic_head_sex1);
		}else{
			viewHolder.iv_head.setImageResource(R.drawable.ic_head_sex1);
		}
		
		// Only gender "0" picks the woman icon; null or any other value falls through to the man
		// icon.
		if (item != null && item.getGender()!=null && item.getGender().equals("0")) {
			viewHolder.iv_sex.setImageResource(R.drawable.info01_content_sex_woman);
		}else{
			viewHolder.iv_sex.setImageResource(R.drawable.info01_content_sex_man);
		}
		
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		viewHolder.gv.measure(w, h);
		viewHolder.gv.getMeasuredWidth();
		
		// Video and image grid never show together: a non-empty video url shows the player with
		// its cover and hides the grid.
		if(item.getVedio_url()!=null&&!item.getVedio_url().equals(""))
		{
			viewHolder.gv.setVisibility(View.GONE);
			viewHolder.videoView.setVisibility(View.VISIBLE);
			viewHolder.videoView.setVideoUrl(item.getVedio_url());
			viewHolder.videoView.setVideoImg(item.getVedio_cover());
		}else {
			viewHolder.gv.setVisibility(View.VISIBLE);
			viewHolder.videoView.setVisibility(View.GONE);
			String[] Img = item.getImageArray();
			// More than three images are cut to the first three thumbnails, e.g. five becomes
			// three, while the big-image array is passed whole.
			if (Img.length > 3) {
				String[] Img_new = new String[3];
				for (int i = 0; i < 3; i++) {
					Img_new[i] = Img[i];
				}
				viewHolder.gv.setAdapter(new TopicImageAdapter(AppActivityManager
						.getInstance().getTopActivity()
						.getApplicationContext(), Img_new, item
						.getBigimgsArray(), 3));
			} else {
				viewHolder.gv.setAdapter(new TopicImageAdapter(AppActivityManager
						.getInstance().getTopActivity()
						.getApplicationContext(), item.getImageArray(), item
						.getBigimgsArray(), 3));
			}
		}
		
		viewHolder.iv_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!item.getIs_anonymous().equals("1"))
				{
					intent.setClass(AppActivityManager.getInstance().getTopActivity()
                    .getApplicationContext(),UserDetailActivity.class);
                    // NEW_TASK is required here because the activity is started from the
                    // application context rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("userId", item.getUser_id());
                    AppActivityManager.getInstance().getTopActivity().getApplicationContext()
                                                .startActivity(intent);
				}
	              
			}
		});
		// Returning false leaves the touch unconsumed, so the grid still handles it; every
		// ACTION_UP starts the detail screen.
		viewHolder.gv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					Intent intent = new Intent();
					intent.setClass(AppActivityManager.getInstance()
							.getTopActivity().getApplicationContext(),
							TopicInfoActivity2.class);
					// Topic must be Serializable or Parcelable for this putExtra call to compile.
					intent.putExtra("item", item);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppActivityManager.getInstance().getTopActivity()
							.getApplicationContext()
							.startActivity(intent);
					break;

				default:
					break;
				}
				return false;
			}
		});
		return v;
	}
}
