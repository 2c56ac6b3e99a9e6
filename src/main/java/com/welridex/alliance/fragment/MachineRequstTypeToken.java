/*
 * Gson type token describing a MachineRequst whose data is a List of MachineOrderListBean, so
 * MachineOrderLoadTask's parse keeps the element type.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MachineOrderListBean;
import com.welridex.alliance.entity.MachineRequst;

import java.util.List;

class MachineRequstTypeToken extends TypeToken<MachineRequst<List<MachineOrderListBean>>>{

    final MachineOrderLoadTask task;

    MachineRequstTypeToken(MachineOrderLoadTask task){
        this.task=task;
    }

}
