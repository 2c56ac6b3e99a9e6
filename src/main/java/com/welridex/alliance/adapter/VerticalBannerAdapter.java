/*
 * RecyclerView adapter for a vertical list of banner images given as drawable resource ids.
 * Position 0 uses the top banner layout and every later position uses the normal one.
 * getItemViewType picks the type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder sets the image and a click handler that reports the position and the row kind
 * to the listener.
 */
package com.welridex.alliance.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.IntPairCallback;

import java.util.ArrayList;
import java.util.List;

public class VerticalBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each entry is passed to setImageResource, so entries are drawable resource ids. setBanners
     * swaps in the caller's list itself rather than a copy.
     */
    private List<Integer> banners = new ArrayList<>();
    IntPairCallback listener;

    public void setListener(IntPairCallback listener) {
        this.listener = listener;
    }

    public void setBanners(List<Integer> banners) {
        this.banners = banners;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // getItemViewType returns only 0 or 1, so the switch covers every type it produces.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical_banner_top, parent, false);
                viewHolder = new TopBannerViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertiacl_banner, parent, false);
                viewHolder = new NormalBannerViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class, not the position, picks the branch. A new click handler is set on each
        // bind and captures the position of that bind.
        if (holder instanceof TopBannerViewHolder) {
            ((TopBannerViewHolder) holder).bannerImage.setImageResource(banners.get(position));
            ((TopBannerViewHolder) holder).bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The second value is the row kind, 0 for the top banner, matching its
                        // view type.
                        listener.onPair(position, 0);
                    }
                }
            });
        } else if (holder instanceof NormalBannerViewHolder) {
            ((NormalBannerViewHolder) holder).bannerImage.setImageResource(banners.get(position));
            ((NormalBannerViewHolder) holder).bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Normal banners report kind 1, matching their view type.
                        listener.onPair(position, 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first item is a top banner, so with three banners the types are 0, 1, 1.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    /**
     * Each holder looks up its layout's ImageView once, when it is created.
     */
    static class TopBannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView bannerImage;

        public TopBannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = (ImageView) itemView.findViewById(R.id.verticalBannerTopIv);
        }
    }

    static class NormalBannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView bannerImage;

        public NormalBannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = (ImageView) itemView.findViewById(R.id.verticalBannerIv);
        }
    }
}
