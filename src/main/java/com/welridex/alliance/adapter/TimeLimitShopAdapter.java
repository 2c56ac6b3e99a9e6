/*
 * Lists time-limited products with an image, a name, the current price split into whole and
 * decimal parts, and a struck-through original price. The list starts empty, and setShops replaces
 * all of it. getView binds each row through a view holder kept in the tag. When a product has an
 * image, getView also sizes the image and its two containers from the screen width.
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
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeLimitShopAdapter extends BaseAdapter {

@Override
public Object getItem(int position) {
  return shops.get(position);
}

@Override
public long getItemId(int position) {
  return position;
}

/**
 * Starts empty so getCount returns 0 before setShops is called.
 */
private List<TimeLimitShop> shops = new ArrayList<TimeLimitShop>();
private Context context;
/**
 * Set only when the context is a NewProductReserveActivity; it stays null otherwise.
 */
private NewProductReserveActivity activity;

public TimeLimitShopAdapter(Context context) {
  this.context = context;
  if(context instanceof NewProductReserveActivity){
    activity = (NewProductReserveActivity)context;
  }
}

@Override
public int getCount() {
  return shops.size();
}

public void setShops(List<TimeLimitShop> shops) {
  // Keeps the caller's list itself, not a copy, and redraws.
  this.shops = shops;
  notifyDataSetChanged();
}
@Override
public View getView(int position, View convertView, ViewGroup parent) {
 
  ViewHolder viewHolder;
  if (convertView == null) {
    viewHolder = new ViewHolder();
    convertView = View.inflate(context, R.layout.item_new_procter, null);
    viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_image1);
    viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_namem);
    viewHolder.originalPriceView = (TextView) convertView.findViewById(R.id.tv_original_price);
    viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
    viewHolder.priceDecimalView = (TextView) convertView.findViewById(R.id.tv_price_0);
    viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.line_layout_item);
    viewHolder.layout1 = (LinearLayout) convertView.findViewById(R.id.line_layout_item1);
    convertView.setTag(viewHolder);
  } else {
    viewHolder = (ViewHolder) convertView.getTag();
  }
 
  TimeLimitShop shop = shops.get(position);
  // Rows without an image clear the drawable so a recycled row does not keep another product's
  // picture; only rows with an image are resized.
  if (!TextUtils.isEmpty(shop.getImage())) {
    ImageLoader.getInstance().display(shop.getImage(), viewHolder.imageView);
    adjustImageSize(viewHolder.imageView,viewHolder.layout,viewHolder.layout1);
  } else {
    viewHolder.imageView.setImageDrawable(null);
  }
  viewHolder.nameView.setText(shop.getName());
  // Relies on the two-decimal string containing a dot: "12.50" puts "12" in the price view and
  // ".50" in the decimal view.
  String[] split = NumberFormatUtils.formatTwoDecimals(shop.getReal_price()).split("\\.");
  viewHolder.priceView.setText(split[0]);
  viewHolder.priceDecimalView.setText("." + split[1]);
  viewHolder.originalPriceView.setText(NumberFormatUtils.formatTwoDecimals(shop.getOriginal_price()));
  // Strike-through is added to the existing paint flags.
  viewHolder.originalPriceView.setPaintFlags(viewHolder.originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
  return convertView;
}

class ViewHolder {
  public ImageView imageView;
  public LinearLayout layout1;
  private LinearLayout layout;
  private TextView originalPriceView;
  private TextView priceView;
  private TextView priceDecimalView;
  private TextView nameView;
}


//设置商品图片大小
private void adjustImageSize(ImageView imageView, LinearLayout layout, LinearLayout layout1) {
  ScreenUtils.getScreenHeight(context);
  // Each size is one third of the screen width and is written into the existing layout params in
  // place. On a 1080-pixel-wide screen, the image becomes 360 by 360, the outer layout 360 high
  // and the inner layout 360 by 360.
  int screenWidth = ScreenUtils.getScreenWidth(context);
  ViewGroup.LayoutParams params = imageView.getLayoutParams();
  params.height =screenWidth/3;
  params.width =screenWidth/3;

  ViewGroup.LayoutParams params1 = layout.getLayoutParams();
  params1.height =screenWidth/3;

  ViewGroup.LayoutParams params2 = layout1.getLayoutParams();
  params2.height =screenWidth/3;
  params2.width =screenWidth/3;


}
}
