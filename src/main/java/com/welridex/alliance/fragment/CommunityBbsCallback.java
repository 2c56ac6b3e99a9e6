/*
 * Fills the fragment's bbsLayout row with one entry per community from a network result, showing
 * each image (launcher icon as fallback) and name. The spinner in refreshLayout is stopped on both
 * result and error.
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.PublishTopicActivity2;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;

import java.util.List;

class CommunityBbsCallback extends HttpClieny.CallBack {
    final CommunityListFragment fragment;

    CommunityBbsCallback(CommunityListFragment communityListFragment) {
        this.fragment = communityListFragment;
    }

    @Override
    public void OnResult(Object obj) {
        showCommunities((List) obj);
    }

    public void showCommunities(List<CommunitList> list) {
        View view;
        CommunitList communitList;
        this.fragment.communities = list;
        // The row is rebuilt only when the community count changes. With the same count, the
        // existing views are given the new names and images.
        // PublishTopicActivity2 receives the list on every result.
        PublishTopicActivity2.setCommunities(this.fragment.communities);
        if (this.fragment.bbsLayout.getChildCount() != list.size()) {
            this.fragment.bbsLayout.removeAllViews();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                communitList = (CommunitList) list.get(i);
                // Each entry is inflated against the top activity tracked by AppActivityManager
                // with no parent, so it gets bbsLayout's layout params only when addView runs.
                view = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_community_bbs, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_community_bbs);
                TextView textView = (TextView) view.findViewById(R.id.tv_community_title);
                ImageLoader.getInstance().displayWithSize(communitList.getImage(), imageView, R.drawable.ic_launcher);
                textView.setText(communitList.getName());
                // The tag is the position i, which matches the entry's index in
                // fragment.communities because both come from the same list; the fragment receives
                // the clicks.
                view.setTag(Integer.valueOf(i));
                view.setOnClickListener(this.fragment);
                this.fragment.bbsLayout.addView(view);
            }
        } else {
            // Example: with 3 children and 3 communities, child 0 gets community 0's image and
            // name, and so on. The tags and click listeners set when the row was built stay as
            // they were.
            for (int i = 0; i < list.size(); i++) {
                communitList = (CommunitList) list.get(i);
                view = this.fragment.bbsLayout.getChildAt(i);
                ImageLoader.getInstance().displayWithSize(communitList.getImage(), (ImageView) view.findViewById(R.id.iv_community_bbs), R.drawable.ic_launcher);
                ((TextView) view.findViewById(R.id.tv_community_title)).setText(communitList.getName());
            }
        }
        // This runs after either branch, so every successful result ends the spinner.
        this.fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void OnError() {
        // On failure the row and fragment.communities keep their earlier contents.
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
