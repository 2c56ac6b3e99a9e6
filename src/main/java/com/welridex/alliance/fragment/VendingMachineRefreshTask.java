/*
 * Runnable that fetches one page of products for the fragment's machine and sends the outcome to
 * the UI through UiHelper2 posts. A parsed status of 0 fills the adapter; a missing body or a
 * failed parse only updates the empty view. postWithBody returns the body directly, so the call
 * waits for the server on whatever thread runs this task.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.entity.MachineRequst;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;

import okhttp3.FormBody;

/**
 * 获取某台自动售货机的商品列表
 */
class VendingMachineRefreshTask implements Runnable {
    final VendingMachineFragment fragment;

    VendingMachineRefreshTask(VendingMachineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The spinner is stopped (on the main thread, as views must be) before the request is sent.
        UiHelper2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                fragment.refreshLayout.setRefreshing(false);  //加载状态显示false
            }
        });
        FormBody.Builder params = new FormBody.Builder();
        params.add("equipmentCode", this.fragment.machine.getEquipmentCode());
        params.add("pageNumber", this.fragment.page + "");
        // The page size is fixed at 10; the page number and query type come from the fragment's
        // fields.
        params.add("pageSize", "10");
        params.add("queryType", this.fragment.type + "");

        String postWithBody = HttpHelper2.getInstance().postWithBody("http://vdapp.example:8888/shise_app/product/productList", params.build());
        // With no body, the adapter is left as it was and only the empty view is checked.
        if (postWithBody == null) {
            showEmptyState();
            return;
        }
        MachineRequst machineRequst = (MachineRequst) ResponseParser.fromJson(postWithBody, new MachineProductListToken(this).getType());
        if (machineRequst == null) {
            showEmptyState();
        } else if (Integer.valueOf(machineRequst.getStatus()).intValue() == 0) {
            UiHelper2.getInstance().post(new MachineProductUpdater(this, machineRequst));
        }
    }

    /**
     * Posts VendingMachineEmptyUpdater so the view change goes through UiHelper2 and not through
     * this thread.
     */
    final void showEmptyState() {
        UiHelper2.getInstance().post(new VendingMachineEmptyUpdater(this));
    }
}
