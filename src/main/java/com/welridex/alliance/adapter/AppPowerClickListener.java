/*
 * Click handler tied to one list position that reports a click to the adapter's listener with that
 * position and the adapter's current type value, and does nothing when no listener is set.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class AppPowerClickListener implements View.OnClickListener {
    final AppPowerAdapter adapter;
    final int position;

    AppPowerClickListener(AppPowerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPair(position, adapter.type);
        }
    }
}
