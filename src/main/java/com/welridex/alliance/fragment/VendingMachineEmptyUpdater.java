package com.welridex.alliance.fragment;

class VendingMachineEmptyUpdater implements Runnable {
    final VendingMachineRefreshTask task;

    VendingMachineEmptyUpdater(VendingMachineRefreshTask vendingMachineRefreshTask) {
        this.task = vendingMachineRefreshTask;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE and 8 is View.GONE: the empty view shows only while the adapter holds
        // no items.
        if (this.task.fragment.adapter.getCount() == 0) {
            this.task.fragment.emptyView.setVisibility(0);
        } else {
            this.task.fragment.emptyView.setVisibility(8);
        }
    }
}
