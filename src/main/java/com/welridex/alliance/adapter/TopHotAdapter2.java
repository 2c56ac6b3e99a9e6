/*
 * Adapter that lays out time-limited shop items as a two-column grid, reading from a list it
 * shares by reference with the caller. getView reuses a row's cached Holder through the view tag,
 * then binds the image, the name, the real price split into whole and fractional parts, and the
 * saving (original price minus real price). Padding depends on the column and on whether the row
 * is last. Two request helpers post signed parameters to add an item to the cart or save it as a
 * favourite, and report the result through toasts.
 */
package com.welridex.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.TopHotActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.T;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.UiUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class TopHotAdapter2 extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with the caller's list, so the adapter reads and
	 * changes that same list rather than a copy.
	 */
	private List<TimeLimitShop> data = new ArrayList<TimeLimitShop>();
	private Context ctx;
	/**
	 * Set only when the context is a TopHotActivity; the cart callback uses it to change that
	 * activity's rightButton image, and skips that step when it is null.
	 */
	private TopHotActivity intance;

	public TopHotAdapter2(Context ctx, List<TimeLimitShop> data) {
		if (ctx instanceof TopHotActivity) {
			this.intance = (TopHotActivity) ctx;
		}
		this.ctx = ctx;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	public List<TimeLimitShop> getData() {
		return data;
	}

	public void setData(List<TimeLimitShop> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * Clears the current list in place, which also empties the list the caller passed in.
	 */
	public void clean() {
		data.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends without calling notifyDataSetChanged, so callers must notify afterwards for the grid
	 * to show the new items.
	 */
	public void addData(List<TimeLimitShop> data) {
		if (data != null) {
			this.data.addAll(data);
		}
	}

	/**
	 * Caches the child views found once per inflated row; it is stored as the row's tag and read
	 * back when the row is recycled.
	 */
	class Holder {
		public ImageView iv_img;
		public View cv;
		public TextView tv_name;
		public TextView tv_price1;
		public TextView tv_price1_0;
		public TextView tv_youhui;
		public LinearLayout ly_right;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		// A null view means no recycled row is available, so a new one is inflated and its
		// children are looked up once.
		if (view == null) {
			holder = new Holder();
			view = View.inflate(ctx, R.layout.item_top_hot2, null);

			// 图片
			holder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
			holder.cv = view.findViewById(R.id.cv);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.tv_price1 = (TextView) view.findViewById(R.id.tv_price1);
			holder.tv_price1_0 = (TextView) view.findViewById(R.id.tv_price1_0);
			holder.tv_youhui = (TextView) view.findViewById(R.id.tv_youhui);
			holder.ly_right = (LinearLayout) view.findViewById(R.id.ly_right);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		final TimeLimitShop item = data.get(position);
		// 设置图片
		if (!TextUtils.isEmpty(item.getImage())) {
			ImageHelper.getInstance().displayImage(item.getImage(), holder.iv_img);
		} else {
			holder.iv_img.setImageDrawable(null);
		}

		// Even positions are treated as the left column and odd ones as the right column. For
		// example, position 3 gives 1 and gets right-side padding.
		int new_uit_position = position % 2;
		int bottom = 0;
		// 最后一项留出底部间距
		if (position == getCount() - 1) {
			bottom = UiUtils.getInstance().dp2px(10);
		}

		if (new_uit_position == 0) {
			holder.cv.setPadding(UiUtils.getInstance().dp2px(10), 0, 0, bottom);
		} else {
			holder.cv.setPadding(0, 0, UiUtils.getInstance().dp2px(10), bottom);
		}

		holder.tv_name.setText(item.getName());
		// The formatted price is split on a literal dot (escaped because split takes a regex). For
		// example, "12.50" gives "12" for the large text and ".50" for the small text.
		String price = NumberFormatUtils.towString(item.getReal_price());
		String price_array[] = price.split("\\.");
		holder.tv_price1.setText(price_array[0]);

		holder.tv_price1_0.setText("." + price_array[1]);

		// BigDecimal keeps the subtraction exact, and trim removes surrounding spaces first. For
		// example, "99.00" minus "79.90" is 19.10, shown with the 元 suffix. A non-numeric price
		// throws NumberFormatException out of getView.
		BigDecimal youhui = new BigDecimal(item.getOriginal_price().trim()).subtract(new BigDecimal(item.getReal_price().trim()));
		holder.tv_youhui.setText(NumberFormatUtils.towString(youhui.toPlainString()) + "元");

		// UNSPECIFIED specs let ly_right measure itself at its natural size, with no limit from
		// the parent.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		holder.ly_right.measure(w, h);

		// The image height is set to half the screen width less 30 pixels, in raw pixels rather
		// than dp. On a 1080-pixel screen this is (1080 - 30) / 2 = 525.
		int new_logo_width = (ScreenUtils.getScreenWidth(this.ctx) - 30) / 2;
		holder.iv_img.getLayoutParams().height = new_logo_width;
		return view;
	}

	/** 马上加入购物车 */
	protected void shopCard(TimeLimitShop item) {
		// 购物车
		VolleyUtils.ResultWatcher watcherDeleteCollection = new VolleyUtils.ResultWatcher() {
			@Override
			public void onResopnse(String response) {
				try {
					// optString returns an empty string for a missing key, so the comparison
					// cannot throw. Any value other than "true" shows nothing.
					JSONObject object = new JSONObject(response);
					String success = object.optString("success");
					if (success.equals("true")) {
						ToastUtils.showMessage(ctx, "加入购物车成功");
						if (intance != null) {
							intance.rightButton.setImageResource(R.drawable.mall05_1_nav_shopping_icon);// 点亮购物车
						}
					}

				} catch (Exception e) {
					// If even the format-error toast fails, the handler falls back to its own
					// onErrorResponse with the same message.
					try {
						e.printStackTrace();
						ToastUtils.showMessage(ctx, "数据格式异常");
					} catch (Exception e2) {
						e2.printStackTrace();
						this.onErrorResponse("数据格式异常");
					}
				}

			}

			@Override
			public void onErrorResponse(String errorMsg) {
				ToastUtils.showMessage(ctx, errorMsg);
			}
		};
		Map<String, String> map = new HashMap<String, String>();
		// The signature covers the current user's id, the product id and the fixed string "1", so
		// MyApplication.currentUser must be non-null before this is called. spec_id is sent empty.
		map.put("md5addShoppingCar", Signer.sign(MyApplication.currentUser.getUser_id(), item.getProduct_id(), "1"));
		map.put("spec_id", "");
		VolleyUtils.sendPostRequest(ctx, "http://app.example/ttt/UserCenterEvent/addShoppingCar", map,
				watcherDeleteCollection);
	}

	/** 收藏商品 */
	private void saveProduct(TimeLimitShop item) {
		// 关注
		VolleyUtils.ResultWatcher watcher = new VolleyUtils.ResultWatcher() {

			@Override
			public void onResopnse(String response) {
				Result result;
				try {
					// The response is parsed into Result through a Gson TypeToken. Any exception
					// while parsing or checking ends in the same failure toast as an unsuccessful
					// result.
					result = (Result) JsonUtils.getObject(response, new TypeToken<Result>() {

					}.getType());
					if (result.isSuccess()) {
						T.showShort(ctx, "收藏成功");
					} else {
						T.showShort(ctx, "收藏失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					T.showShort(ctx, "收藏失败");
				}
			}

			@Override
			public void onErrorResponse(String errorMsg) {
				T.showShort(ctx, errorMsg);
			}
		};
		Map<String, String> params = new HashMap<String, String>();
		// The signature covers only the user id and the product id, and it needs a logged-in
		// currentUser.
		params.put("md5saveCollection", Signer.sign(MyApplication.currentUser.getUser_id(), item.getProduct_id()));
		VolleyUtils.sendPostRequest(ctx, "http://app.example/ttt/ProductCategoryEvent/saveCollection", params,
				watcher);
	}

}
