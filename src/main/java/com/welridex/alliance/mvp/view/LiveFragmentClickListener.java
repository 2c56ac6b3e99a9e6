/*
 * Any click enters the live view through the fragment's enterLive, passing the fragment's context
 * and true.
 */
package com.welridex.alliance.mvp.view;

import android.view.View;

class LiveFragmentClickListener implements View.OnClickListener {

    final LiveFragment fragment;

    LiveFragmentClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.enterLive(fragment.getContext(), true);
    }

}
