/*
 * Shows the delivery options passed in the intent extra "data" and marks the one at index
 * "select". ExpressAdapter draws each row, green with the "on" icon for the selected index and
 * plain with the "off" icon otherwise. Row taps are handled by ExpressItemClickListener, and the
 * finish button closes the screen.
 */
package com.welridex.alliance.activity;

import android.support.annotation.Keep;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.carljay.cjlibrary.annotations.OnClick;
import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.carljay.cjlibrary.client.CJClient;
import com.carljay.cjlibrary.helper.UiHelper;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.DeliveryBean;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

public class SelectExpressActivity extends NewBaseActivity {

	private List<DeliveryBean> data;
	/**
	 * Index of the marked row; it defaults to 0 when the extra is absent, and -1 leaves every
	 * row's styling untouched.
	 */
	private int select;

	private TextView title;
	private ListView list_view;
	private TextView yunfei;

	private ExpressAdapter adapter;
	private MySwipeRefresh msr;

	@Override
	protected void initContentView() {
		setContentView(R.layout.a_select_express);
	}

	@Override
	protected void initView() {
		title.setText("选择快递");
		list_view.setAdapter(adapter = new ExpressAdapter());
		list_view.setDividerHeight((int) UiHelper.dpToPx(5));
		// Swipe refresh is switched off because the list comes only from the intent.
		msr.setEnabled(false);
	}

	@Override
	protected void initData() {
		// Unchecked cast: the caller must have put a serializable list of DeliveryBean under
		// "data".
		data = (List<DeliveryBean>) getIntent().getSerializableExtra("data");
		select = getIntent().getIntExtra("select", 0);
		adapter.setData(data);
		list_view.setOnItemClickListener(new ExpressItemClickListener(this));
	}

	@OnClick(id = R.id.iv_finish)
	@Override
	public void onClick(View v) {
		finish();

	}

	class ExpressAdapter extends MyBaseAdapter<DeliveryBean> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder hold;
			if (convertView == null) {
				hold = new Holder();
				convertView = getLayoutInflater().inflate(
						R.layout.i_select_express, null);
				// Binds the holder's fields to the inflated row, and the tag lets recycled rows
				// reuse the holder instead of binding again.
				CJClient.bind(hold, convertView);
				convertView.setTag(hold);
			} else {
				hold = (Holder) convertView.getTag();
			}
			DeliveryBean bean = getData(position);
			hold.title.setText(bean.getName());
			hold.desc.setText(bean.getDescriptions());

			// With select at -1 neither branch runs, so a recycled row keeps whatever icon and
			// colour it last had.
			if (select != -1)
				if (select == position) {
					hold.select.setImageResource(R.drawable.select_express_on);
					hold.title.setTextColor(UiHelper.getResources().getColor(
							R.color.green));
				} else {
					hold.title.setTextColor(UiHelper.getResources().getColor(
							R.color.spokesman_title));
					hold.select.setImageResource(R.drawable.select_express_off);
				}
			return convertView;
		}

		@Keep
		class Holder {
			TextView title;
			TextView desc;
			ImageView select;
		}

	}

}
