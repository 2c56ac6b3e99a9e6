/*
 * Lists hot goods under a fixed banner: row 0 is always a static banner image, and every later row
 * shows one goods entry with title, sales count, price, a loaded picture and an optional share
 * button. The two layouts are kept apart as two view types, so a recycled row always carries the
 * matching holder in its tag. Taps go to an IntPairCallback through ItemClickListener and
 * ShareClickListener, which pass the row position with 0 for the row body or 1 for the share
 * button.
 */
package com.welridex.alliance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.HotGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

	private List<HotGoodsBean.DataBean> goods=new ArrayList<>();
	private boolean shareVisible=false;
	/**
	 * Replaces the list without calling notifyDataSetChanged, so the caller has to refresh the
	 * view afterwards.
	 */
	public void setGoods(List<HotGoodsBean.DataBean> goods) {
		this.goods = goods;
	}
	/**
	 * Read on each bind, so a change applies to rows drawn after the next refresh.
	 */
	public void setShareVisible(boolean shareVisible) {
		this.shareVisible = shareVisible;
	}
	IntPairCallback itemClickListener;
	public void setItemClickListener(IntPairCallback itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	/**
	 * Two types give the list separate recycle pools, and getItemViewType must return only 0 or 1
	 * to match.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		return position==0?0:1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position)){
			case 0:
				SingleImageHolder singleImageHolder;
				if (convertView==null){
					singleImageHolder=new SingleImageHolder();
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_img, null, false);
					singleImageHolder.image=(ImageView) convertView.findViewById(R.id.singleIv);
					convertView.setTag(singleImageHolder);
				}else
					singleImageHolder= (SingleImageHolder) convertView.getTag();
				singleImageHolder.image.setImageResource(R.drawable.baokuan_img_banner01);
				break;
			case 1:
				HotGoodsHolder holder;
				if (convertView==null){
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotgoods, null, false);
					holder=new HotGoodsHolder();
					holder.clickLayout=(LinearLayout) convertView.findViewById(R.id.hotGoodsItemClickLl);
					holder.titleText=(TextView) convertView.findViewById(R.id.goodsTitleTv);
					holder.priceText=(TextView) convertView.findViewById(R.id.goodsPriceTv);
					holder.salesText=(TextView) convertView.findViewById(R.id.goodsSalesNumTv);
					holder.logoImage=(ImageView) convertView.findViewById(R.id.hotGoodsLogoIv);
					holder.shareButton=(ImageView) convertView.findViewById(R.id.hotGoodsShareBtn);
					holder.topLine=convertView.findViewById(R.id.hotGoodsTopLine);
					holder.bottomLine=convertView.findViewById(R.id.hotGoodsBottomLine);
					convertView.setTag(holder);
				}else
					holder=(HotGoodsHolder)convertView.getTag();
				// Every visible property is set on each bind because a reused row may still show
				// another position's state. The bottom divider appears only on the last goods row.
				holder.shareButton.setVisibility(shareVisible?View.VISIBLE:View.GONE);
				holder.topLine.setVisibility(position==0?View.VISIBLE:View.GONE);
				holder.bottomLine.setVisibility(position==goods.size()-1?View.VISIBLE:View.GONE);
				holder.titleText.setText(goods.get(position).getName());
				holder.salesText.setText("销量 "+goods.get(position).getNum());
				holder.priceText.setText(goods.get(position).getReal_price());
				com.bumptech.glide.Glide.with(parent.getContext()).load(goods.get(position).getImage())
						.placeholder(R.drawable.img_todayhot_list01zanwei).into(holder.logoImage);
				// New listeners are attached on each bind, so a reused row reports its current
				// position rather than the one it was first built for.
				holder.shareButton.setOnClickListener(new ShareClickListener(this,position));
				holder.clickLayout.setOnClickListener(new ItemClickListener(this,position));
				break;
			default:
				convertView = null;
				break;
		}
		return convertView;
	}

	static class HotGoodsHolder{
		private ImageView logoImage,shareButton;
		private View topLine,bottomLine;
		private TextView titleText,priceText,salesText;
		private LinearLayout clickLayout;
	}
	static class SingleImageHolder{
		private ImageView image;
	}
}
