/*
 * Fetches one page of machine orders for the current user and posts the outcome back through
 * UiHelper2. An empty reply goes to MachineOrderEmptyUpdater. Otherwise the reply is parsed into a
 * MachineRequst and handed to MachineOrderResultUpdater, which changes the list on the UI thread.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MachineRequst;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.TextUtile;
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
        okhttp3.FormBody.Builder params = new okhttp3.FormBody.Builder();
        params.add("mobile", "" + MyApplication.currentUser.getTel());
        params.add("pageNumber", "" + fragment.page);
        // Page size is fixed at 10; the page number comes from the fragment, and
        // MachineOrderResultUpdater treats page 1 as a fresh load.
        params.add("pageSize", "10");
        params.add("status", "" + fragment.listType);
        params.add("md5login", Signer.sign(MyApplication.preferenceStore.getString("name"), MyApplication.preferenceStore.getString("pwd")));

        // postWithBody returns the body as a String, so it blocks; the results therefore go back
        // to the UI through post rather than being applied here.
        String result = HttpHelper2.getInstance().postWithBody("http://orders.example:8888/api/order/queryAppOrderList", params.build());
        // An empty or null reply skips parsing; the empty updater only adjusts the spinner and the
        // error view.
        if (TextUtile.isEmpty(result)) {
            UiHelper2.getInstance().post(new MachineOrderEmptyUpdater(this));
            return;
        }
        MachineRequst requst = (MachineRequst) ResponseParser.fromJson(result, new MachineRequstTypeToken(this).getType());
        UiHelper2.getInstance().post(new MachineOrderResultUpdater(this,requst));
    }
}
