/*
 * Shows the steps of a return or exchange as a numbered timeline. setData takes the step list from
 * a ReturnProductDes. Each row shows the step's name, time and description, a circled step number
 * and a connector line. The step status chooses the circle background and text colors, and the
 * last row hides its connector.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.ReturnProductDes;
import com.welridex.alliance.entity.ReturnProductDesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 退换货进度
 * 
 *
 */

public class ReturnProgressAdapter extends BaseAdapter {

	private List<ReturnProductDesItem> processList = new ArrayList<ReturnProductDesItem>();
	private Context context;
	private int colorGray;
	private int colorRed;
	private int colorGrey;
	private ReturnProductDes data;
	
	public ReturnProgressAdapter(Context context) {
		this.context = context;
		// The colors are resolved once here, so getView does not look them up for each row.
		colorGray = context.getResources().getColor(R.color.cdcdcd);
		colorRed = context.getResources().getColor(R.color.regist);
		colorGrey = context.getResources().getColor(R.color.c838282);
	}

	@Override
	public int getCount() {
		return processList.size();
	}

	@Override
	public Object getItem(int position) {
		return processList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setData(ReturnProductDes data) {
		// Uses the step list from data directly, then redraws.
		this.processList = data.getListProcess();
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ReturnProgressHolder holder;
		if (convertView == null) {
			holder = new ReturnProgressHolder();
			convertView = View.inflate(context,R.layout.item_return_product_info_list, null);
			// 名字
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name);
			// 时间
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_time);
			// 描述
			holder.descText = (TextView) convertView
					.findViewById(R.id.tv_des);
			// 编号（圆里面的）
			holder.circleNumberText = (TextView) convertView
					.findViewById(R.id.tv_circle_number);
			// 连线
			holder.line = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (ReturnProgressHolder) convertView.getTag();
		}

		// Any exception while binding is caught and dropped, so that row keeps whatever a recycled
		// view already held.
		try {
			ReturnProductDesItem bean = processList.get(position);
			holder.nameText.setText(bean.getName());
			holder.timeText.setText(bean.getDatetime());
			holder.descText.setText(bean.getDesc());
			// Step numbers start at 1: position 0 shows "1".
			holder.circleNumberText.setText("" + (position + 1));
			// Status 1 gets the green circle, the regist color on the name and the c838282 color
			// on the description. Any other status gets the grey circle and the cdcdcd color on
			// both texts.
			if (bean.getStatus()==1) {
				holder.circleNumberText.setBackgroundResource(R.drawable.shape_circle_green);
				holder.nameText.setTextColor(colorRed);
				holder.descText.setTextColor(colorGrey);
			} else {
				holder.circleNumberText.setBackgroundResource(R.drawable.shape_circle_bbb);
				holder.nameText.setTextColor(colorGray);
				holder.descText.setTextColor(colorGray);
			}
			// Only the last row hides its line: with 3 steps, position 2 gives 3 == 2 + 1.
			if (processList.size()==position+1) {
				holder.line.setVisibility(View.GONE);
			} else {
				holder.line.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			
		}
		
		return convertView;
	}

	class ReturnProgressHolder {
		public TextView nameText;
		public TextView timeText;
		public TextView descText;
		public TextView circleNumberText;
		public View line;
	}

}
