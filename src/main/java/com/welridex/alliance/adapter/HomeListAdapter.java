/*
 * Builds the home page's category rows, each with a banner image, a countdown for category "-2"
 * rows, and a horizontal strip of product cells. Product cells are pooled in the static views
 * list. When a row is bound again, the cells it showed last time (kept as a list in its
 * LinearLayout's tag) go into the pool, and the loop takes pooled cells before inflating new ones.
 * Banner clicks go to the adapter's onClick, which reads the row position from tag_first. A
 * product cell's click reads the TimeLimitShop stored under that same key. setDate supplies the
 * countdown end time and binds the rows again.
 */
package com.welridex.alliance.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.FreeShippingActivity;
import com.welridex.alliance.activity.GoldStoreActivity;
import com.welridex.alliance.activity.ProductListActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.activity.TimeLimitShopActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.HomeListBean;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.view.MyImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends MyBaseAdapter<HomeListBean.Category> implements
		View.OnClickListener {
	/**
	 * Static pool shared by every instance of this adapter. Cells detached from a row being bound
	 * are added here, and later rows take them from index 0 before inflating.
	 */
	public static List<View> views = new ArrayList<View>(30);// 子项view缓存，供复用
	
	private final DecimalFormat df = new DecimalFormat("00");

	/**
	 * Countdown end time as text, parsed by DateUtils.parseDateTime when a "-2" row first starts
	 * its timer.
	 */
	private String date = "";

	/**
	 * Counts down for one row, writing to four text views in the order getView builds them: day,
	 * hour, minute, second.
	 */
	class MyTimer extends CountDownTimer {
		TextView[] tv;

		public MyTimer(long millisInFuture, long countDownInterval,
				TextView[] tv) {
			super(millisInFuture, countDownInterval);
			this.tv = tv;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The rows belong to the screen that inflated them: once it is destroyed the countdown
			// ends, and no longer holds their views.
			if (((Activity) tv[0].getContext()).isDestroyed()) {
				cancel();
				return;
			}
			// Milliseconds become whole seconds before the split. For example, 90061500 ms becomes
			// 90061 s and shows as 1 day, 1 hour, 1 minute, 1 second.
			getTimeFromInt(millisUntilFinished / 1000, tv);

		}

		@Override
		public void onFinish() {
		}
	}

	/**
	 * A row view that already holds a timer in its ll_time tag keeps it, so a new date reaches
	 * only rows that have none yet.
	 */
	public void setDate(String data) {
		this.date = data;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		HomeListBean.Category data = getData(position);
		if (convertView == null) {
			holder = new Holder();
			// Inflating with the top activity makes that activity the views' context, which
			// MyTimer.onTick casts to Activity to check isDestroyed.
			convertView = View.inflate(
					AppActivityManager.getInstance().getTopActivity(),
					R.layout.item_home_list, null);
			holder.imageView = (MyImageView) convertView
					.findViewById(R.id.iv_home_list_img);
			// The banner uses the adapter's onClick; its position is tagged under tag_first on
			// every bind further down.
			holder.imageView.setOnClickListener(this);
			holder.imageView.setRatio(0.5625f);// 高宽比（实现按高度显示）
			holder.linearLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_home_list_ll);
			holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
			holder.tv_hour = (TextView) convertView.findViewById(R.id.tv_hour);
			holder.tv_minute = (TextView) convertView
					.findViewById(R.id.tv_minute);
			holder.tv_second = (TextView) convertView
					.findViewById(R.id.tv_second);
			holder.ll_time = convertView.findViewById(R.id.ll_time);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		if ("-2".equals(data.getCategory_id())) {
			//限时折扣 显示时间，刷新时间

			holder.ll_time.setVisibility(View.VISIBLE);
			// The tag marks that this row view already runs a timer, so binding it again does not
			// start a second one.
			if(holder.ll_time.getTag() == null){
				if (date != null) {
					try{
					// A parse failure is caught and ignored, leaving ll_time untagged, so the next
					// bind of this row tries again.
					long end_time = DateUtils.parseDateTime(date).getTime();
					TextView[] tvs = new TextView[] { holder.tv_day,
							holder.tv_hour, holder.tv_minute, holder.tv_second };
					// The remaining time is end minus now. For example, an end of 10:00:00 at
					// 09:58:30 gives 90000 ms, counting down from 1 minute 30 seconds.
					long curr_time = System.currentTimeMillis();// 系统时间
					MyTimer myTimer = new MyTimer(end_time - curr_time, 1000,
							tvs);
					myTimer.start();
					holder.ll_time.setTag(myTimer);
					}catch(Exception e){}
				}
			}
		} else {
			holder.ll_time.setVisibility(View.GONE);
		}
		ImageHelper.getInstance(). displayImage(data.getMain_image(),holder.imageView);
		
		// removeAllViews detaches the row's old cells before they are pooled, which addView below
		// needs, because a view that still has a parent cannot be added elsewhere.
		holder.linearLayout.removeAllViews();
		/***
		 * 图片局部刷新
		 */
		List<TimeLimitShop> list = data.getProductlist();
		List<View> v = null;
		// The cells this row showed last time go back into the shared pool and its own list is
		// emptied, so the loop may reuse them here or in another row.
		if(holder.linearLayout.getTag() instanceof List){
			v = (List<View>) holder.linearLayout.getTag();
			views.addAll(v);
			v.clear();
		}else{
			v = new ArrayList<View>();
		}
		holder.imageView.setTag(R.id.tag_first, position);
		Holder2 holder2 = null;
		View view = null;
		// A "-3" category marks each of its products as gold; the flag lives on the shop so both
		// the price text and the detail intent read it.
		boolean isGold = data.getCategory_id().equals("-3");
		for (TimeLimitShop shop : list) {
			shop.setGold(isGold);
			// Takes the first pooled cell if there is one; otherwise view stays null and a new
			// cell is inflated.
			if(views.size()>0){
				view = views.get(0);
			}else{
				view = null;
			}
			if (view == null) {
				holder2 = new Holder2();
				view = View.inflate(AppActivityManager.getInstance().getTopActivity(),
						R.layout.item_home_list_item, null);
				// The shop is read from the clicked view's tag at click time, so a reused cell
				// opens the product it currently shows.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(MyApplication.getInstance(),
								ProductListDetailsActivity.class);
						TimeLimitShop shop = (TimeLimitShop) v
								.getTag(R.id.tag_first);
						intent.putExtra("entity", shop);
						if (shop.isGold()) {
							intent.putExtra("type", "gold");
						}
						AppActivityManager.getInstance().getTopActivity().startActivity(intent);
					}
				});
				holder2.iv = (ImageView) view
						.findViewById(R.id.iv_home_item_image);
				holder2.name = (TextView) view
						.findViewById(R.id.tv_home_item_name);
				holder2.price = (TextView) view
						.findViewById(R.id.tv_home_item_price);
				view.setTag(holder2);
			} else {
				// The reused cell leaves the pool here, before it is attached to this row.
				views.remove(0);
				holder2 = (Holder2) view.getTag();
			}
			view.setTag(R.id.tag_first, shop);
			ImageHelper.getInstance().displayImage(shop.getImage(),holder2.iv
					);
			holder2.name.setText(shop.getName());
			String price = null;
			// Gold items show the price followed by a coin label; the others get a yuan prefix, so
			// a real price of 25 shows as ￥25.
			if (shop.isGold()) {
				price = shop.getReal_price() + "金币";
			} else {
				price = "￥" + shop.getReal_price();
			}
			holder2.price.setText(price);
			holder.linearLayout.addView(view);
			v.add(view);
		}
		// Saves this bind's cells so that the next bind of this row can return them to the pool.
		holder.linearLayout.setTag(v);
		return convertView;
	}

	class Holder {
		MyImageView imageView;
		LinearLayout linearLayout;
		public TextView tv_day;
		public TextView tv_hour;
		public TextView tv_minute;
		public TextView tv_second;
		public View ll_time;
	}

	class Holder2 {
		private ImageView iv;
		private TextView name;
		private TextView price;
	}

	/**
	 * The category id of the row whose position is tagged on the banner picks the screen. "-1" and
	 * "-2" set a fixed id on a CategoryModel, "-3" opens the gold store with no extras, and any
	 * other id passes the row's own id and name to the product list.
	 */
	@Override
	public void onClick(View v) {
		CategoryModel item = new CategoryModel();
		if ("-1".equals(getData(
				(Integer) v.getTag(R.id.tag_first)).getCategory_id())) {
			// 包邮区
			item.setCategory_id("54");
			AppActivityManager.getInstance().getTopActivity().startActivity(
					new Intent(MyApplication.getInstance(),

					FreeShippingActivity.class).putExtra("CategoryModel",
							item));
		} else if ("-2"
				.equals(getData((Integer) v.getTag(R.id.tag_first))
						.getCategory_id())) {
			// 限时折扣
			item.setCategory_id("11");
			AppActivityManager.getInstance().getTopActivity().startActivity(
					new Intent(MyApplication.getInstance(),
							TimeLimitShopActivity.class).putExtra(
							"CategoryModel", item));
		} else if ("-3".equals(getData(
				(Integer) v.getTag(R.id.tag_first)).getCategory_id())) {
			//跳转金币商城
			AppActivityManager.getInstance().getTopActivity().startActivity(
					new Intent(MyApplication.getInstance(),GoldStoreActivity.class));
		} else {
			HomeListBean.Category bean = getData((Integer) v.getTag(R.id.tag_first));
			item.setCategory_id(bean.getCategory_id());
			item.setName(bean.getName());

			AppActivityManager.getInstance().getTopActivity().startActivity(
					new Intent(MyApplication.getInstance(),

					ProductListActivity.class).putExtra("CategoryModel", item));
		}
	}

	/**
	 * Writes days, hours within the day, minutes and seconds to tv[0]..tv[3] with no padding. For
	 * example, 3725 s gives 0, 1, 2, 5.
	 */
	public void getTimeFromInt(long time, TextView[] tv) {
		long day = time / (24 * 3600);
		long hour = time / 3600 % 24;
		long minute = time / 60 % 60;
		long second = time / 1 % 60;

		tv[0].setText(day + "");
		tv[1].setText(hour + "");
		tv[2].setText(minute + "");
		tv[3].setText(second + "");

	}
}
