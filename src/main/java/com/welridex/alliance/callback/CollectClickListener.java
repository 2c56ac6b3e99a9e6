/*
 * Saves the tapped product to the current user's collection. It posts a signed pair of user and
 * product ids through VolleyUtils, and CollectResponseListener reports the outcome as a toast.
 */
package com.welridex.alliance.callback;

import android.content.Context;
import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

public class CollectClickListener implements View.OnClickListener {
    private Context context;
    private TimeLimitShop shop;

    public CollectClickListener(Context context, TimeLimitShop shop) {
        super();
        this.context = context;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        collect(shop, context);
    }

    private void collect(TimeLimitShop shop, Context context) {

        if (MyApplication.currentUser == null) {
            // An anonymous user gets a not-logged-in toast and no request is sent.
            ToastUtils.showToast(this.context, "未登陆");
            return;
        }
        CollectResponseListener listener = new CollectResponseListener(this, context);
        Map<String, String> params = new HashMap<String, String>();
        // The signature takes the user id first and the product id second, the reverse of the
        // order the buy and cart listeners use.
        params.put("md5saveCollection", Signer.sign(MyApplication.currentUser.getUser_id(), shop.getProduct_id()));
        String url = "http://shop.example/ttt/ProductCategoryEvent/saveCollection";
        VolleyUtils.postWithDialog(context, url, params, listener);
    }
}
