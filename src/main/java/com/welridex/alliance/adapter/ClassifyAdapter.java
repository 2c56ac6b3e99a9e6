/*
 * Binds each home-page category row: a banner image, a strip of product cards and, for the
 * flash-sale category, a day/hour/minute/second countdown. Product card views are recycled through
 * the shared HomeListAdapter.views pool. A row hands its old cards back to the pool before taking
 * cards out again, so cards move between rows rather than being inflated on every bind. Tags carry
 * the state: tag_first on the banner holds the row position, tag_first on a card holds its
 * product, a card's plain tag holds its Holder2, and the strip's tag holds the list of cards it
 * currently shows.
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
import com.welridex.alliance.fragment.HomeInterestMallFragment;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends MyBaseAdapter<HomeListBean.Category> implements View.OnClickListener {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeListBean.Category data = getData(position);
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			// Inflating with the top activity gives the row an Activity context, which MyTimer
			// later casts to check whether that screen is destroyed.
			convertView = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_home_list, null);
			holder.imageView = (MyImageView) convertView.findViewById(R.id.iv_home_list_img);
			holder.imageView.setOnClickListener(this);
			holder.imageView.setRatio((float) (9.00 / 16.00));
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_home_list_ll);
			
			holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
			holder.tv_hour = (TextView) convertView.findViewById(R.id.tv_hour);
			holder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute);
			holder.tv_second = (TextView) convertView.findViewById(R.id.tv_second);
			holder.ll_time = convertView.findViewById(R.id.ll_time);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Category id "-2" is the flash-sale row; every other row hides the countdown.
		if("-2".equals(data.getCategory_id())){
			holder.ll_time.setVisibility(View.VISIBLE);
			// The timer is kept as ll_time's tag, so a recycled row keeps its first timer and
			// never starts a second one. The end time is the home page's flash-sale end, which
			// TimeLimitShopActivity counts down too; no timer starts before it has loaded.
			date = HomeInterestMallFragment.endTime;
			if(holder.ll_time.getTag() == null && date != null){
				try {
					// The remaining time is the parsed end instant minus now, in milliseconds,
					// with a tick every 1000 ms. Any exception here is caught before the tag is
					// set, so the tag stays null and a later bind tries again.
					long end_time = DateUtils.parseDateTime(date).getTime();
					final TextView[] tvs = {holder.tv_day,holder.tv_hour,holder.tv_minute,holder.tv_second};
					long curr_time = System.currentTimeMillis();
					MyTimer myTimer = new MyTimer(end_time - curr_time, 1000, tvs);
					myTimer.start();
					holder.ll_time.setTag(myTimer);;
				} catch (Exception e) {
				}
			}
		}else{
			holder.ll_time.setVisibility(View.GONE);
		}
		ImageHelper.getInstance().displayImage(data.getMain_image(), holder.imageView);
		// Children are detached first: a view that still has a parent cannot be added to another
		// layout, and the old cards are about to go back into the shared pool.
		holder.linearLayout.removeAllViews();
		List<TimeLimitShop> list = data.getProductlist();

		List<View> v;
		// The strip's tag is the list of cards it showed on the last bind. Those cards return to
		// the pool, and the list is emptied so this bind can refill it. On a first bind there is
		// no list yet.
		if (holder.linearLayout.getTag() instanceof List) {
			v = (List<View>) holder.linearLayout.getTag();
			HomeListAdapter.views.addAll(v);
			v.clear();
		} else {
			v = new ArrayList<View>();
		}
		// The banner's click handler reads this position back to look up the category.
		holder.imageView.setTag(R.id.tag_first, position);
		Holder2 holder2 = null;
		// Category "-3" is the gold-coin store: its products are flagged gold, which changes both
		// the price text and the extra passed on click.
		boolean equals = data.getCategory_id().equals("-3");
		for (TimeLimitShop timeLimitShop : list) {
			timeLimitShop.setGold(equals);
			View tag = null;
			// Cards come from the front of the shared pool, and a new card is inflated only when
			// the pool is empty. A freshly inflated card gets its click listener and Holder2 once
			// and keeps them when reused.
			if (HomeListAdapter.views.size() > 0) {
				tag = HomeListAdapter.views.get(0);
			}

			if (tag == null) {
				holder2 = new Holder2();
				tag = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_home_list_item, null);
				tag.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(MyApplication.getInstance(), ProductListDetailsActivity.class);
						// Because the listener travels with a reused card, the product is read
						// from the clicked view's tag at click time instead of being captured.
						TimeLimitShop clickedShop = (TimeLimitShop) v.getTag(R.id.tag_first);
						intent.putExtra("entity", clickedShop);
						if(clickedShop.isGold()){
							intent.putExtra("type", "gold");
						}
						AppActivityManager.getInstance().getTopActivity().startActivity(intent);
					}
				});
				holder2.iv = (ImageView) tag.findViewById(R.id.iv_home_item_image);
				holder2.name = (TextView) tag.findViewById(R.id.tv_home_item_name);
				holder2.price = (TextView) tag.findViewById(R.id.tv_home_item_price);
				tag.setTag(holder2);
			} else {
				HomeListAdapter.views.remove(0);
				holder2 = (Holder2) tag.getTag();
			}
			// Re-tagging on every bind points the card's click handler at this row's product.
			tag.setTag(R.id.tag_first, timeLimitShop);
			ImageHelper.getInstance().displayImage(timeLimitShop.getImage(), holder2.iv);
			holder2.name.setText(timeLimitShop.getName());
			// Gold prices show the number followed by 金币; other prices get a ￥ prefix, so 9.9
			// becomes "￥9.9".
			String money = timeLimitShop.isGold() ? (timeLimitShop.getReal_price()+"金币") : ("￥" + timeLimitShop.getReal_price());
			holder2.price.setText(money);
			holder.linearLayout.addView(tag);
			v.add(tag);
		}
		// The list is stored for the next bind, which returns these cards to the pool.
		holder.linearLayout.setTag(v);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Routes a banner click by the row's category id. "-1" and "-2" open fixed listing screens
		// with category ids 54 and 11, and "-3" opens the gold store with no extra. Any other id
		// opens the general product list with that category's own id and name.
		CategoryModel CategoryModel = new CategoryModel();
		if ("-1".equals(getData((Integer) v.getTag(R.id.tag_first)).getCategory_id())) {
			CategoryModel.setCategory_id("54");
			AppActivityManager.getInstance().getTopActivity()
					.startActivity(new Intent(MyApplication.getInstance(), FreeShippingActivity.class).putExtra("CategoryModel", CategoryModel));
		} else if ("-2".equals(getData((Integer) v.getTag(R.id.tag_first)).getCategory_id())) {
			CategoryModel.setCategory_id("11");
			AppActivityManager.getInstance().getTopActivity()
					.startActivity(new Intent(MyApplication.getInstance(), TimeLimitShopActivity.class).putExtra("CategoryModel", CategoryModel));
		} else if ("-3".equals(getData((Integer) v.getTag(R.id.tag_first)).getCategory_id())) {
			AppActivityManager.getInstance().getTopActivity()
					.startActivity(new Intent(MyApplication.getInstance(), GoldStoreActivity.class));
		} else {
			HomeListBean.Category category = getData((Integer) v.getTag(R.id.tag_first));
			CategoryModel.setCategory_id(category.getCategory_id());
			CategoryModel.setName(category.getName());
			AppActivityManager.getInstance().getTopActivity()
					.startActivity(new Intent(MyApplication.getInstance(), ProductListActivity.class).putExtra("CategoryModel", CategoryModel));
		}
	}

	class Holder {
		MyImageView imageView;
		LinearLayout linearLayout;
		public View ll_time;
		public TextView tv_second;
		public TextView tv_minute;
		public TextView tv_hour;
		public TextView tv_day;
	}

	class Holder2 {
		private ImageView iv;
		private TextView name;
		private TextView price;
	}

	/**
	 * Countdown that rewrites the four day/hour/minute/second views once per interval; onFinish
	 * does nothing.
	 */
	class MyTimer extends CountDownTimer{

		TextView[] tv;

		public MyTimer(long millisInFuture, long countDownInterval, TextView[] tv) {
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
			// The milliseconds are turned into whole seconds before being split, so 90,061,500 ms
			// gives 90061 s.
			getTimeFromInt(millisUntilFinished / 1000, tv);
		}

		@Override
		public void onFinish() {
		}
		
	}
	
	/**
	 * Takes a count of seconds, despite the parameter name, and writes days, hours 0–23, minutes
	 * 0–59 and seconds 0–59 into the four views in that order. For example, 90061 s shows 1, 1, 1,
	 * 1.
	 */
	public void getTimeFromInt(long millisUntilFinished, TextView[] tv) {
		//		计算出剩余天，小时，分钟，秒
		long day = millisUntilFinished / (60 * 60 * 24);
		long hour = (millisUntilFinished / (60 * 60)) % 24;
		long minute = (millisUntilFinished / (60)) % 60;
		long second = (millisUntilFinished / (1)) % 60;
		tv[0].setText("" + day);
		tv[1].setText("" + hour);
		tv[2].setText("" + minute);
		tv[3].setText("" + second);
	}

	/**
	 * The end-time string last read from HomeInterestMallFragment.endTime, shared by all rows; the
	 * flash-sale branch starts no timer while it is null.
	 */
	private String date;
}
