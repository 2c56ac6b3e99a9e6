/*
 * Shows a grid of image thumbnails from URL strings. Each cell is sized from the screen width and
 * the column count, and the last cell is marked with the total picture count. The array
 * constructor wraps the array as a list and sets the column count, which otherwise defaults to
 * five.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.util.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private List<String> urls;
    private Context context;
    private int screenWidth;
    private boolean loading = false;
    private String[] labels;
    private int columns = 5;

    public ImageGridAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;

        // Read once at construction, so each cell size stays tied to the width the screen had at
        // that moment.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public ImageGridAdapter(Context context, String[] urls,String[] labels,int column) {
        // Arrays.asList gives a fixed-size list backed by the array, so writes to the caller's
        // array are seen here.
        this(context, Arrays.asList(urls));
        this.labels = labels;
        columns = column;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String url = urls.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image, null);
            holder = new ViewHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Integer division sets the cell size. With 1080 pixels and 5 columns, 1080/5 = 216, so
        // the image is 196 tall and 206 wide.
        holder.image.getLayoutParams().height = screenWidth / columns - 20;
        holder.image.getLayoutParams().width = screenWidth / columns - 10;
        if (!TextUtils.isEmpty(url)) {
            // A relative path gets the resource host prefix, while a URL already containing an
            // http or https scheme is used as is. An empty or null URL skips loading, leaving the
            // image view untouched.
            ImageLoader.getInstance().display(
                !url.contains("http://") && !url.contains("https://") ? "http://res.shop.example/app/" + url : url,
                holder.image);
        }
        // Only the last position shows the count label, for example "共5张" for five pictures. Every
        // other cell hides it, which also clears the label on recycled views.
        if (position == urls.size() - 1) {// 显示张数文字
            holder.countText.setText("共" + urls.size() + "张");
            holder.countText.setVisibility(View.VISIBLE);
        } else {
            holder.countText.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        public ImageView image;
        public TextView countText;
    }

}
