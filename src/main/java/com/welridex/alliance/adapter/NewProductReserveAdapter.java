/*
 * Shows new-product reservation items in a list, each with an image, a name, a current price split
 * into two labels and a struck-through original price. Data starts as an empty list, so the list
 * is blank until setData hands in a new one, which replaces the reference and refreshes. Rows that
 * have an image get the image and its two containers sized from the screen width.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.NewProductReserveActivity;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品预定
 * 
 */
public class NewProductReserveAdapter extends BaseAdapter {
	private Context ctx;
    private List<TimeLimitShop> data=new ArrayList<> ();
    /**
     * Set only when the context is a NewProductReserveActivity; otherwise it stays null.
     */
    private NewProductReserveActivity activity;
	public NewProductReserveAdapter(Context ctx) {
		this.ctx=ctx;
		if(ctx instanceof NewProductReserveActivity)
		{
			activity=(NewProductReserveActivity) ctx;
		}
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
		return position;
	}
   public void setData(List<TimeLimitShop> data_top_hot)
   {
	   this.data=data_top_hot;
	   notifyDataSetChanged();
   }
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(ctx, R.layout.item_new_procter, null);
			holder.iv_img = (ImageView) view.findViewById(R.id.iv_image1);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_namem);
			holder.tv_original_price = (TextView) view.findViewById(R.id.tv_original_price);
			holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
			holder.tv_price_0 = (TextView) view.findViewById(R.id.tv_price_0);
			holder.line_layout_item=(LinearLayout) view.findViewById(R.id.line_layout_item);
			holder.line_layout_item1=(LinearLayout) view.findViewById(R.id.line_layout_item1);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		TimeLimitShop item= data.get(position);
		// Loading and resizing happen only when the image string is non-empty.
		if (!TextUtils.isEmpty(item.getImage())) 
			{
				ImageHelper.getInstance().displayImage(item.getImage(),holder.iv_img);
				imageWH(holder.iv_img,holder.line_layout_item,holder.line_layout_item1);
			}
			
			holder.tv_name.setText(item.getName());
			
			// The formatted real price is split at the dot, e.g. "12.50" puts "12" in tv_price and
			// ".50" in tv_price_0.
			String[] price=NumberFormatUtils.towString(item.getReal_price()).split("\\.");
			
			holder.tv_price.setText(price[0]);
			holder.tv_price_0.setText("."+price[1]);
			holder.tv_original_price.setText(NumberFormatUtils.towString(item.getOriginal_price()));
			// OR-ing the flag keeps the existing paint flags and adds a strikethrough to the
			// original price.
			holder.tv_original_price.setPaintFlags(holder.tv_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
		return view;
	}
	
	/**
	 * Sizes everything from the screen width: the image and the inner container become width/3
	 * squares and the outer container gets width/3 height, e.g. a 1080-pixel-wide screen gives
	 * 360.
	 */
	private void imageWH(ImageView iv_img, LinearLayout line_layout_item, LinearLayout line_layout_item1) {
		ScreenUtils.getScreenHeight(ctx);
		int width = ScreenUtils.getScreenWidth(ctx);
		ViewGroup.LayoutParams params = iv_img.getLayoutParams();
		params.height = width/3;
		params.width = width/3;
		
		ViewGroup.LayoutParams line_layout_item_w=line_layout_item.getLayoutParams();
		line_layout_item_w.height=width/3;
		
		ViewGroup.LayoutParams line_layout_item_w1=line_layout_item1.getLayoutParams();
		line_layout_item_w1.height=width/3;
		line_layout_item_w1.width=width/3;
	}
	/**
	 * Caches the row's views so a recycled row skips findViewById.
	 */
	class ViewHolder {
		public ImageView iv_img;
		private TextView tv_name, tv_price,tv_price_0, tv_original_price,tv_num;
		public LinearLayout line_layout_item1;
		private LinearLayout line_layout_item;

	}
}
