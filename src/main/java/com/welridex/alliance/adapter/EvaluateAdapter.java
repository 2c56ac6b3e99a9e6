/*
 * Binds one row per order item for the evaluation screen: product image, comment field, star
 * rating and a grid of attached photos. Each bind creates fresh touch, focus, rating and
 * photo-click listeners that capture the current order item, so a recycled row writes into the
 * item it now shows rather than the previous one. addImages appends photos to an item and rebinds
 * the list, and getView then copies them into the row's grid.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.view.RatingBar;
import com.welridex.alliance.widget.NoScrollGridView;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends BaseAdapter {
	List<Order_item> items;
	Context context;
	private int screenWidth;
	public EvaluateAdapter(Context context, List<Order_item> items) {
		super();
		this.context = context;
		this.items = items;
		// Read once here; getView sizes each photo box and the photo grid adapter from it.
		screenWidth = ScreenUtils.getScreenWidth(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrderItem(position);
	}
	public Order_item getOrderItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluateHolder holder;
		// A new row looks up its views once and keeps them in a holder set as the view's tag; a
		// recycled row reads the holder back.
		if (convertView == null) {
			holder=new EvaluateHolder();
			convertView = View.inflate(context, R.layout.item_adapter_evaluate,
					null);

			holder.contentEdit = (EditText)convertView.findViewById(R.id.ed_context_msg);
			holder.imageGrid = (NoScrollGridView)convertView.findViewById(R.id.gridView11);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.lineLayout = (LinearLayout)convertView.findViewById(R.id.line_layout);
			holder.sizeView = (TextView)convertView.findViewById(R.id.tv_size_number);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_sppf);
			convertView.setTag(holder);
		} else {
			holder = (EvaluateHolder) convertView.getTag();
		}
		Order_item item = getOrderItem(position);
		ImageLoader.getInstance().display(item.getImage(), holder.imageView);
		
		// A new grid adapter starting from an empty list is made on every bind, and the item's
		// stored photos are copied in below only when the item has a list.
		PhotoGridAdapter2 imageAdapter=new PhotoGridAdapter2(context, new ArrayList<PhotoItem>(),screenWidth);
		holder.imageGrid.setAdapter(imageAdapter);
		holder.imageGrid.setOnItemClickListener(new ImageClickListener(this, imageAdapter, item, holder));
		if (item.getImageBeanList() != null) {
			LogUtil.logTrace("--"+item.getImageBeanList().size()+"--"+imageAdapter.getCount()+"--"+imageAdapter.getPhotos().size());
			LogUtil.logTrace("--"+item.getImageBeanList().size()+"--"+imageAdapter.getCount());
			imageAdapter.setPhotos(item.getImageBeanList());
		}
		
		
		EditText contentEdit = holder.contentEdit;
		TextView sizeView = holder.sizeView;
		contentEdit.setOnTouchListener(new EditTouchListener(this, item));
		contentEdit.setOnFocusChangeListener(new EditFocusListener(this, contentEdit, sizeView, item));
		holder.ratingBar.setOnRatingChangeListener(new RatingChangeListener(this, item));
		// Each bind shows this item's stars, so a recycled row drops the previous item's rating. An
		// item not yet rated shows the five stars that a new row starts with.
		holder.ratingBar.setStar(item.getRatingBarNum() == 0 ? 5.0f : item.getRatingBarNum());
		// Square box one third of the screen width minus 28dp: on a 1080px screen where 28dp is
		// 84px, 360 - 84 = 276px on each side.
		holder.lineLayout.getLayoutParams().height=screenWidth/3-DensityUtils.dpToPx(context, 28);
		holder.lineLayout.getLayoutParams().width=screenWidth/3-DensityUtils.dpToPx(context, 28);
		contentEdit.setText(item.getContent());
		// Shown as text so ImageClickListener can parse it back into the item before starting
		// photo selection.
		sizeView.setText(""+item.getTextSize());
		return convertView;
	}
	
	public void addImages(int position, List<PhotoItem> photos) {
		getOrderItem(position).addImageBeanList(photos);
		// Only the photos passed in this call are summed, so two photos of sizes 100 and 250 set
		// the item's size to 350 whatever it held before.
		int size = 0;
		for (int i = 0; i < photos.size(); i++) {
			size += photos.get(i).size;
		}
		items.get(position).setSize(size);
		notifyDataSetChanged();
	}
	
	public List<Order_item> getItems() {
		return items;
	}



	public class EvaluateHolder {
		EditText contentEdit;
		ImageView imageView;
		NoScrollGridView imageGrid;
		LinearLayout lineLayout;
		TextView sizeView;
		RatingBar ratingBar;
		
	}
	
}
