/*
 * Adapter for the replies under a comment, where each row shows the author, an optional "reply
 * @name:" prefix, the content, a month-day date and a square avatar. setData swaps in a new list
 * and can reveal a container view passed with it. getView reuses a cached ViewHolder and resets
 * every field on each bind, so recycled rows don't show stale text.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.MyTopic_Item;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复 评论详情
 */
public class TopicCommentInfoSub extends BaseAdapter {
	private List<MyTopic_Item> data = new ArrayList<MyTopic_Item>();
	private Context ctx;
	/**
	 * Computed once in the constructor as one tenth of the screen width. For example, a 1080-pixel
	 * screen gives 108-pixel avatars.
	 */
	int logo_width;

	public TopicCommentInfoSub(Context ctx) {
		this.logo_width = ScreenUtils.getScreenWidth(ctx) / 10;
		this.ctx = ctx;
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

	class ViewHolder {

		TextView tv_name;
		TextView tv_time; // 时间
		TextView tv_comtent; // 评论内容
		TextView tv_at_name; // 回复@Name
		ImageView iv_logo; // 图像
	}

	/**
	 * The passed view is only ever made visible here, when the list is non-empty, and never
	 * hidden. An empty or null list leaves its visibility as it was.
	 */
	public void setData(List<MyTopic_Item> data, View v) {
		if (data != null) {
			if (data.size() > 0) {
				v.setVisibility(View.VISIBLE);
			}
		}
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view_sub, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Inflates and looks up the children only for a new row; recycled rows bring their holder
		// back through the tag.
		if (view_sub == null) {
			viewHolder = new ViewHolder();
			view_sub = View.inflate(ctx, R.layout.item_topic_comment_info_sub,
					null);

			// 用户名称
			viewHolder.tv_name = (TextView) view_sub.findViewById(R.id.tv_name);
			viewHolder.tv_time = (TextView) view_sub.findViewById(R.id.tv_time);
			viewHolder.tv_comtent = (TextView) view_sub
					.findViewById(R.id.tv_comtent);
			viewHolder.tv_at_name = (TextView) view_sub
					.findViewById(R.id.tv_at_name);

			// 图像
			viewHolder.iv_logo = (ImageView) view_sub.findViewById(R.id.iv_head);

			view_sub.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view_sub.getTag();
		}

		final MyTopic_Item item = data.get(position);

		// 子节点的数据显示
		if (item.getUsername() == null || item.getUsername().equals("")) {
			viewHolder.tv_name.setText("匿名");
		} else {
			viewHolder.tv_name.setText(item.getUsername());
		}

		// An empty target name is cleared explicitly, so a recycled row does not keep the previous
		// row's "reply @" prefix.
		if (item.getAtusername() == null || item.getAtusername().equals("")) {
			viewHolder.tv_at_name.setText("");
		} else {
			viewHolder.tv_at_name.setText("回复@" + item.getAtusername() + ":");
		}

		viewHolder.tv_comtent.setText(item.getContent());
		viewHolder.tv_time.setText(DateUtils.formatMonthDay(item
				.getCreate_time()));
		ImageHelper.getInstance().displayImage(item.getHead_url(),
				viewHolder.iv_logo);
		// 调整图片
		viewHolder.iv_logo.getLayoutParams().height = logo_width;
		viewHolder.iv_logo.getLayoutParams().width = logo_width;

		return view_sub;
	}

}
