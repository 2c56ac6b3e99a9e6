/*
 * Runnable posted through UiHelper2 that puts a parsed product response into the adapter: page 1
 * replaces the items and later pages append. It then posts the empty-view check, so that check
 * sees the updated item count.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.entity.MachineRequst;

import java.util.List;

class MachineProductUpdater implements Runnable {
    final VendingMachineRefreshTask task;
    final MachineRequst response;

    MachineProductUpdater(VendingMachineRefreshTask vendingMachineRefreshTask, MachineRequst machineRequst) {
        this.task = vendingMachineRefreshTask;
        this.response = machineRequst;
    }

    @Override
    public void run() {
        try {
            List list = (List) this.response.getData();
            if (this.task.fragment.page == 1) {
                this.task.fragment.adapter.setItems(list);
            } else {
                this.task.fragment.adapter.addItems(list);
            }
        } catch (Exception e) {
        }
        // Runs whether or not the update succeeded.
        this.task.showEmptyState();
    }
}
