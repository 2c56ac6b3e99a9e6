/*
 * Click handler for a row's collect button. With a logged-in user it reads the TimeLimitShop that
 * getView stored as the view's tag and asks the adapter to post the collection request. Otherwise
 * it shows a login prompt toast.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ToastHelper;

class CollectClickListener implements View.OnClickListener {
    final TimeLimitShopAdapter5 adapter;

    CollectClickListener(TimeLimitShopAdapter5 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(MyApplication.currentUser != null) {
            TimeLimitShop shop = (TimeLimitShop)v.getTag();
            adapter.addCollection(shop);
        }
        else {
            ToastHelper.show(adapter.context, "请登录");
        }
    }
}
