/*
 * Fills list rows for spokesman products from the mData list held by MyBaseAdapter. Each row shows
 * a cover image and a second image with rounded corners, a name, like and comment counts, a
 * description and a creation time. getId maps a row position to its product id, since getItem and
 * getItemId give no row data.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.SpokesmanListBean;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.view.MyImageView;

public class SpokesmanListAdapter extends MyBaseAdapter<SpokesmanListBean> {

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	/**
	 * Reads straight from mData, so position must be within its size.
	 */
	public String getId(int position) {
		return mData.get(position).getProduct_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpokesmanListBean bean = mData.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with the activity currently on top from AppActivityManager, so that
			// activity's theme applies to the row.
			convertView = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_find_spokesman, null);
			holder.img = (MyImageView) convertView.findViewById(R.id.iv_spokesman_item_img);
			holder.fl = convertView.findViewById(R.id.fl);
			holder.title = (TextView) convertView.findViewById(R.id.tv_spokesman_item_title);
			holder.desc = (TextView) convertView.findViewById(R.id.tv_spokesman_item_desc);
			holder.love = (TextView) convertView.findViewById(R.id.tv_spokesman_item_love);
			holder.comment = (TextView) convertView.findViewById(R.id.tv_spokesman_item_comment);
			holder.time = (TextView) convertView.findViewById(R.id.tv_spokesman_item_time);
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		ImageHelper.getInstance().displayImageToRoundCornerForDefault(bean.getCover_image(), holder.img, R.drawable.img_dyr_list_moren);
		ImageHelper.getInstance().displayImageToRoundCornerForDefault(bean.getImage(), holder.iv_image, R.drawable.img_dyr_list_moren);

		// The ratio is set on every bind, reused views included, so each row's cover keeps the
		// same proportion.
		holder.img.setRatio(0.5625f);
		holder.title.setText(bean.getName());
		holder.love.setText(" " + bean.getLovecount());
		holder.comment.setText(" " + bean.getCommentcount());
		holder.desc.setText(bean.getDesc());
		holder.time.setText(bean.getCreate_time());
		return convertView;
	}

	class ViewHolder {
		MyImageView img;
		View fl;
		TextView title;
		TextView desc;
		TextView love;
		TextView comment;
		TextView time;
		public ImageView iv_image;
	}
}
