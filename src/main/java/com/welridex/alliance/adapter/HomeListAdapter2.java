/*
 * Binds each home category as a section with a title, a banner showing product 0, and up to four
 * square tiles for products 1 to 4. Every clickable view is tagged under R.string.my_privacy, the
 * banner and "more" with the row's Category and the tiles with a TimeLimitShop, and onClick
 * branches on the tag's type. A missing product is handled by catching the list lookup's
 * exception, then clearing the banner or hiding the tile.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.FragmentActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.HomeListBean;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.fragment.ClassifyFragment;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.UiUtils;
import com.welridex.alliance.view.MyImageView;

public class HomeListAdapter2 extends MyBaseAdapter<HomeListBean.Category> implements
		View.OnClickListener {

	class Holder {
		TextView title;
		View ll_more;
		ImageView[] ivs = new ImageView[5];
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Holder holder;
		if (v == null) {
			holder = new Holder();
			v = View.inflate(MyApplication.getInstance(),R.layout.item_home_list2, null);
			MyImageView iv = (MyImageView) v.findViewById(R.id.iv_top);
			iv.setRatio(3 / 9f);
			holder.ivs[0] = iv;
			
			// Two tiles share the screen width less a 2 dp gap. For example, on a 1080 px screen
			// where 2 dp is 6 px, each tile is (1080 - 6) / 2 = 537 px square.
			final int width = (ScreenUtils.getScreenWidth(getContext())-UiUtils.getInstance().dp2px(2))/2;
			// 设置高宽一样
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,width);
			holder.ivs[1] = (ImageView) v.findViewById(R.id.iv_img_1);
			holder.ivs[2] = (ImageView) v.findViewById(R.id.iv_img_2);
			holder.ivs[3] = (ImageView) v.findViewById(R.id.iv_img_3);
			holder.ivs[4] = (ImageView) v.findViewById(R.id.iv_img_4);
			holder.ll_more = v.findViewById(R.id.ll_more);
			holder.ivs[1].setLayoutParams(lp);
			holder.ivs[2].setLayoutParams(lp);
			holder.ivs[3].setLayoutParams(lp);
			holder.ivs[4].setLayoutParams(lp);
			holder.ivs[1].setOnClickListener(this);
			holder.ivs[2].setOnClickListener(this);
			holder.ivs[3].setOnClickListener(this);
			holder.ivs[4].setOnClickListener(this);
			holder.ll_more.setOnClickListener(this);
			holder.ivs[0].setOnClickListener(this);
			holder.title = (TextView) v.findViewById(R.id.tv_title);
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}
		HomeListBean.Category data = getData(position);

		holder.title.setText(data.getName());
		data.getProductlist().size();

		try {
			// The banner shows the first product. With an empty list the exception is swallowed
			// and the banner image is cleared.
			ImageHelper.getInstance().displayImage(data.getProductlist().get(0).getImage(),holder.ivs[0]);
		} catch (Exception e) {
			holder.ivs[0].setImageDrawable(null);
		}

		// The banner and "more" carry the category itself, so onClick opens that category's
		// classify screen.
		holder.ll_more.setTag(R.string.my_privacy, data);
		holder.ivs[0].setTag(R.string.my_privacy, data);
		for (int i = 1; i < 5; i++) {
			try {
				// Each pass makes the tile visible first, so a tile hidden on an earlier, shorter
				// bind shows again when this row has enough products.
				holder.ivs[5 - i].setVisibility(View.VISIBLE);
				// ivs[4] takes index 4, down to ivs[1] taking index 1. With 4 products, only
				// ivs[1] to ivs[3] show; ivs[4] is hidden.
				TimeLimitShop shop = data.getProductlist().get(5 - i);// 从尾部开始加载
				ImageHelper.getInstance().displayImage(shop.getImage(),holder.ivs[5 - i]);
				holder.ivs[5 - i].setTag(R.string.my_privacy, shop);
			} catch (Exception e) {
				holder.ivs[5 - i].setVisibility(View.GONE);// 发生异常，不显示
			}

		}
		return v;
	}

	@Override
	public void onClick(View v) {
		// A Category tag opens a FragmentActivity hosting a ClassifyFragment titled with the
		// category name; any other tag is cast to TimeLimitShop and opens the detail screen.
		Object tag = v.getTag(R.string.my_privacy);
		if (tag instanceof HomeListBean.Category) {
			HomeListBean.Category data = (HomeListBean.Category) tag;
			CategoryModel item = new CategoryModel();
            item.setCategory_id(data.getCategory_id());
            item.setName(data.getName());
            FragmentActivity.start(item.getName(), new ClassifyFragment(item));
		}else{
			TimeLimitShop shop = (TimeLimitShop) tag;
			Intent intent = new Intent();
			intent.putExtra("entity", shop);
			intent.setClass(getContext(), ProductListDetailsActivity.class);
			AppActivityManager.getInstance().getTopActivity().startActivity(intent);
		}
	}
}
