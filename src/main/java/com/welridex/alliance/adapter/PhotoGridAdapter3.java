/*
 * Backs a photo grid of picked images plus a trailing add tile. getCount reports one extra slot
 * unless exactly five photos are held. getView draws that last slot as the add image with no
 * delete button. Every other slot shows its photo with a PhotoDeleteClickListener bound to its
 * position. ImageMeasureListener writes measured sizes into imageSize.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;

import com.welridex.alliance.R;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.wxphoto.MyImageView;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.util.List;

public class PhotoGridAdapter3 extends BaseListAdapter<PhotoItem> {
	private Context context;
	private LayoutInflater inflater;

	private boolean editable;
	private int columns;
	Point imageSize = new Point(0, 0);
	private GridView gridView;

	public PhotoGridAdapter3(Context context, List<PhotoItem> imageList, GridView gridView, boolean editable,
			int columns) {
		this.context = context;
		this.items = imageList;
		this.gridView = gridView;// 图片gridview控件
		this.editable = editable;// 是否可编辑
		this.columns = columns;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		int i = super.getCount();
		// Three photos give a count of 4 with the add tile at position 3; five photos give 5 and
		// no tile.
		if (i != 5) {
			i++;// 添加一张加号图片占位
		}
		return i;
	}

	/**
	 * The number of photos actually held, without the add tile.
	 */
	public int getRealCount() {
		return super.getCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup group) {
		PhotoHolder holder = null;
		if (convertView == null) {
			holder = new PhotoHolder();
			convertView = inflater.inflate(R.layout.item_five_photo, null);
			holder.image = (MyImageView) convertView.findViewById(R.id.child_image);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.image_btn_del);
			holder.image.setOnMeasureListener(new ImageMeasureListener(this));

			convertView.setTag(holder);
		} else {
			holder = (PhotoHolder) convertView.getTag();
		}

		// 计算图片高宽
		holder.image.getLayoutParams().height = ((columns / 3) - DensityUtils.dpToPx(context, 28.0F));
		holder.image.getLayoutParams().width = ((columns / 3) - DensityUtils.dpToPx(context, 28.0F));

		int count = getCount();
		// --count turns the slot count into the last index, so only that slot becomes the add
		// tile, and only while the real count is not five.
		if (getRealCount() != 5 && position == --count) {
			ImageLoader.getInstance().displayResId(R.drawable.com1201_content_img_add, holder.image);
			holder.deleteButton.setVisibility(View.GONE);
		} else {
			PhotoItem item = getItemAt(position);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, position));
			ImageLoader.getInstance().displayCrossFade(item.path, holder.image);
		}
		return convertView;
	}

	public class PhotoHolder {
		public MyImageView image;
		public ImageButton deleteButton;
	}
}
