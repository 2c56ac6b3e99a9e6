/*
 * Pager adapter for full-size image previews whose pages are caller-supplied ImageViews.
 * instantiateItem loads the URL at a position into the ImageView at the same position and adds it
 * to the container, and destroyItem removes it again. Both lists are set from outside and must be
 * index-aligned.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welridex.alliance.R;
import com.welridex.alliance.callback.IntPairCallback;

import java.util.ArrayList;
import java.util.List;

public class PreviewBigPicAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    IntPairCallback listener;

    public PreviewBigPicAdapter(Context context) {
        this.context = context;
    }

    public void setListener(IntPairCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The page count comes from imageViews, so imageUrls needs at least as many entries.
        return imageViews.size();
    }


    public void setImageViews(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is taken from the list by position; it is the same view instantiateItem
        // returned for that page.
        container.removeView(imageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The GIF test is case-sensitive, so "a.gif" loads as an animated GIF with its source
        // cached on disk, while "a.GIF" takes the center-cropped path. Both paths use the same
        // placeholder.
        if (imageUrls.get(position).endsWith(".gif")) {
            Glide.with(context).load(imageUrls.get(position)).asGif().placeholder(R.drawable.img_todayhot_detailzanwei).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((imageViews.get(position)));
        } else {
            Glide.with(context).load(imageUrls.get(position)).placeholder(R.drawable.img_todayhot_detailzanwei).centerCrop().into((imageViews.get(position)));
        }
        imageViews.get(position).setId(position);
        // A long press passes the view's id (its page position) to the listener, which saves that image.
        imageViews.get(position).setOnLongClickListener(new PreviewLongClickListener(this));
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }
}
