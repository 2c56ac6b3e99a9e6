/*
 * Turns a list of image urls into image cells from item_image, one per url. The array constructors
 * wrap their input with Arrays.asList and delegate to the List constructor, which stores the list
 * and the screen width. The variants that take data2 or cols then set those fields. getView loads
 * each url through ImageHelper and uses only the url list.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welridex.alliance.R;
import com.welridex.alliance.util.ImageHelper;

import java.util.Arrays;
import java.util.List;

public class ImgListAdapter extends BaseAdapter {
	private int width;
	private List<String> mDatas;
	private Context context;

	
	
	// cols代表个数
	private int cols=5;
	private boolean isSetHeight=false;
	private String[] data2;
	
	/**
	 * Delegating first sets mDatas and width before data2 is stored.
	 */
	public ImgListAdapter(Context context,String [] data,String [] data2) {
		this(context,Arrays.asList(data));
		this.data2=data2;

	}
	public ImgListAdapter(Context context,String [] data,String [] data2,int cols) {
		this(context,Arrays.asList(data));
		this.data2=data2;
		this.cols=cols;
	}
	
	/**
	 * The list is kept as given. A list from Arrays.asList is fixed-size and backed by its array,
	 * so later writes to the array elements show up here.
	 */
	public ImgListAdapter(Context context,List<String> data) {
		this.context = context;
		this.mDatas = data;
		// Width in pixels comes from the display metrics of the context's resources.
		width = context.getResources().getDisplayMetrics().widthPixels; 
	}
	
	public ImgListAdapter(Context context,String [] data) {
		this(context,Arrays.asList(data));
	}
	
	public ImgListAdapter(Context context,String [] data,int cols) {
		this(context,Arrays.asList(data));
		this.cols=cols;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		final String url = mDatas.get(position);
		ViewHolder holder;
		// A holder is made only for a newly inflated view; reused views bring theirs in the tag.
		if(v == null){
			v = View.inflate(context, R.layout.item_image, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.image);
		
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		
		// A null or empty url skips loading and clears the reused view's image.
		if(!TextUtils.isEmpty(url)){
			ImageHelper.getInstance().displayImage(url, holder.imageView);
		}else{
			holder.imageView.setImageDrawable(null);
		}
		
		return v;
	}
	
	
	static class ViewHolder {
		public ImageView imageView;
	}
}
