/*
 * ListView adapter that binds CommProductModel rows to inflated item views, showing nickname,
 * signature and good count, and loading the head image into a view of fixed height. Callers
 * replace the whole list with setProducts, which refreshes the list. getView reuses recycled rows
 * through a view holder kept in each row's tag.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.CommProductModel;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ScreenUtils;

public class CommProductAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Starts empty, so getCount is 0 before setProducts; setProducts keeps the caller's list
	 * itself, and getProducts hands back that same list.
	 */
	private java.util.List<CommProductModel> products = new java.util.ArrayList<CommProductModel>();

	public CommProductAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setProducts(java.util.List<CommProductModel> products) {
		this.products = products;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		// A new row is inflated and its child views are cached in the holder once; recycled rows
		// read the holder from the tag instead of searching the view tree again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_jiqing, null);
			holder = new ProductViewHolder();
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.secondImage = (ImageView) convertView
					.findViewById(R.id.imageView2);
			holder.nickNameText = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.signText = (TextView) convertView
					.findViewById(R.id.textView2);
			holder.goodNumText = (TextView) convertView
					.findViewById(R.id.textView3);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.fl_item);
			
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		CommProductModel product = products.get(position);
		// A null entry skips binding.
		if (product != null) {
			holder.nickNameText.setText(product.getNick_name());
			holder.signText.setText(product.getPersonal_sign());
			holder.goodNumText.setText(product.getGoodnum());
			// Half the screen width less 20, e.g. a 1080-wide screen gives 1080/2-20 = 520; min
			// and max size are pinned to it and the height is set to it, while the layout width
			// fills the parent.
			int width = ScreenUtils.getScreenWidth(context)/2-20;
			holder.avatarImage.setMinimumWidth(width);
			holder.avatarImage.setMinimumHeight(width);
			holder.avatarImage.setMaxWidth(width);
			holder.avatarImage.setMaxHeight(width);
			ViewGroup.LayoutParams layoutParams = holder.avatarImage.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = width;
			holder.avatarImage.setLayoutParams(layoutParams);
			ImageLoader.getInstance().display(product.getHead_url(), holder.avatarImage);
		}
		return convertView;
	}

	static class ProductViewHolder {
		ImageView avatarImage, secondImage;
		TextView nickNameText, signText, goodNumText;
		RelativeLayout itemLayout;
	}
	
	public java.util.List<CommProductModel> getProducts() {
		return products;
	}
}
