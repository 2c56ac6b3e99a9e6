/*
 * Shows one row of spec options for the cart popup, and three of its labels get fixed texts on
 * every bind. Tapping a label gives it the highlighted background, resets the other two to the
 * normal background, and writes "规格：" plus that label's text into the TextView passed to the
 * constructor, which sits outside this adapter's rows.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.ShopProductModel;

import java.util.List;

/**
 * 购物车选择规格的adapter
 */

public class ShopCartPopGuiGeAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	private Context context;
	private List<ShopProductModel.ProductSpecModel> list;
	/**
	 * TextView owned by the caller; each option tap overwrites its text, so it shows the last
	 * tapped option.
	 */
	private TextView tv_guige;

	/**
	 * 传人guige 的list 和推荐的textview,用来更新text
	 */
	public ShopCartPopGuiGeAdapter(Context context, List<ShopProductModel.ProductSpecModel> list, TextView tv_guige) {
		this.context = context;
		this.tv_guige = tv_guige;
		this.list = list;
		inflater = LayoutInflater.from(context);

	}

	public static class ViewHolder {
		LinearLayout ly_tv1, ly_tv2, ly_tv3, ly_tv4;
		TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12;
	}

	@Override
	public int getCount() {
		// Always exactly one row, whatever the length of the spec list; all options sit inside
		// that row's layout.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a spec model.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_bobypop, null);
			holder = new ViewHolder();

			holder.tv1 = (TextView) convertView.findViewById(R.id.tv_num1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv_num2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv_num3);
			holder.tv4 = (TextView) convertView.findViewById(R.id.tv_num4);
			holder.tv5 = (TextView) convertView.findViewById(R.id.tv_num5);
			holder.tv6 = (TextView) convertView.findViewById(R.id.tv_num6);
			holder.tv7 = (TextView) convertView.findViewById(R.id.tv_num7);
			holder.tv8 = (TextView) convertView.findViewById(R.id.tv_num8);
			holder.tv9 = (TextView) convertView.findViewById(R.id.tv_num9);
			holder.tv10 = (TextView) convertView.findViewById(R.id.tv_num10);
			holder.tv11 = (TextView) convertView.findViewById(R.id.tv_num11);
			holder.tv12 = (TextView) convertView.findViewById(R.id.tv_num12);

			holder.ly_tv1 = (LinearLayout) convertView.findViewById(R.id.ly_tv1);
			holder.ly_tv2 = (LinearLayout) convertView.findViewById(R.id.ly_tv2);
			holder.ly_tv3 = (LinearLayout) convertView.findViewById(R.id.ly_tv3);
			holder.ly_tv4 = (LinearLayout) convertView.findViewById(R.id.ly_tv4);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final locals let each listener change all three labels of this row, not just the one it
		// is attached to.
		final TextView tv1 = holder.tv1;
		final TextView tv2 = holder.tv2;
		final TextView tv3 = holder.tv3;

		// Texts are set again on every bind, but backgrounds are not reset here, so a highlighted
		// label stays highlighted across rebinds of the same view.
		tv1.setText("10只装");
		tv2.setText("12只装");
		tv3.setText("3只装");

		tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only one label is highlighted at a time: each listener gives its own label the
				// _h drawable and the other two the _n drawable.
				tv1.setBackgroundResource(R.drawable.info09_3_content_cho_h);
				tv2.setBackgroundResource(R.drawable.info09_3_content_cho_n);
				tv3.setBackgroundResource(R.drawable.info09_3_content_cho_n);
				tv_guige.setText("规格：" + tv1.getText().toString());
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv1.setBackgroundResource(R.drawable.info09_3_content_cho_n);
				tv2.setBackgroundResource(R.drawable.info09_3_content_cho_h);
				tv3.setBackgroundResource(R.drawable.info09_3_content_cho_n);
				tv_guige.setText("规格：" + tv2.getText().toString());

			}
		});
		tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv1.setBackgroundResource(R.drawable.info09_3_content_cho_n);
				tv2.setBackgroundResource(R.drawable.info09_3_content_cho_n);
				tv3.setBackgroundResource(R.drawable.info09_3_content_cho_h);
				tv_guige.setText("规格：" + tv3.getText().toString());

			}
		});

		return convertView;
	}

	@Override
	public void onClick(View v) {

	}
}
