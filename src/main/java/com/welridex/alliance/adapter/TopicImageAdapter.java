/*
 * Adapter that shows a grid of image URLs, sizing each cell from the screen width divided by a
 * column count (5 unless a constructor gives another). Each array-taking constructor wraps its
 * array and chains to the list constructor, which reads the screen width once. getView reuses a
 * cached holder, turns relative paths into full addresses before loading, and marks the last cell
 * with the total image count.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.util.ImageHelper;

import java.util.Arrays;
import java.util.List;

public class TopicImageAdapter extends BaseAdapter{
	private List<String> mDatas;
	/**
	 * Taken from the display metrics in the constructor, in pixels.
	 */
	private int width;
	private Context context;
	private String[] data2;
	private boolean isSetHeight = false;
	private int cols = 5;
	
	static class ViewHolder {
		public ImageView imageView;
		public TextView tv_num;
		
	}

	public TopicImageAdapter(Context context, List<String> mDatas) {
		this.context = context;
		this.mDatas = mDatas;
		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		width = dm.widthPixels;
	}
	
	/**
	 * Arrays.asList gives a fixed-size list backed by the array, so the adapter sees the array's
	 * contents as they are.
	 */
	public TopicImageAdapter(Context context, String[] data) {
		this(context, Arrays.asList(data));
	}
	
	public TopicImageAdapter(Context context, String[] data, String[] data2){
		this(context, Arrays.asList(data));
		this.data2 = data2;
	}
	
	public TopicImageAdapter(Context context, String[] data,String[] data2,int cols){
		this(context, Arrays.asList(data));
		this.data2 = data2;
		this.cols = cols;
	}
	
	public TopicImageAdapter(Context context, String[] data, int cols){
		this(context, Arrays.asList(data));
		this.cols = cols;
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
	public View getView(final int position, View v, ViewGroup parent) {
		String url = mDatas.get(position);
		final ViewHolder holder;
		if (v == null) {
			v = View.inflate(context, R.layout.item_image, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.image);
			holder.tv_num = (TextView) v.findViewById(R.id.tv_num);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		// Uses integer division by cols. For example, 1080 / 5 = 216 gives a height of 196 and a
		// width of 206.
		holder.imageView.getLayoutParams().height = width/cols - 20;
		holder.imageView.getLayoutParams().width = width/cols - 10;
		
		// For an empty or null URL no load is started, and the image view keeps whatever it last
		// held.
		if (!TextUtils.isEmpty(url)) {
			ImageHelper instance = ImageHelper.getInstance();
			// 相对路径补全为完整地址
			if (!url.contains("http://") && !url.contains("https://")) {
				url =  "http://res.example/app/"+url;
			}
			instance.displayImage(url, holder.imageView);
		}
		
		// Only the last cell shows the total count. For example, 4 URLs put "共4张" on position 3.
		// Other cells hide the label explicitly, because recycled views may have shown it before.
		if (position == mDatas.size() - 1) {
			holder.tv_num.setText("共"+mDatas.size()+"张");
			holder.tv_num.setVisibility(View.VISIBLE);
		}else{
			holder.tv_num.setVisibility(View.GONE);
		}
		
	

		return v;
	}

}
