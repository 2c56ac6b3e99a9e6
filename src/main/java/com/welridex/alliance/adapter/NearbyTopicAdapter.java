/*
 * Binds nearby topics to rows showing the author, distance, reply count, and either a video or up
 * to three image thumbnails. Rows are recycled through a view holder kept in the tag, so every
 * view is set again on each bind. Each bind also attaches new listeners. AvatarClickListener opens
 * the author's profile through the shared intent field. TopicTouchListener opens the topic's
 * details when a touch on the image grid ends.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.MyVideoView;
import com.welridex.alliance.widget.NoScrollGridView;

public class NearbyTopicAdapter extends BaseListAdapter<Topic> {
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_nearby, null);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.topView = (TextView) convertView.findViewById(R.id.tv_top);
			holder.locationView = (TextView) convertView.findViewById(R.id.tv_loca);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.ly_main);
			holder.videoView = (MyVideoView) convertView.findViewById(R.id.vv_topic_video);
			holder.headView = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.sexView = (ImageView) convertView.findViewById(R.id.iv_sex);
			holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.numView.setVisibility(View.GONE);
		Topic myFindPeople = getItemAt(position);
		holder.titleView.setText(myFindPeople.getTitle());
		holder.contentView.setText(myFindPeople.getContent());
		holder.timeView.setText(myFindPeople.getCreate_time());
		// A distance of exactly zero shows a fixed text label instead of a number.
		if (myFindPeople.getDistance() == 0) {
			holder.locationView.setText("火星");
		} else {
			// 距离单位为米，转换为千米
			float km = myFindPeople.getDistance() / 1000.0f;
			// Float division keeps the fraction: 2500 becomes "2.5km" and 800 becomes "0.8km".
			holder.locationView.setText(km + "km");
		}
		
		holder.topView.setText(myFindPeople.getTopicnum() + "条回复");
		if (myFindPeople.getImageArray().length > 0) {
			holder.numView.setText("共" + myFindPeople.getImageArray().length + "张");
		} else {
			holder.numView.setText("");
		}
		// Anonymous topics ("1") hide the nickname here, and AvatarClickListener opens no profile
		// for them.
		if (myFindPeople.getIs_anonymous().equals("1")) {
			holder.nameView.setText("匿名");
		} else {
			holder.nameView.setText(myFindPeople.getNick_name());
		}
		// An empty head URL shows the default head image; otherwise the loader uses that image as
		// a placeholder while it fetches the URL.
		if (!TextUtils.isEmpty(myFindPeople.getHead_url())) {
			ImageLoader.getInstance().displayWithPlaceholder(myFindPeople.getHead_url(), holder.headView, R.drawable.ic_head_sex1);
		} else {
			holder.headView.setImageResource(R.drawable.ic_head_sex1);
		}
		// Only a gender of "0" picks the woman icon; null or any other value shows the man icon.
		if (myFindPeople != null && myFindPeople.getGender() != null && myFindPeople.getGender().equals("0")) {
			holder.sexView.setImageResource(R.drawable.info01_content_sex_woman);
		} else {
			holder.sexView.setImageResource(R.drawable.info01_content_sex_man);
		}
		int w = View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		holder.gridView.measure(w, h);
		holder.gridView.getMeasuredWidth();

		// A non-empty video URL shows the video with its cover and hides the grid; otherwise the
		// grid is shown and the video hidden.
		if (myFindPeople.getVedio_url() != null
				&& !myFindPeople.getVedio_url().equals("")) {
			holder.gridView.setVisibility(View.GONE);
			holder.videoView.setVisibility(View.VISIBLE);

			holder.videoView.setVideoUrl(myFindPeople.getVedio_url());
			holder.videoView.setVideoImg(myFindPeople.getVedio_cover());
		} else {
			holder.gridView.setVisibility(View.VISIBLE);
			holder.videoView.setVisibility(View.GONE);
			
			String[] images = myFindPeople.getImageArray();
			// The grid gets at most the first three thumbnails, so five images show indexes 0 to
			// 2, while the big-image array is passed whole.
			if (images.length > 3) {
				String[] strings = new String[3];
				for (int j = 0; j < 3; j++) {
					strings[j] = images[j];
				}
				holder.gridView.setAdapter(new ImageGridAdapter(AppActivityManager.getInstance()
						.getTopActivity().getApplicationContext(), strings,
						myFindPeople.getBigimgsArray(), 3));
			} else {
				holder.gridView.setAdapter(new ImageGridAdapter(AppActivityManager.getInstance()
						.getTopActivity().getApplicationContext(), myFindPeople.getImageArray(),
						myFindPeople.getBigimgsArray(), 3));
			}
		}
		
		// New listeners capture this row's topic, so a recycled view never acts on the topic it
		// held before.
		holder.headView.setOnClickListener(new AvatarClickListener(this, myFindPeople));
		
		// 触摸图片区域时进入帖子详情
		holder.gridView.setOnTouchListener(new TopicTouchListener(this, myFindPeople));
		return convertView;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * One intent shared by every AvatarClickListener this adapter creates; each click overwrites
	 * its class, flags and userId extra before starting it.
	 */
	Intent intent = new Intent();
	
	class ViewHolder {
		TextView titleView;
		TextView timeView;
		TextView topView;
		TextView nameView;
		TextView locationView;
		LinearLayout mainLayout;
		TextView contentView;
		ImageView headView;
		ImageView sexView;
		TextView numView;
		NoScrollGridView gridView;
		MyVideoView videoView;
	}
}
