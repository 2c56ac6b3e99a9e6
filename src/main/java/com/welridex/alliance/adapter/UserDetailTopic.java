/*
 * Lists a user's topics; each row has a title, content, author, time, counts, up to three
 * thumbnails and a tag icon. getCount records in the type flag whether the data is empty and
 * reports one row in that case. getView reads that flag to show the empty placeholder instead of
 * the content, so it relies on getCount having run for the current data. Touching the thumbnail
 * grid opens the topic detail screen with the whole topic as an extra.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.TopicInfoActivity2;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.widget.NoScrollGridView;

public class UserDetailTopic extends MyBaseAdapter<Topic> {

	private Context ctx;
	/**
	 * True while the adapter holds no items; only getCount sets it.
	 */
	private boolean type = false;

	public UserDetailTopic(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public int getCount() {
		int count = super.getCount();
		if (count == 0) {
			type = true;
		} else {
			type = false;
		}
		// Empty data still yields one row, e.g. zero topics gives a count of 1, so the placeholder
		// row can be drawn.
		return count == 0 ? 1 : count;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (v == null) {
			viewHolder = new ViewHolder();
			v = View.inflate(ctx, R.layout.item_top, null);
			viewHolder.tv_title = (TextView) v.findViewById(R.id.tv_title);
			viewHolder.tv_content = (TextView) v
					.findViewById(R.id.tv_content);
			viewHolder.tv_name = (TextView) v.findViewById(R.id.tv_name);
			viewHolder.tv_time = (TextView) v.findViewById(R.id.tv_time);
			viewHolder.tv_top = (TextView) v.findViewById(R.id.tv_top);
			viewHolder.tv_comment = (TextView) v
					.findViewById(R.id.tv_comment);
			viewHolder.tv_num = (TextView) v
					.findViewById(R.id.tv_num);
			viewHolder.tv_nothing = (View) v
					.findViewById(R.id.tv_nothing);
			viewHolder.ly_main = (View) v.findViewById(R.id.ly_main);
			viewHolder.iv_flag = (ImageView) v.findViewById(R.id.iv_flag);
			
			viewHolder.gv_img = (NoScrollGridView) v.findViewById(R.id.gv_img);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}
		// Reset first because a recycled view may still show the flag from another topic; the
		// switch below sets it again.
		viewHolder.iv_flag.setVisibility(View.GONE);
		if (type) {
			viewHolder.tv_nothing.setVisibility(View.VISIBLE);
			viewHolder.ly_main.setVisibility(View.GONE);
		}else{
			viewHolder.tv_nothing.setVisibility(View.GONE);
			viewHolder.ly_main.setVisibility(View.VISIBLE);
			
			final Topic item = getData(position);
			viewHolder.tv_title.setText(item.getTitle());
			viewHolder.tv_content.setText(item.getContent());
			viewHolder.tv_name.setText(item.getNick_name());
			viewHolder.tv_time.setText(item.getCreate_time());
			// A zero count shows a word label instead of a number, so 0 comments shows the comment
			// label and 5 shows "5". Likes follow the same rule.
			viewHolder.tv_comment.setText(item.getTopicnum()==0?"评论":""+item.getTopicnum());
			viewHolder.tv_top.setText(item.getGoodnum()==0?"点赞":""+item.getGoodnum());
			
			viewHolder.tv_num.setVisibility(View.GONE);
			
			String Img[] = item.getImageArray();
			// Only the first three small images are passed on, e.g. five images become the first
			// three. The big image array is passed whole.
			if(Img.length>3){
				String newImg[]  = new String[3];
				for(int i=0;i<3;i++){
					newImg[i]=Img[i];
				}
				viewHolder.gv_img.setAdapter(new TopicImageAdapter(ctx,newImg,item.getBigimgsArray(),3));
			}else{
				viewHolder.gv_img.setAdapter(new TopicImageAdapter(ctx,item.getImageArray(),item.getBigimgsArray(),3));
			}
			
			// Tags 1 to 3 each pick their own icon and make it visible; 0 and any other value keep
			// the icon hidden.
			switch (item.getTag()) {
			case 0:
				viewHolder.iv_flag.setVisibility(View.GONE);
				break;
			case 1:
				viewHolder.iv_flag.setImageResource(R.drawable.com01_2_content_icon01);
				viewHolder.iv_flag.setVisibility(View.VISIBLE);
				break;
			case 2:
				viewHolder.iv_flag.setImageResource(R.drawable.com01_2_content_icon02);
				viewHolder.iv_flag.setVisibility(View.VISIBLE);
				break;
			case 3:
				viewHolder.iv_flag.setImageResource(R.drawable.com01_2_content_icon03);
				viewHolder.iv_flag.setVisibility(View.VISIBLE);
				break;
			default:
				viewHolder.iv_flag.setVisibility(View.GONE);
				break;
			}
			
			viewHolder.gv_img.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						Intent intent = new Intent();
						intent.setClass(ctx, TopicInfoActivity2.class);
						intent.putExtra("item", item);
						// ctx need not be an Activity, and starting an activity from a
						// non-Activity context requires the new-task flag.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ctx.startActivity(intent);
						break;

					default:
						break;
					}
					// Returning false leaves the event unconsumed, so the grid still receives it.
					return false;
				}
			});
		}
		return v;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_content;
		TextView tv_name;
		TextView tv_time;
		TextView tv_top;
		TextView tv_comment;
		TextView tv_num;
		NoScrollGridView gv_img;
		public View tv_nothing;
		public View ly_main;
		ImageView iv_flag;
	}

}
