/*
 * List adapter whose rows each show a category title, a wide top image, up to four square product
 * images and a more link. getView inflates and wires a row once, making this adapter the click
 * listener of all six clickable views. On every bind it stores the bound category or product as a
 * tag under the key R.string.my_privacy. onClick reads that tag back to pick the target: a
 * category opens a classify fragment, and a product opens the product detail screen.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.FragmentActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.HomeListBean;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.fragment.ClassifyFragment;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.view.MyImageView;

public class HomeCategoryListAdapter extends BaseListAdapter<HomeListBean.Category> implements View.OnClickListener{

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HomeCategoryViewHolder viewHolder;
		if (view == null) {
			viewHolder = new HomeCategoryViewHolder();
			view = View.inflate(MyApplication.getInstance(), R.layout.item_home_list2, null);
			viewHolder.imageViews[0] = (MyImageView) view.findViewById(R.id.iv_top);
			((MyImageView) viewHolder.imageViews[0]).setRatio(0.333333333f);
			// Each small image is a square half the screen wide less 2 dp, using integer division.
			// If dpToPx(2) gave 6 on a 1080-pixel screen, each side would be (1080 - 6) / 2 = 537
			// pixels. One params object is shared by all four images.
			int imageWidth = (ScreenUtils.getScreenWidth(getContext2()) - UiHelper2.getInstance().dpToPx(2)) / 2;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
			viewHolder.imageViews[1] = (ImageView) view.findViewById(R.id.iv_img_1);
			viewHolder.imageViews[2] = (ImageView) view.findViewById(R.id.iv_img_2);
			viewHolder.imageViews[3] = (ImageView) view.findViewById(R.id.iv_img_3);
			viewHolder.imageViews[4] = (ImageView) view.findViewById(R.id.iv_img_4);
			viewHolder.moreView = view.findViewById(R.id.ll_more);
			viewHolder.imageViews[1].setLayoutParams(params);
			viewHolder.imageViews[2].setLayoutParams(params);
			viewHolder.imageViews[3].setLayoutParams(params);
			viewHolder.imageViews[4].setLayoutParams(params);
			// Listeners are set only when the row is created. Because onClick reads the bound item
			// from each view's tag, recycled rows need no new listeners.
			viewHolder.imageViews[1].setOnClickListener(this);
			viewHolder.imageViews[2].setOnClickListener(this);
			viewHolder.imageViews[3].setOnClickListener(this);
			viewHolder.imageViews[4].setOnClickListener(this);
			viewHolder.moreView.setOnClickListener(this);
			viewHolder.imageViews[0].setOnClickListener(this);
			viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
			view.setTag(viewHolder);
		}else {
			viewHolder = (HomeCategoryViewHolder) view.getTag();
		}
		HomeListBean.Category entity = getItemAt(position);
		viewHolder.titleView.setText(entity.getName());
		int size = entity.getProductlist().size();
		// The top image shows product 0. An empty list or a load error is swallowed, and the
		// image is then cleared.
		try {
			ImageLoader.getInstance().display(entity.getProductlist().get(0).getImage(), viewHolder.imageViews[0]);
		} catch (Exception e) {
			viewHolder.imageViews[0].setImageDrawable(null);
		}
		// The more link and the top image both carry the category, not product 0, so tapping the
		// top image opens the category.
		viewHolder.moreView.setTag(R.string.my_privacy, entity);
		viewHolder.imageViews[0].setTag(R.string.my_privacy, entity);
		// small images 4..1 show products 4..1; missing products hide their image
		for (int i = 1; i < 5; i++) {
			try {
				// The slot is made visible before the lookup, so a recycled row shows it again. A
				// missing index throws and hides the slot. With 4 products, products 1 to 3
				// appear, in imageViews[1] to [3].
				viewHolder.imageViews[5-i].setVisibility(View.VISIBLE);
				 TimeLimitShop product = entity.getProductlist().get(5 - i);
				ImageLoader.getInstance().display(product.getImage(), viewHolder.imageViews[5-i]);
				viewHolder.imageViews[5-i].setTag(R.string.my_privacy, product);
			} catch (Exception e) {
				viewHolder.imageViews[5-i].setVisibility(View.GONE);
			}
		}
		return view;
	}
	@Override
	public void onClick(View v) {
		
		// The tag decides the target, and anything that is not a Category is cast to
		// TimeLimitShop.
		Object object = v.getTag(R.string.my_privacy);
		if (object instanceof HomeListBean.Category) {
			HomeListBean.Category entity = (HomeListBean.Category) object;
			// Only the id and name are copied into a new CategoryModel, which is handed to the
			// fragment and also supplies the page title.
			CategoryModel model = new CategoryModel();
			model.setCategory_id(entity.getCategory_id());
			model.setName(entity.getName());
			FragmentActivity.start(model.getName(),new ClassifyFragment(model));
		}else {
			TimeLimitShop entity = (TimeLimitShop) object;
			Intent intent = new Intent();
			intent.putExtra("entity", entity);
			intent.setClass(getContext2(), ProductListDetailsActivity.class);
			// The intent is built with getContext2() but started from the top activity that
			// AppActivityManager tracks.
			AppActivityManager.getInstance().getTopActivity().startActivity(intent);
		}
		
	}
	/**
	 * Slot 0 is the wide top image and slots 1 to 4 are the square product images, matching
	 * product indexes.
	 */
	class HomeCategoryViewHolder {
		ImageView[] imageViews = new ImageView[5];
		View moreView;
		TextView titleView;
	}
}
