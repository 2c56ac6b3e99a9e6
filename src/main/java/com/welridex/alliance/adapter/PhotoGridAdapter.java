/*
 * Shows picked photos in a grid, each with a delete button, and addPhoto caps the list at five.
 * Remote paths load through ImageLoader. Local paths go through BitmapLoader, which may return a
 * bitmap at once or later call PhotoLoadCallback; the callback finds the cell in gridView by the
 * path stored as the image view's tag. The photos list is shared with PhotoDeleteListener, which
 * removes entries and redraws.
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
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.wxphoto.BitmapLoader;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter
{

	private Context context;

	private LayoutInflater inflater;

	private Point size = new Point(0, 0);

	private boolean remote;

	private int imageSize;

	List<PhotoItem> photos;

	GridView gridView;

	public PhotoGridAdapter(Context context, List<PhotoItem> photos, GridView gridView, boolean remote, int imageSize)
	{
		this.context = context;
		this.photos = photos;
		this.gridView = gridView;
		this.remote = remote;
		this.imageSize = imageSize;
		inflater = LayoutInflater.from(context);
	}

	public List<PhotoItem> getPhotos()
	{
		return photos;
	}

	public void addPhoto(PhotoItem pItem)
	{
		// At five photos a toast is shown and the new photo is dropped. addPhoto does not call
		// notifyDataSetChanged itself.
		if (photos.size() >= 5)
		{
			ToastUtils.showMessage(MyApplication.getInstance(), "只能选择5张图片！");
		}
		else
		{
			photos.add(pItem);
		}
	}

	@Override
	public int getCount()
	{
		return photos.size();
	}

	@Override
	public Object getItem(int position)
	{
		return photos.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		PhotoHolder holder;
		if (convertView == null)
		{
			holder = new PhotoHolder();
			convertView = inflater.inflate(R.layout.item_myfeedback_photo, null);
			holder.image = (ImageView) convertView.findViewById(R.id.child_image);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.image_btn_del);
			convertView.setTag(holder);
		}
		else
		{
			holder = (PhotoHolder) convertView.getTag();
			// A recycled cell is reset to the launcher icon so it does not show the previous photo
			// while the new one loads.
			holder.image.setImageResource(R.drawable.ic_launcher);
		}
		PhotoItem pItem = photos.get(position);
		if (pItem != null)
		{
			if (remote)
			{
				ImageLoader.getInstance().display(pItem.path, holder.image);
			}
			else
			{
				// The path tag lets the load callback find this exact view. If the cell is rebound
				// to another photo first, the tag changes and the late bitmap is not placed here.
				holder.image.setTag(pItem.path);
				Bitmap bitmap = BitmapLoader.getInstance().load(pItem.path, size, new PhotoLoadCallback(this, pItem));
				if (bitmap != null)
				{
					holder.image.setImageBitmap(bitmap);
				}
				else
				{
					holder.image.setImageResource(R.drawable.ic_launcher);
				}
			}
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setOnClickListener(new PhotoDeleteListener(this, position));
		}
		// The image is sized to imageSize pixels on every bind.
		holder.image.getLayoutParams().width = imageSize;
		holder.image.getLayoutParams().height = imageSize;
		return convertView;
	}

	public class PhotoHolder
	{
		public ImageView image;

		private ImageButton deleteButton;
	}

}
