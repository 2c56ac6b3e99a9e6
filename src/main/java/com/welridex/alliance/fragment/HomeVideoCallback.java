/*
 * Fills the mall fragment's two video slots from the first two entries of the fetched video
 * category. Each slot gets its cover image through the shared ImageLoader and its name as the
 * title.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.HomeVideoCategory;
import com.welridex.alliance.util.ImageLoader;

class HomeVideoCallback extends HttpClieny.CallBack
{

    final HomeInterestMallFragment owner;

    HomeVideoCallback(HomeInterestMallFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void OnResult(Object obj)
    {
        bindVideos(((HomeVideoCategory) (obj)));
    }

    public void bindVideos(HomeVideoCategory videoCategory)
    {
        // Kept for the video and banner taps, which read it from the fragment.
        owner.videoCategory = videoCategory;
        // Indexes 0 and 1 are read directly, so the video list needs at least two entries or get
        // throws IndexOutOfBoundsException.
        HomeVideoCategory.HomeVideo homevideo = (HomeVideoCategory.HomeVideo)videoCategory.getVideoList().get(0);
        ImageLoader.getInstance().display(homevideo.getCover_image(), owner.videoImage);
        owner.videoTitle.setText(homevideo.getName());
        HomeVideoCategory.HomeVideo homevideo1 = (HomeVideoCategory.HomeVideo)videoCategory.getVideoList().get(1);
        ImageLoader.getInstance().display(homevideo1.getCover_image(), owner.videoImage2);
        owner.videoTitle2.setText(homevideo1.getName());
    }
}
