/*
 * Feeds an adapter view with CommProductModel entries, showing nickname, signature, like count and
 * a head image per row. setData replaces the list and addData appends to it (ignoring null), and
 * both trigger notifyDataSetChanged; getView reads the current list by position. The Context
 * passed to the constructor supplies both the inflater and the screen width used to size the
 * image.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.CommProductModel;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/** 
*
* @ClassName: CommunityProductAdapter 
* @Description:`此Adapter集自定义，封装，展示活动页列表数据源
 */
public class CommunityProductAdapter extends BaseAdapter {
	
	private List<CommProductModel> data = new ArrayList<CommProductModel>();
	private LayoutInflater inflate;
	private Context context;
	
	public CommunityProductAdapter(Context context){
		this.context = context;
		inflate = LayoutInflater.from(context);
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
	
	public void setData(List<CommProductModel> data){
		this.data = data;
		notifyDataSetChanged();	
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		ViewHolder holder = null;
		if(v==null){
			v = inflate.inflate(R.layout.adapter_jiqing, null);
			holder = new ViewHolder();
			holder.iv_logo = (ImageView) v.findViewById(R.id.imageView1);
			holder.iv_head = (ImageView) v.findViewById(R.id.imageView2);
			holder.tv_name = (TextView) v.findViewById(R.id.textView1);
			holder.tv_details = (TextView) v.findViewById(R.id.textView2);
			holder.tv_zan = (TextView) v.findViewById(R.id.textView3);
			holder.fl_item = (RelativeLayout) v.findViewById(R.id.fl_item);
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		CommProductModel model = data.get(position);
		if(model == null){
			// A null entry returns the row untouched, so a recycled row keeps the text and image
			// of whatever entry it showed before.
			return v;
		}

		holder.tv_name.setText(model.getNick_name());
		holder.tv_details.setText(model.getPersonal_sign());
		holder.tv_zan.setText(model.getGoodnum());
		
		// Half the screen width minus 20 pixels: on a 1080-px screen, 1080 / 2 - 20 = 520, which
		// becomes the min and max width and height and the layout height.
		int width = ScreenUtils.getScreenWidth(context) / 2 - 20;
		holder.iv_logo.setMinimumWidth(width);
		holder.iv_logo.setMinimumHeight(width);
		holder.iv_logo.setMaxWidth(width);
		holder.iv_logo.setMaxHeight(width);

		ViewGroup.LayoutParams layoutParams = holder.iv_logo.getLayoutParams();
		// Width follows the parent while height is fixed to the computed value, so the row height
		// does not depend on the size of the loaded picture.
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = width;
		holder.iv_logo.setLayoutParams(layoutParams);
		
		ImageHelper.getInstance().displayImage(model.getHead_url(), holder.iv_logo);
		return v;
	}
	static class ViewHolder{
		ImageView iv_head,
				  iv_logo;
		TextView tv_name,
				 tv_details,
				 tv_zan;
		RelativeLayout fl_item;
	}

	public List<CommProductModel> getData() {
		return data;
	}

	public void addData(List<CommProductModel> list) {
		// A null list is ignored and no refresh is triggered.
		if(list == null){
			return;
		}
		this.data.addAll(list);
		notifyDataSetChanged();
	}
}
