/*
 * Shows a small grid of thumbnail images inside one row of the friend circle list. Each cell loads
 * its URL at 80 by 80 with center crop, and it gets a click listener built from this adapter and
 * the cell's position. The row index that the outer adapter passes in is kept as selectedIndex,
 * and the outer adapter is kept as listener.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welridex.alliance.R;
import com.welridex.alliance.callback.IntPairCallback;

import java.util.ArrayList;
import java.util.List;

//FriendCircleListAdapter内部使用的adapter，显示小图
public class FriendCircleInnerAdapter extends RecyclerView.Adapter<FriendCircleInnerAdapter.InnerImageViewHolder> {

    /**
     * Taken from the parent in createHolder. A bind always follows the creation of its holder, so
     * Glide always receives a context once rows are bound.
     */
    private Context       context;
    private List<String>                    images       = new ArrayList<>();
    /**
     * The outer list row this grid belongs to. FriendCircleListAdapter passes its own position
     * here, and the constructor always replaces the -1 default.
     */
    int                   selectedIndex = -1;
    IntPairCallback listener;

    @Override
    public void onBindViewHolder(InnerImageViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public InnerImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    /**
     * Keeps the given list itself rather than a copy. Its size is the number of thumbnails shown.
     */
    public FriendCircleInnerAdapter(List<String> images, IntPairCallback listener, int selectedIndex) {
        this.listener = listener;
        this.images = images;
        this.selectedIndex = selectedIndex;

    }

    public InnerImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_innerimg, parent, false);
        context = parent.getContext();
        return new InnerImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void bindHolder(InnerImageViewHolder holder, final int position) {
        // Decodes at 80 by 80 and center-crops to fill the cell. The placeholder shows while
        // loading and the error image shows on failure.
        Glide.with(context).load(images.get(position))
                .override(80, 80)
                .error(R.drawable.error_nothing)
                .placeholder(R.drawable.img_todayhot_list01zanwei)
                .centerCrop()
                .into(holder.imageView);

        // The click listener gets this adapter and the cell position, and the adapter also holds
        // the outer row index and the callback.
        holder.imageView.setOnClickListener(new FriendCircleInnerClickListener(this,position));
    }

    static class InnerImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public InnerImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.innerImgIv);
        }
    }
}
