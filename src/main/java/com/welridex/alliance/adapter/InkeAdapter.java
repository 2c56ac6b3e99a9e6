/*
 * Feeds one list with two kinds of rows: InkeHomeBean entries from this adapter's own list come
 * first, then InkeLiveBean entries held by the base adapter. getCount adds the two sizes. getData
 * shifts a position past the home entries before asking the base class. getView picks the row kind
 * by comparing the position with the home list's size. Both kinds share one layout and one Holder,
 * so each branch sets every view it changes.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.InkeHomeBean;
import com.welridex.alliance.entity.InkeLiveBean;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class InkeAdapter extends MyBaseAdapter<InkeLiveBean> {
	/**
	 * Home entries shown ahead of the base adapter's items; it is initialized here, so it is never
	 * null.
	 */
	private List<InkeHomeBean> data = new ArrayList<InkeHomeBean>();

	public InkeAdapter() {

	}

	/**
	 * Appends one entry and refreshes at once, so it shows at the end of the first block of rows.
	 */
	public void addData2(InkeHomeBean d) {
		data.add(d);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Empties the home entries without calling notifyDataSetChanged, so the change shows on screen
	 * only when something else notifies the list.
	 */
	public void clean2() {
		this.data.clear();
	}

	/**
	 * Returns null instead of throwing when position is outside the home list.
	 */
	public InkeHomeBean getData2(int position) {
		InkeHomeBean bean = null;
		try {
			bean = data.get(position);
		} catch (Exception e) {

		}

		return bean;
	}

	/**
	 * Example: with 2 home entries, position 3 maps to base index 1. Only positions at or past
	 * data.size() give a valid base index.
	 */
	public InkeLiveBean getData(int position) {
		return super.getData(((data != null) ? position - data.size() : position));
	}

	public int getCount() {
		int count = super.getCount();
		if (data != null) {
			count += data.size();
		}
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Holder holder;
		if (view == null) {

			holder = new Holder();
			view = View.inflate(getContext(), R.layout.i_live_new, null);
			holder.img = ((MyImageView) view.findViewById(R.id.img));
			holder.head_img = ((ImageView) view.findViewById(R.id.head_img));
			holder.name = ((TextView) view.findViewById(R.id.name));
			holder.city = ((TextView) view.findViewById(R.id.city));
			holder.online = ((TextView) view.findViewById(R.id.online));
			holder.text = ((TextView) view.findViewById(R.id.text));
			holder.img.setRatio(1.0F);

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		if ((this.data == null) || (position >= this.data.size())) {
			InkeLiveBean bean = (InkeLiveBean) getData(position);
			ImageHelper.getInstance().displayImageWithDefault(bean.getPortrait(), holder.img, R.drawable.no_img);
			ImageHelper.getInstance().displayImageToCircleForDefault(bean.getPortrait(), holder.head_img,
					R.drawable.ic_head_sex1);
			holder.name.setText(bean.getNick());
			holder.city.setText(bean.getCity());
			holder.online.setText(bean.getOnline_users());
			// The text view is shown for live rows and hidden for home rows. Both branches set it
			// because a recycled view keeps the other kind's visibility.
			holder.text.setVisibility(View.VISIBLE);
			
		} else {
			InkeHomeBean homeBean = this.data.get(position);
			ImageHelper.getInstance().displayImageWithDefault(homeBean.getHead_img(), holder.img, R.drawable.no_img);
			ImageHelper.getInstance().displayImageToCircleForDefault(homeBean.getHead_img(), holder.head_img,
					R.drawable.ic_head_sex1);
			holder.name.setText(homeBean.getNick_name());
			holder.city.setText(homeBean.getAddress());
			holder.online.setText("拾色主播");
			holder.text.setVisibility(View.GONE);
		}
		return view;
	}

	class Holder {
		MyImageView img;
		ImageView head_img;
		TextView name;
		TextView city;
		TextView online;
		public TextView text;
	}
}
