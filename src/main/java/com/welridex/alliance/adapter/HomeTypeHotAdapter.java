/*
 * Renders each home-page section as a block of six image slots filled from that section's product
 * sub-list. getView reuses a ViewHolder whose array mirrors the six ImageViews. It loads sub-item
 * i into slot i and clears the slots past the end of the sub-list. The first slot opens the
 * section's category list; the others open their product's detail screen. The Intent, Bundle and
 * CategoryModel fields are shared by all clicks and refilled before each launch.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.ProductListActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.ScreenUtils;

import java.util.List;

/**
 * 首页 父布局 变化的adapter
 * 
 */
public class HomeTypeHotAdapter extends MyBaseAdapter<TimeLimitShop> {
	private Context ctx;
	private int width;
	private Intent intent = new Intent();
	private Bundle bundle = new Bundle();
	private CategoryModel item_cate = new CategoryModel();

	public HomeTypeHotAdapter(Context ctx) {
		this.ctx = ctx;

		// Screen width is read once here, and the slot heights are derived from it.
		width = ScreenUtils.getScreenWidth(ctx);

	}

	@Override
	public Object getItem(int position) {
		return getData(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(MyApplication.getInstance(),
					R.layout.item_home_type_hot, null);

			holder.iv_1 = (ImageView) view.findViewById(R.id.iv_1);
			holder.iv_2 = (ImageView) view.findViewById(R.id.iv_2);
			holder.iv_3 = (ImageView) view.findViewById(R.id.iv_3);
			holder.iv_4 = (ImageView) view.findViewById(R.id.iv_4);
			holder.iv_5 = (ImageView) view.findViewById(R.id.iv_5);
			holder.iv_6 = (ImageView) view.findViewById(R.id.iv_6);

			holder.iv_array[0] = holder.iv_1;
			holder.iv_array[1] = holder.iv_2;
			holder.iv_array[2] = holder.iv_3;
			holder.iv_array[3] = holder.iv_4;
			holder.iv_array[4] = holder.iv_5;
			holder.iv_array[5] = holder.iv_6;
			// Heights scale with screen width. On a 720px-wide screen, the second slot is 720/1.38
			// ≈ 521px and the first is 720/7.2 = 100px. They are set only when a row is first
			// inflated.
			holder.iv_array[1].getLayoutParams().height = (int) (width / 1.38);
			holder.iv_array[0].getLayoutParams().height = (int) (width / 7.2);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final TimeLimitShop item = getData(position);
		final List<TimeLimitShop> data_sub = item.getProductlist();
		// Sub-item i is shown in slot i, so the loop relies on a section holding at most six
		// products.
		for (int i = 0; i < data_sub.size(); i++) {
			// The loop counter is copied into a final local so the anonymous listener can tell
			// which slot was tapped.
			final int index = i;
			final TimeLimitShop item_sub = data_sub.get(i);
			ImageHelper.getInstance().displayImage(item_sub.getImage(), holder.iv_array[i]);
			
			// 第一张图进入分类列表，其余进入商品详情
			holder.iv_array[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (index == 0) {
						// A null or empty category id makes the first slot's tap do nothing.
						if (item.getCategory_id() != null
								&& !"".equals(item.getCategory_id())) {
							item_cate.setCategory_id((item.getCategory_id()));
							item_cate.setName(item.getName());
							bundle.putSerializable("CategoryModel", item_cate);
							ctx.startActivity(new Intent(ctx,
									ProductListActivity.class)
									.putExtras(bundle));
						}
					} else {
						if (item_sub.getProduct_id() != null
								&& !"".equals(item_sub.getProduct_id())) {
							intent.putExtra("id", item_sub.getProduct_id());
							intent.setClass(ctx,
									ProductListDetailsActivity.class);
							ctx.startActivity(intent);
						}
					}
				}
			});
		}
		// A recycled row may still carry images and listeners from a longer section, so the unused
		// slots are reset. With four sub-items, slots 4 and 5 are cleared.
		for (int i = data_sub.size(); i < holder.iv_array.length; i++) {
			holder.iv_array[i].setImageDrawable(null);
			holder.iv_array[i].setOnClickListener(null);
		}
		return view;
	}

	class ViewHolder {
		public ImageView iv_1;
		public ImageView iv_2;
		public ImageView iv_3;
		public ImageView iv_4;
		public ImageView iv_5;
		public ImageView iv_6;

		/**
		 * This initializer runs while the six fields are still null, so getView fills the array
		 * itself after finding the views.
		 */
		public ImageView[] iv_array = {iv_1, iv_2, iv_3, iv_4, iv_5, iv_6 };
	}
}
