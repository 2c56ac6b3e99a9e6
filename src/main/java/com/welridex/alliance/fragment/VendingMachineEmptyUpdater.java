/*
 * Runnable posted by VendingMachineRefreshTask.showEmptyState that switches the fragment's empty
 * view by the adapter's item count. It touches views, so it runs through UiHelper2's post and not
 * on the request thread.
 */
package com.welridex.alliance.fragment;

import android.view.View;

class VendingMachineEmptyUpdater implements Runnable {
    final VendingMachineRefreshTask task;

    VendingMachineEmptyUpdater(VendingMachineRefreshTask vendingMachineRefreshTask) {
        this.task = vendingMachineRefreshTask;
    }

    @Override
    public void run() {
        // The empty view shows only while the adapter holds no items.
        if (this.task.fragment.adapter.getCount() == 0) {
            this.task.fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.task.fragment.emptyView.setVisibility(View.GONE);
        }
    }
}
