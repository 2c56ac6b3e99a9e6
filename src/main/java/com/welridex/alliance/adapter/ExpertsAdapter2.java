/*
 * Binds Experts records to item_experts rows in the same way as ExpertsAdapter, except that the
 * list is stored exactly as given, with no null substitution. The image and the time label are
 * sized from the width given at construction, so a width of 720 gives 180-pixel squares.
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

import java.util.List;

public class ExpertsAdapter2 extends BaseAdapter {

	private List<Experts> data;
	private Context context;
	private int width;

	public ExpertsAdapter2(Context ctx, List<Experts> data, int width) {
		// The list is not null-checked, so callers must pass a non-null list, because getCount,
		// getItem and getView all use it directly.
		this.data = data;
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
		// A recycled row is reused as it is, and every text and size below is set again, so
		// nothing carries over from the item the row showed before.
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
        params1.height = width / 4;
        iv_head.setMaxHeight(width / 4);
        params1.width = width / 4;
        iv_head.setMinimumHeight(width / 4);
        iv_head.setLayoutParams(params1);

		return view;
	}
}
