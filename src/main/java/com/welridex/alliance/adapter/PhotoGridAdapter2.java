package com.welridex.alliance.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.wxphoto.MyImageView;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.util.List;

/**
 * Grid of chosen photos followed by one extra cell that has no image path and no delete button.
 */
public class PhotoGridAdapter2 extends BaseAdapter {
    private Context context;
    List<PhotoItem> photos;
    private LayoutInflater inflater;
    private int width;

    public PhotoGridAdapter2(Context context, List<PhotoItem> photos, int width) {
        this.context = context;
        this.photos = photos;
        this.width = width;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra cell follows the photos. For example, 3 photos give 4 cells, and cell 3 is the
        // extra.
        return photos.size() + 1;
    }

    @Override
    public Object getItem(int arg0) {
        return photos.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Last size reported by any cell's MyImageView. All cells share this point.
     */
    Point measuredSize = new Point(0,0);
    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder holder;
        if ( arg1 == null){
            holder = new ViewHolder();
            arg1 = inflater.inflate(R.layout.item_evaluate_photo, null);
            holder.image = ((MyImageView) arg1
                    .findViewById(R.id.child_image));
            holder.deleteButton = (ImageButton) arg1.findViewById(R.id.image_btn_del);

            holder.image.setOnMeasureListener(new MeasureListener(this));
            arg1.setTag(holder);
        } else {
            holder = (ViewHolder) arg1.getTag();
        }

        int size = photos.size();
        // The extra cell keeps a null path, so Glide is given null for it.
        String path = null;
        if (arg0 < size) {
            path = photos.get(arg0).imagePath;
            holder.deleteButton.setVisibility(View.VISIBLE);
            // 删除图片
            holder.deleteButton.setOnClickListener(new RemovePhotoClickListener(this, arg0));
        } else if (arg0 == size) {
            holder.deleteButton.setVisibility(View.GONE);
        }

        Glide.with(MyApplication.getInstance()).load(path).into(holder.image);
        // Each cell is a third of the width less 28 dp. For example, width 1080 at density 3 gives
        // 360 − 84 = 276 px.
        holder.image.getLayoutParams().height = width/3 - DensityUtils.dp2px(context, 28);
        holder.image.getLayoutParams().width = width/3 - DensityUtils.dp2px(context, 28);



        return arg1;
    }


    public List<PhotoItem> getPhotos() {
        return photos;
    }

    /**
     * Replaces the list without notifying, so the caller has to call notifyDataSetChanged.
     */
    public void setPhotos(List<PhotoItem> photos) {
        this.photos = photos;
    }

    public class ViewHolder {
        public MyImageView image;
        private ImageView deleteButton;
    }

}
