package com.welridex.alliance.fragment;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MachineRequst;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.CommonUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;

class MachineOrderLoadTask implements Runnable{

    final MachineOrderListFragment fragment;

    MachineOrderLoadTask(MachineOrderListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        d.x.a_2 params = new d.x.a_2();
        params.a("mobile", "" + MyApplication.currentUser.getTel());
        params.a("pageNumber", "" + fragment.page);
        params.a("pageSize", "10");
        params.a("status", "" + fragment.listType);
        params.a("md5login", Signer.sign(MyApplication.preferenceStore.getString("name"), MyApplication.preferenceStore.getString("pwd")));

        String result = HttpHelper2.getInstance().buildGetUrl("http://orders.example:8888/api/order/queryAppOrderList", params.a());
        if (CommonUtils.isEmpty(result)) {
            UiHelper2.getInstance().post(new MachineOrderEmptyUpdater(this));
            return;
        }
        MachineRequst requst = (MachineRequst) ResponseParser.fromJson(result, new MachineRequstTypeToken(this).getType());
        UiHelper2.getInstance().post(new MachineOrderResultUpdater(this,requst));
    }
}
