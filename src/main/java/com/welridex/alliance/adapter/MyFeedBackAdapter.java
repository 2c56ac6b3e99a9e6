/*
 * Backs a grid of picked feedback photos, each a square thumbnail with a delete button. A
 * constructor flag picks the loader for every row: network paths go through ImageHelper, local
 * paths through NativeImageLoader, whose async callback finds its ImageView in the grid by path
 * tag. Adding and deleting both change the list that was passed in, so the caller's reference sees
 * the same changes.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.T;
import com.welridex.alliance.wxphoto.ImageBean;
import com.welridex.alliance.wxphoto.NativeImageLoader;

import java.util.List;

public class MyFeedBackAdapter extends BaseAdapter {

	private List<ImageBean> list;
	private Context context;
	private LayoutInflater inflater;
	private Point mPoint = new Point(0, 0);
	private boolean isNetWork;
	private int width;
	private GridView mGridView;

	public MyFeedBackAdapter(Context con, List<ImageBean> data,GridView mGridView, boolean isNetWork, int width) {
		context = con;
		list = data;
		this.mGridView=mGridView;
		this.isNetWork = isNetWork;
		this.width = width;
		inflater = LayoutInflater.from(con);
	}
	public List<ImageBean> getList()
	{
		return list;
	}
	/**
	 * Appends only while fewer than 5 beans are held; with 5 already present the bean is dropped
	 * and a message is shown instead.
	 */
	public void addImageBean(ImageBean data)
	{
		if(list.size() >=5)
		{
			T.show(MyApplication.getInstance(),"只能选择5张图片！");
		}else {
			list.add(data);
		}

	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_myfeedback_photo, null);
			vh.child_image = (ImageView) convertView.findViewById(R.id.child_image);
			vh.image_btn_del = (ImageButton) convertView.findViewById(R.id.image_btn_del);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
			// Reset a recycled cell to the placeholder so it does not show the previous row's
			// bitmap while the new one loads.
			vh.child_image.setImageResource(R.drawable.ic_launcher);
		}

		final ImageBean ib = list.get(position);
		if (ib != null) {
			if (isNetWork) {
				ImageHelper.getInstance().displayImage(ib.path, vh.child_image);
			} else {
				// Tag the view with its path so the async callback can find it; if the cell has
				// since been bound to another path, findViewWithTag returns null and the late
				// bitmap is dropped.
				vh.child_image.setTag(ib.path);
				Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(ib.path, mPoint,
						new NativeImageLoader.NativeImageCallBack() {
							@Override
							public void onImageLoader(Bitmap bitmap, String path) {
								ImageView mImageView = (ImageView) mGridView.findViewWithTag(ib.path);
								if (bitmap != null && mImageView != null) {
									mImageView.setImageBitmap(bitmap);
								}
							}
						});

				// A non-null return is shown at once; otherwise the placeholder stays until the
				// callback delivers a bitmap.
				if (bitmap != null) {
					vh.child_image.setImageBitmap(bitmap);
				} else {
					vh.child_image.setImageResource(R.drawable.ic_launcher);
				}

			}
			vh.image_btn_del.setVisibility(View.VISIBLE);
			vh.image_btn_del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Removes by the position this cell was bound with, then refreshes so the grid
					// binds its rows again.
					list.remove(position);
					notifyDataSetChanged();
				}
			});
		}
		// Forces each thumbnail to a width-by-width square, e.g. width 200 gives a 200 by 200
		// image.
		vh.child_image.getLayoutParams().width = width;
		vh.child_image.getLayoutParams().height = width;
		return convertView;
	}

	public class ViewHolder {
		public ImageView child_image;
		private ImageButton image_btn_del;

	}

}
