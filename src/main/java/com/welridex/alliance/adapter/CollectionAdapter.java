/*
 * Binds collected products into rows showing image, name, prices, collect count, stock status and
 * star rating. Each row view is inflated once, and its child views are cached in a
 * CollectionHolder kept as the view's tag, so recycled views skip the lookups. Images load through
 * ImageLoader and are then sized to the screen by adjustSizes.
 */
package com.welridex.alliance.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MyCollection;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.view.RatingBar;

public class CollectionAdapter extends BaseListAdapter<MyCollection>
{

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		CollectionHolder holder;
		if (convertView == null)
		{
			holder = new CollectionHolder();
			convertView = View.inflate(MyApplication.getInstance(), R.layout.item_my_collect2, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_image1);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_namem);
			holder.realPriceView = (TextView) convertView.findViewById(R.id.tv_real_price);
			holder.originalPriceView = (TextView) convertView.findViewById(R.id.tv_original_price);
			holder.inventoryView = (TextView) convertView.findViewById(R.id.tv_inventory_num);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.line_layout_item);
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.line_layout_item1);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.item_my_collect_status);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating);
			convertView.setTag(holder);
		}
		else
		{
			holder = (CollectionHolder) convertView.getTag();
		}

		MyCollection item = getItemAt(position);
		// With an empty image URL, neither loading nor resizing runs, and the image view is cleared
		// so the recycled row does not keep its last picture.
		if (!TextUtils.isEmpty(item.getImage()))
		{
			ImageLoader.getInstance().display(item.getImage(), holder.image);
			adjustSizes(holder.image, holder.itemLayout, holder.imageLayout);
		}
		else
		{
			holder.image.setImageDrawable(null);
		}
		// Status 1 picks the first status icon; any other value, including 0, picks the second.
		if (item.getStatus() == 1)
		{
			holder.statusIcon.setImageResource(R.drawable.icon_wodeshifu_xianhuo);
		}
		else
		{
			holder.statusIcon.setImageResource(R.drawable.icon_wodeshifu_quehuo);
		}
		holder.nameView.setText(item.getName());
		holder.realPriceView.setText("￥" + item.getReal_price() + "元");
		holder.originalPriceView.setText("市场价：￥" + item.getOriginal_price() + "元");
		// A null collect count shows as "0" rather than the text "null".
		holder.inventoryView.setText("被收藏：" + (item.getInventorynum() == null ? "0" : item.getInventorynum()));
		// A rating below 1, such as 0 or 0.5, shows as five stars; 3.5 is shown as 3.5.
		if (item.getAvglevel() < 1f)
		{
			holder.ratingBar.setStar(5.0f);
		}
		else
		{
			holder.ratingBar.setStar(item.getAvglevel());
		}

		return convertView;
	}

	/**
	 * Makes the image, its container and the row height a quarter of the screen width in pixels:
	 * on a 1080-pixel-wide screen each becomes 270. The layout params are changed in place, so the
	 * new sizes take effect when the row is laid out after getView returns.
	 */
	private void adjustSizes(ImageView image, LinearLayout itemLayout, LinearLayout imageLayout)
	{
		ScreenUtils.getScreenHeight(MyApplication.getInstance());
		int screenWidth = ScreenUtils.getScreenWidth(MyApplication.getInstance());
		ViewGroup.LayoutParams imageLP = image.getLayoutParams();
		imageLP.height = screenWidth / 4;
		imageLP.width = screenWidth / 4;
		itemLayout.getLayoutParams().height = screenWidth / 4;
		ViewGroup.LayoutParams imageLP1 = imageLayout.getLayoutParams();
		imageLP1.height = screenWidth / 4;
		imageLP1.width = screenWidth / 4;
	}

	/**
	 * Caches the row's child views so each bind reuses them instead of searching the view tree
	 * again.
	 */
	private class CollectionHolder
	{
		ImageView image;

		TextView nameView;

		public TextView realPriceView;
		public TextView originalPriceView;
		public TextView inventoryView;
		LinearLayout itemLayout;
		LinearLayout imageLayout;
		ImageView statusIcon;
		RatingBar ratingBar;
	}
}
