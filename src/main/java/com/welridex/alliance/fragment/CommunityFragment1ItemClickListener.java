/*
 * Opens WebActivity1 for a tapped head topic, passing its content as "des" and its title as
 * "title".
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.entity.TopicSub;

class CommunityFragment1ItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityFragment1 fragment;

    CommunityFragment1ItemClickListener(CommunityFragment1 communityFragment1) {
        this.fragment = communityFragment1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes headTopics directly. This holds only while headAdapter shows exactly
        // that list in the same order.
        TopicSub topicSub = (TopicSub) this.fragment.headTopics.get(position);
        // fragment.intent is one shared object reused on every tap, so extras from an earlier use
        // stay unless overwritten; both keys are set each time here.
        this.fragment.intent.setClass(this.fragment.getActivity(), WebActivity1.class);
        this.fragment.intent.putExtra("des", topicSub.getContent());
        this.fragment.intent.putExtra("title", topicSub.getTitle());
        this.fragment.startActivity(this.fragment.intent);
    }
}
