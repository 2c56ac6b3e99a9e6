/*
 * Binds a list of TimeLimitShop products into item_top_hot rows with image, name, a split current
 * price, a struck-through original price, the saving and a count, plus two actions per row. The
 * cart button is handed to OnAddShopCartListener. The collect area posts a signed saveCollection
 * request through VolleyUtils, but only when a user is logged in, and reports the outcome with a
 * toast. The adapter works on the list it is given, so clean and addData change the caller's list
 * too.
 */
package com.welridex.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.TopHotActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.listener.OnAddShopCartListener;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.T;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class TopHotAdapter extends BaseAdapter
{
	private Context ctx;
	private List<TimeLimitShop> data = new ArrayList<TimeLimitShop>();//商品列表
	/**
	 * Set only when the context is a TopHotActivity; otherwise it stays null.
	 */
	private TopHotActivity intance;
	private View title_bar;

	public TopHotAdapter(Context ctx, List<TimeLimitShop> data, View title_bar)
	{
		if(ctx instanceof TopHotActivity){
			this.intance=(TopHotActivity)ctx;
		}
		this.ctx = ctx;
		// Keeps the caller's list by reference, replacing the empty default; it must not be null,
		// since getCount calls size on it.
		this.data = data;
		this.title_bar = title_bar;
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public List<TimeLimitShop> getData()
	{
		return data;
	}

	public void setData(List<TimeLimitShop> data)
	{
		this.data = data;
		notifyDataSetChanged();
	}
	
	/**
	 * Clears the shared list itself, so whoever owns that list sees it emptied as well.
	 */
	public void clean()
	{
		data.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Appends without calling notifyDataSetChanged, so the caller has to refresh the view
	 * afterwards; a null batch is ignored.
	 */
	public void addData(List<TimeLimitShop> newData)
	{
		if(newData != null)
			data.addAll(newData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Holder holder = null;
		if (convertView == null)
		{
			holder = new Holder();
			convertView = View.inflate(ctx, R.layout.item_top_hot, null);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_price1 = (TextView) convertView.findViewById(R.id.tv_price1);
			holder.tv_price1_0 = (TextView) convertView.findViewById(R.id.tv_price1_0);
			holder.tv_price2 = (TextView) convertView.findViewById(R.id.tv_price2);
			holder.tv_zhekou = (TextView) convertView.findViewById(R.id.tv_zhekou);
			holder.tv_youhui = (TextView) convertView.findViewById(R.id.tv_youhui);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			holder.btn_shop = (TextView) convertView.findViewById(R.id.btn_shop);
			holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
			holder.ly_right = (LinearLayout) convertView.findViewById(R.id.ly_right);
			holder.tv_sc = (LinearLayout) convertView.findViewById(R.id.tv_sc);
			holder.fl_img = (FrameLayout) convertView.findViewById(R.id.fl_img);
			holder.rl = (FrameLayout) convertView.findViewById(R.id.rl);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		// A recycled row may still carry the previous item's state, so the tag text is reset and
		// the discount label is hidden on every bind.
		holder.tv_tag.setText("");
		holder.tv_zhekou.setVisibility(View.GONE);
		TimeLimitShop item = data.get(position);

		// An empty image URL clears the drawable, so a reused row does not keep the last product's
		// picture.
		if (!TextUtils.isEmpty(item.getImage()))
		{
			ImageHelper.getInstance().displayImage(item.getImage(),holder.iv_img);
		}
		else
		{
			holder.iv_img.setImageDrawable(null);
		}
		holder.tv_name.setText(item.getName());
		// The formatted real price is split at the decimal point: if towString gives "9.90",
		// tv_price1 shows "9" and tv_price1_0 shows ".90". Because price1[1] is read, the
		// formatted string must contain a point.
		String[] price1 = NumberFormatUtils.towString(item.getReal_price()).split("\\.");
		
		holder.tv_price1.setText(price1[0]);//整数部分
		holder.tv_price1_0.setText("."+price1[1]);//小数部分
		
		holder.tv_price2.setText(NumberFormatUtils.towString(item.getOriginal_price()));
		holder.tv_price2.setPaintFlags(holder.tv_price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
		
		holder.tv_tag.setText(item.getTags());
		holder.tv_tag.setRotation(50);
		
		// The saving is the original price minus the real price, both parsed from strings; for
		// "12.50" and "9.90" it is about 2.6 before formatting.
		float youhuijine=Float.parseFloat(item.getOriginal_price())-Float.parseFloat(item.getReal_price());
		holder.tv_youhui.setText("已优惠"+NumberFormatUtils.towString(youhuijine)+"元");
		
		// Measuring ly_right with unspecified specs gives its natural height. That height is used
		// as both the width and the height of the image, so the picture is square and as tall as
		// the right-hand column.
		int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        holder.ly_right.measure(w, h);
        int screenW = holder.ly_right.getMeasuredHeight();
		
		holder.iv_img.setMinimumWidth(screenW);
		holder.iv_img.setMinimumHeight(screenW);
		holder.iv_img.getLayoutParams().height = screenW;
		holder.iv_img.getLayoutParams().width = screenW;
		
		holder.tv_number.setText(item.getNum() + "笔");

		holder.btn_shop.setTag(item);
		holder.btn_shop.setOnClickListener(new OnAddShopCartListener(ctx, item, title_bar));
		
		
		// The collect handler reads its item from this tag, which is rewritten on every bind, so a
		// recycled row acts on the product it currently shows.
		holder.tv_sc.setTag(item);
		holder.tv_sc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MyApplication.currentUser!=null){
					//判断是否有登录用户
					TimeLimitShop item = (TimeLimitShop) v.getTag();
					// saveProduct reads currentUser without a check of its own, so this login test
					// is what keeps it from running without a user.
					saveProduct(item);
				}else{
					ToastUtils.showMessage(ctx, "请登录");
				}
			}
		});
		
		
		
		return convertView;
	}
	
	protected void shopCard(TimeLimitShop item) {
		
		VolleyUtils.ResultWatcher watcherDeleteCollection = new VolleyUtils.ResultWatcher() {

			@Override
			public void onResopnse(String response) {
				try {
					JSONObject jo=new JSONObject(response);
					String str=jo.optString("success");
					if(str.equals("true")){
						ToastUtils.showMessage(ctx, "加入购物车成功");
						if(intance!=null){
							intance.rightButton.setImageResource(R.drawable.mall05_1_nav_shopping_icon);
						}
					}
				} catch (Exception e) {
					try {
						e.printStackTrace();
						ToastUtils.showMessage(ctx, "数据格式异常");
					} catch (Exception e1) {
						e1.printStackTrace();
						onErrorResponse("数据格式异常");
					}
				}
			}

			@Override
			public void onErrorResponse(String errorMsg) {
				ToastUtils.showMessage(ctx, errorMsg);
			}
		};
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("md5addShoppingCar",
				Signer.sign(MyApplication.currentUser.getUser_id(),
						item.getProduct_id(),"1"));
		map.put("spec_id", "");
		VolleyUtils.sendPostRequest(ctx,
				"http://app.mall.example/ttt/UserCenterEvent/addShoppingCar", map,
				watcherDeleteCollection);
	
	}
	 /**
	  * Sends one parameter, a signature over the user id and the product id. The reply is parsed
	  * into a Result: success shows a success toast, any other Result shows a failure toast, a
	  * parse exception shows a format-error toast, and a transport error shows the message passed
	  * in by VolleyUtils.
	  */
	 private void saveProduct(final TimeLimitShop item) {

			VolleyUtils.ResultWatcher watcher = new VolleyUtils.ResultWatcher() {

				@Override
				public void onResopnse(String response) {
					try {
						Result result = (Result) JsonUtils.getObject(response,
								new TypeToken<Result>() {
								}.getType());
						if (result.isSuccess()) {
							T.showShort(ctx, "收藏成功");
						} else {
							T.showShort(ctx, "收藏失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
						T.showShort(ctx, "数据格式异常");
					}
				}

				@Override
				public void onErrorResponse(String errorMsg) {
					T.showShort(ctx, errorMsg);
				}
			};
			Map<String, String> params = new HashMap<String, String>();
			params.put("md5saveCollection", Signer.sign(MyApplication.currentUser.getUser_id(),
					item.getProduct_id()));
			VolleyUtils.sendPostRequest(ctx, "http://app.mall.example/ttt/ProductCategoryEvent/saveCollection",
					params, watcher);
		}
	/**
	 * Per-row view cache, stored as the row view's tag and filled once when the row is inflated.
	 */
	class Holder
	{
		public TextView tv_name;
		public ImageView iv_img;
		public TextView tv_price1,tv_price1_0;//price1_0显示小数部分
		public TextView tv_price2;
		public TextView tv_zhekou;
		public TextView tv_youhui;
		public TextView tv_number;
		public TextView btn_shop;
		public TextView tv_tag;
		public LinearLayout tv_sc;
		public LinearLayout ly_right;
		private FrameLayout fl_img;
		private FrameLayout rl;
	}
}
