/*
 * Lists product comments: each row shows the commenter's avatar, a gender icon, the nickname, the
 * text and, when the comment has images, a grid of them. The comment's image field is a
 * semicolon-separated list of paths. It is split into ImageBean objects for the grid adapter, and
 * split again on a tap to hand the raw paths to the full-screen viewer. Tapping the avatar opens
 * the commenter's profile, and addData appends further pages in place.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.myImageView.ImageViewActivity;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.wxphoto.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailsAdapter extends BaseAdapter {

	private List<PingLunModel> data;
	private Context context;
	private LayoutInflater inflater;
	private Intent intent = new Intent();
	private List<ImageBean> data_Image;

	public CommodityDetailsAdapter(Context context, List<PingLunModel> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_mall_details, null);
			holder = new ViewHolder();
			holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_context = (TextView) convertView
					.findViewById(R.id.tv_context);
			holder.mGridView = (GridView) convertView
					.findViewById(R.id.gridView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final PingLunModel model = data.get(position);
		if (model != null) {
			// Gender 1 picks one icon; any other value picks the other.
			if (model.getGender() == 1) {
				holder.iv_sex.setBackgroundResource(R.drawable.mall08_1_content_icon12);
			} else {
				holder.iv_sex.setBackgroundResource(R.drawable.mall08_1_content_icon13);
			}
			ImageHelper.getInstance().displayImage(model.getHead_url(),
					holder.iv_head);
			holder.tv_name.setText(model.getNick_name());
			holder.tv_context.setText(model.getDescriptions());
			// A null or empty image string hides the grid, so a recycled row does not show the
			// previous comment's pictures.
			if (TextUtils.isEmpty(model.getImgs())) {
				holder.mGridView.setVisibility(View.GONE);
			} else {
				// "a.jpg;b.jpg" becomes two ImageBeans with paths a.jpg and b.jpg. A new grid
				// adapter, sized from the screen width, is set on each bind.
				String[] split = model.getImgs().split(";");
				data_Image = new ArrayList<>();
				for (int i = 0; i < split.length; i++) {
					ImageBean imageBean = new ImageBean();
					imageBean.path = split[i];
					data_Image.add(imageBean);
				}
				holder.mGridView.setVisibility(View.VISIBLE);
				int width = ScreenUtils.getScreenWidth(context);
				holder.mGridView.setAdapter(new TopicPhotoAdapter(context,
						data_Image, holder.mGridView, true, width));
			}
		}

		// Listeners are set on every bind so they capture this row's model, not the one the
		// recycled view showed before. The tapped grid position is passed as the index of the
		// first image to show.
		holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, ImageViewActivity.class);
				intent.putExtra("data", model.getImgs().split(";"))
						.putExtra("extra_image", position);
				context.startActivity(intent);
			}
		});

		holder.iv_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent.setClass(context, UserDetailActivity.class);
				// NEW_TASK lets the profile start even when the context is not an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("userId", model.getUser_id());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Null or empty pages are ignored, which avoids a needless refresh. Otherwise the rows are
	 * appended to the list given to the constructor.
	 */
	public void addData(List<PingLunModel> list) {
		if (list != null && list.size() > 0) {
			data.addAll(list);
			notifyDataSetChanged();
		}
	}

	public static class ViewHolder {
		ImageView iv_head;
		ImageView iv_sex;
		TextView tv_name;
		TextView tv_context;
		GridView mGridView;
	}

}
