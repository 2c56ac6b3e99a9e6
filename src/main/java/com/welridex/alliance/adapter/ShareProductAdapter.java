/*
 * Adapter for shared products, built on BaseListAdapter. Each row shows an image, the content text
 * as a title of at most two lines, and the share count. Rows are read through getItemAt; here
 * getItem returns null and getItemId returns 0.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.CollectionBean;
import com.welridex.alliance.util.ImageLoader;

public class ShareProductAdapter extends BaseListAdapter<CollectionBean> {

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShareProductHolder holder;
		CollectionBean bean = getItemAt(position);
		if (convertView == null) {
			holder = new ShareProductHolder();
			convertView = View.inflate(MyApplication.getInstance(), R.layout.item_share_product, null);
			
			holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			// These settings are applied only at inflation, because recycled views keep them.
			// tv_desc is made invisible and keeps its space, while tv_time is taken out of the
			// layout.
			holder.titleText.setMaxLines(2);
			convertView.findViewById(R.id.tv_desc).setVisibility(View.INVISIBLE);
			holder.shareText = (TextView) convertView.findViewById(R.id.tv_share);
			convertView.findViewById(R.id.tv_time).setVisibility(View.GONE);
			holder.goodText = (TextView) convertView.findViewById(R.id.tv_good);
			
			convertView.setTag(holder);
		} else {
			holder = (ShareProductHolder) convertView.getTag();
		}
		// A null or empty image URL shows no_img directly; otherwise the loader is given the URL
		// together with no_img.
		if(bean.getImage()!=null&&!bean.getImage().equals("")){
			ImageLoader.getInstance().displayWithSize(bean.getImage(), holder.image,R.drawable.no_img);
		} else {
			holder.image.setImageResource(R.drawable.no_img);
		}
		holder.titleText.setText(bean.getContent());
		// The share count is shown in the tv_good view.
		holder.goodText.setText(bean.getShare_num());
		return convertView;

	}

	class ShareProductHolder {
		ImageView image;
		TextView titleText;
		TextView shareText;
		TextView goodText;
	}

}
