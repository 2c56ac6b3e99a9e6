/*
 * Shows a grid of picked photos, either handing each path to ImageLoader or loading bitmaps
 * through BitmapLoader, where a bitmap returned at once is shown directly and a later one is
 * filled in by ImageLoadCallback. PhotoMeasureListener writes each image view's measured size into
 * the shared imageSize point, which is passed to every BitmapLoader request and stays 0 by 0 until
 * a cell has been measured.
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

import com.welridex.alliance.R;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.wxphoto.BitmapLoader;
import com.welridex.alliance.wxphoto.MyImageView;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.util.List;

public class PhotoGridAdapter4 extends BaseAdapter {
    GridView gridView;
    /**
     * Shared by all cells and overwritten by each measurement, so requests use the latest measured
     * size.
     */
    Point imageSize = new Point(0, 0);
    private Context context;

    private int itemSize;
    private List<PhotoItem> photos;
    private LayoutInflater inflater;
    private boolean loadDirect;

    public PhotoGridAdapter4(Context ctx, List<PhotoItem> photos, GridView gridView, boolean loadDirect, int itemSize) {
        this.context = ctx;
        this.photos = photos;
        this.gridView = gridView;
        this.loadDirect = loadDirect;
        this.itemSize = itemSize;
        inflater = LayoutInflater.from(ctx);
    }

    public int getCount() {
        return this.photos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoHolder holder;

        if (convertView == null) {
            holder = new PhotoHolder();
            convertView = inflater.inflate(R.layout.item_five_photo, null);
            holder.imageView = (MyImageView) convertView.findViewById(R.id.child_image);
            holder.imageView.setOnMeasureListener(new PhotoMeasureListener(this));
            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
            // A recycled cell is reset to the launcher icon so the previous photo does not show
            // while the new one loads.
            holder.imageView.setImageResource(R.drawable.ic_launcher);

        }

        PhotoItem item = photos.get(position);
        if (item != null) {
            if (loadDirect) {
                ImageLoader.getInstance().display(item.path, holder.imageView);
            } else {
                // 以路径作标记，异步加载完成后据此找回对应的 ImageView
                holder.imageView.setTag(item.path);

                // Returns a bitmap right away when one is available; otherwise the callback later
                // finds this view by the path tag set just above.
                Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(item.path, imageSize, new ImageLoadCallback(this, item));
                // Each cell is a square one quarter of itemSize, so 400 gives 100 on each side.
                holder.imageView.getLayoutParams().height = itemSize / 4;
                holder.imageView.getLayoutParams().width = itemSize / 4;
                if (bitmap != null) {
                    holder.imageView.setImageBitmap(bitmap);
                } else {
                    holder.imageView.setImageResource(R.drawable.ic_launcher);
                }
            }

        }
        return convertView;
    }

    public class PhotoHolder {
        public MyImageView imageView;
    }
}
