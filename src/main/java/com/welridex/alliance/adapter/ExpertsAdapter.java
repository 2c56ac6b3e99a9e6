/*
 * Binds a list of Experts records to rows inflated from item_experts, filling an image, time,
 * title, tag, click count and number for each row. Row sizes scale from the width passed in: the
 * image becomes a square of width / 4 and the time label gets the same width, so a width of 1080
 * gives 270 pixels for both. Each getView call looks up the child views again through MyHolder.get
 * instead of keeping a holder in the adapter.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.Experts;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.MyHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpertsAdapter extends BaseAdapter {

	private List<Experts> data;
	private Context context;
	private int width;

	public ExpertsAdapter(Context ctx, List<Experts> data, int width) {
		// A null list is replaced by an empty one, so getCount returns 0 instead of failing; a
		// non-null list is kept by reference, so later changes to it by the caller show up here.
		this.data = data == null ? new ArrayList<Experts>() : data;
		this.context = ctx;
		this.width = width;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		Experts e = data.get(i);
		if (view == null)
			view = View.inflate(context, R.layout.item_experts, null);
        FrameLayout layout = MyHolder.get(view, R.id.layout_frame);
		ImageView iv_head = MyHolder.get(view, R.id.iv_head);
		TextView tv_time = MyHolder.get(view, R.id.tv_time);
		TextView tv_title = MyHolder.get(view, R.id.tv_title);
		TextView tv_msg_content = MyHolder.get(view, R.id.tv_msg_content);
		TextView tv_play = MyHolder.get(view, R.id.tv_play);
		TextView tv_msg_size = MyHolder.get(view, R.id.tv_msg_size);

		ImageHelper.getInstance().displayImage(e.getImage_url(), iv_head);
		tv_time.setText(e.getVedio_time());
		tv_title.setText(e.getTitle());
		tv_msg_content.setText(e.getTag());
		tv_play.setText(e.getClick_count());
		tv_msg_size.setText(e.getNum());

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tv_time.getLayoutParams();
        params.width = width / 4;

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) iv_head.getLayoutParams();
        // Height, maximum height and minimum height all get the same width / 4 as the width, which
        // keeps the image square.
        params1.height = width / 4;
        iv_head.setMaxHeight(width / 4);
        params1.width = width / 4;
        iv_head.setMinimumHeight(width / 4);
        iv_head.setLayoutParams(params1);

		return view;
	}
}
