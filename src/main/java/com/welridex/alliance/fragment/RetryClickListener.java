/*
 * Retry handler for the error frame: a click reaches StartBusinessFragment through the callback's
 * host and calls loadData() again.
 */
package com.welridex.alliance.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final EntrepreneurshipCallback callback;

    RetryClickListener(EntrepreneurshipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.host.loadData();
    }
}
