/*
 * Applies a parsed order page on the UI thread. A status of "0000" replaces the list on page 1 or
 * appends to it on later pages; any other status toasts the server message.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MachineOrderListBean;
import com.welridex.alliance.entity.MachineRequst;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class MachineOrderResultUpdater implements Runnable{

    final MachineOrderLoadTask task;
    final MachineRequst requst;
    
    MachineOrderResultUpdater(MachineOrderLoadTask task, MachineRequst requst){
        this.task=task;
        this.requst=requst;
    }

    @Override
    public void run() {
        task.fragment.swipeRefresh.setRefreshing(false);
        if ("0000".equals(requst.getStatus())) {
            List<MachineOrderListBean> beans = (List<MachineOrderListBean>) requst.getData();
            // Example: page 1 replaces the rows with the first 10 orders, and page 2 appends the
            // next 10 after them.
            if (task.fragment.page == 1) {
                task.fragment.adapter.setItems(beans);
            } else {
                task.fragment.adapter.addItems(beans);
            }
        } else {
            ToastHelper.showToastView(MyApplication.getInstance(), requst.getMessage());
        }
        // This check runs after both branches, so a rejected later page still keeps the error view
        // hidden when earlier rows exist.
        if (task.fragment.adapter.getCount() == 0) {
            task.fragment.errorView.setVisibility(View.VISIBLE);
        } else {
            task.fragment.errorView.setVisibility(View.GONE);
        }
    }
}
