/*
 * Binds topics to rows showing title, content, author, time, comment and like counts, up to three
 * thumbnails and an optional flag icon. When the list is empty, the adapter reports one row, and
 * that row shows its empty view instead of the main layout. getCount records this in emptyFlag and
 * getView reads it, so getView relies on getCount having run after the last data change. A touch
 * on the thumbnail grid goes to TopicListTouchListener, which opens the topic.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.widget.NoScrollGridView;

public class TopicListAdapter extends BaseListAdapter<Topic> {
	Context context;

	public TopicListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Set on each getCount call; true only when the backing list holds no items.
	 */
	private boolean emptyFlag = false;

	@Override
	public int getCount() {
		int count = super.getCount();

		if (count == 0) {
			emptyFlag = true;
		} else {
			emptyFlag = false;
		}

		// An empty list still reports one row so the empty message can be drawn: 0 items give 1,
		// and 4 items give 4.
		return count == 0 ? 1 : count;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TopicListHolder holder = null;
		if (view == null) {
			holder = new TopicListHolder();
			view = View.inflate(context, R.layout.item_top, null);
			holder.titleText = (TextView) view.findViewById(R.id.tv_title);
			holder.contentText = (TextView) view.findViewById(R.id.tv_content);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			holder.timeText = (TextView) view.findViewById(R.id.tv_time);
			holder.topText = (TextView) view.findViewById(R.id.tv_top);
			holder.commentText = (TextView) view.findViewById(R.id.tv_comment);
			holder.numText = (TextView) view.findViewById(R.id.tv_num);
			holder.emptyView = view.findViewById(R.id.tv_nothing);
			holder.mainLayout = view.findViewById(R.id.ly_main);
			holder.flagImage = (ImageView) view.findViewById(R.id.iv_flag);
			holder.imageGrid = (NoScrollGridView) view.findViewById(R.id.gv_img);
			view.setTag(holder);
		} else {
			holder = (TopicListHolder) view.getTag();
		}

		// Hidden first so a recycled row never keeps an old flag; the switch below shows it again
		// for tags 1 to 3.
		holder.flagImage.setVisibility(View.GONE);

		if (emptyFlag) {
			holder.emptyView.setVisibility(View.VISIBLE);
			holder.mainLayout.setVisibility(View.GONE);

		} else {
			holder.emptyView.setVisibility(View.GONE);
			holder.mainLayout.setVisibility(View.VISIBLE);

			Topic item = getItemAt(position);
			holder.titleText.setText(item.getTitle());
			holder.contentText.setText(item.getContent());
			holder.nameText.setText(item.getNick_name());
			holder.timeText.setText(item.getCreate_time());
			// A count of zero shows the word 评论 in place of a number, and a like count of zero
			// shows 点赞.
			holder.commentText.setText(item.getTopicnum() == 0 ? "评论" : item.getTopicnum() + "");
			holder.topText.setText(item.getGoodnum() == 0 ? "点赞" : item.getGoodnum() + "");
			holder.numText.setVisibility(View.GONE);

			// 图片九宫格
			String[] samllImgUrls = item.getImageArray();
			// Only the first three small image URLs are copied. With 5 URLs, indexes 0 to 2 reach
			// the grid, while the large-image array is passed whole in both branches.
			if (samllImgUrls.length > 3) {
				String[] imgs = new String[3];
				for (int i = 0; i < 3; i++) {
					imgs[i] = samllImgUrls[i];
				}
				holder.imageGrid.setAdapter(new ImageGridAdapter(context, imgs, item.getBigimgsArray(), 3));
			} else {
				holder.imageGrid.setAdapter(new ImageGridAdapter(context, item.getImageArray(), item.getBigimgsArray(),
						3));
			}

			// 置顶置精
			switch (item.getTag()) {
				case 1:
				holder.flagImage.setImageResource(R.drawable.com01_2_content_icon01);
				holder.flagImage.setVisibility(View.VISIBLE);
				break;
				case 2:
				holder.flagImage.setImageResource(R.drawable.com01_2_content_icon02);
				holder.flagImage.setVisibility(View.VISIBLE);
				break;
				case 3:
				holder.flagImage.setImageResource(R.drawable.com01_2_content_icon03);
				holder.flagImage.setVisibility(View.VISIBLE);
				break;
				default:
				holder.flagImage.setVisibility(View.GONE);
				break;
			}

			// Bound on each bind so the touch opens this row's current topic.
			holder.imageGrid.setOnTouchListener(new TopicListTouchListener(this, item));
		}

		return view;
	}

	class TopicListHolder {
		TextView titleText;
		TextView contentText;
		TextView nameText;
		TextView timeText;
		TextView topText;
		TextView commentText;
		TextView numText;
		public View emptyView;
		public View mainLayout;
		ImageView flagImage;
		NoScrollGridView imageGrid;
	}
}
