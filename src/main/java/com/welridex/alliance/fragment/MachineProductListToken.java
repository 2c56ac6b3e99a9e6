/*
 * Gson TypeToken whose type is MachineRequst<List<MachineProductBean>>, used in
 * VendingMachineRefreshTask to parse the product list with its element type. The task field is not
 * read.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MachineProductBean;
import com.welridex.alliance.entity.MachineRequst;

import java.util.List;

class MachineProductListToken extends TypeToken<MachineRequst<List<MachineProductBean>>> {
    final VendingMachineRefreshTask task;

    MachineProductListToken(VendingMachineRefreshTask vendingMachineRefreshTask) {
        this.task = vendingMachineRefreshTask;
    }
}
