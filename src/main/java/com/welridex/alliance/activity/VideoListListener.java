package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.R;

import java.util.List;

class VideoListListener implements VideoLoader.VideoLoadListener {
    private final SelectVideoActivity activity;

    VideoListListener(SelectVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onVideosLoaded(List<VideoLoader.VideoItem> items) {
        activity.loadingView.setVisibility(View.GONE);
        activity.adapter.setItems(items);

        // The count is read from the adapter after setItems, so the empty view matches what the
        // adapter holds.
        if (activity.adapter.getCount() == 0) {
            activity.findViewById(R.id.ll_error_nothing).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.ll_error_nothing).setVisibility(View.GONE);
        }
    }
}
