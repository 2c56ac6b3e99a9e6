/*
 * Grid adapter for product items, built on BaseListAdapter. Each cell shows the name, the price
 * split into an integer part and a decimal part, the sales count, and an image whose height comes
 * from the screen width. Rows are read through the base class's getItemAt; here getItem returns
 * null and getItemId returns 0.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.SelectCommodityBean;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;

public class ProductGridAdapter extends BaseListAdapter<SelectCommodityBean> {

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

		ProductGridHolder holder;
		if (convertView == null) {
			holder = new ProductGridHolder();
			convertView = View.inflate(MyApplication.getInstance(), R.layout.item_product_grid, null);

			holder.logoImage = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.priceDecimalText = (TextView) convertView.findViewById(R.id.tv_price_0);
			holder.numText = (TextView) convertView.findViewById(R.id.tv_num);

			convertView.setTag(holder);
		} else {
			holder = (ProductGridHolder) convertView.getTag();
		}

		SelectCommodityBean selectCommodityBean = getItemAt(position);

		holder.titleText.setText(selectCommodityBean.getName());

		// The formatted price is split at the dot, so "12.50" shows as "12" and ".50". The string
		// must contain a dot, or reading index 1 throws.
		String[] aPrices = NumberFormatUtils.formatTwoDecimals(selectCommodityBean.getReal_price()).split("\\.");
		holder.priceText.setText(aPrices[0]);
		holder.priceDecimalText.setText("." + aPrices[1]);

		// A null sales count is shown as 0.
		holder.numText.setText("销售量：" + (selectCommodityBean.getNum() == null ? "0" : selectCommodityBean.getNum()));

		// The height is half the screen width less 30 px: a 720 px screen gives (720 - 30) / 2 =
		// 345 px.
		int imageWidth = (ScreenUtils.getScreenWidth(MyApplication.getInstance()) - 30) / 2;

		holder.logoImage.getLayoutParams().height = imageWidth;

		ImageLoader.getInstance().display(selectCommodityBean.getImage(), holder.logoImage);

		return convertView;
	}

	class ProductGridHolder {
		public ImageView logoImage;
		public TextView titleText;
		public TextView priceText;
		public TextView priceDecimalText;
		public TextView numText;
	}

}
