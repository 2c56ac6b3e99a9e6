/*
 * Any click calls the fragment's enterLive with the fragment's host activity and true.
 */
package com.welridex.alliance.mvp.view;

import android.view.View;

class LiveHostClickListener implements View.OnClickListener {

    final LiveHostFragment fragment;

    LiveHostClickListener(LiveHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.enterLive(fragment.getActivity(), true);
    }

}
