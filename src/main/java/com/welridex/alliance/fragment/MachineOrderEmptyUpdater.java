/*
 * Runs on the UI thread when the order request returned nothing. It stops the refresh spinner and
 * shows the error view only if the adapter holds no earlier rows.
 */
package com.welridex.alliance.fragment;

import android.view.View;

class MachineOrderEmptyUpdater implements Runnable{

    final MachineOrderLoadTask task;
    MachineOrderEmptyUpdater(MachineOrderLoadTask task){
        this.task=task;
    }

    @Override
    public void run() {
        task.fragment.swipeRefresh.setRefreshing(false);
        if (task.fragment.adapter.getCount() == 0) {
            task.fragment.errorView.setVisibility(View.VISIBLE);
        } else {
            task.fragment.errorView.setVisibility(View.GONE);
        }
    }
}
