/*
 * Click handler with no effect; getView attaches it to the buy-again button of every row.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final OrderAdapter adapter;

    EmptyClickListener(OrderAdapter orderAdapter) {
        this.adapter = orderAdapter;
    }

    @Override
    public void onClick(View v) {
        // 无功能
    }
}
