/*
 * Handles the inventory reply for CartClickListener. It parses the JSON into a Result holding a
 * list of Inventory and, on success, passes that list to the owner's showSpecPopup, which starts
 * the spec-list request.
 */
package com.welridex.alliance.callback;

import android.content.Context;

import com.welridex.alliance.entity.Inventory;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class BuyInventoryHandler extends TaskHandler {
    final CartClickListener owner;
    final Context context;
    final TimeLimitShop shop;

    BuyInventoryHandler(CartClickListener owner, Context context, TimeLimitShop shop) {
        super();
        this.owner = owner;
        this.context = context;
        this.shop = shop;
    }

    @Override
    public void onSucess(String result) {
        LogUtil.log("库存:" + result);
        try {
            Result<List<Inventory>> rslt = (Result<List<Inventory>>) ResponseParser.fromJson(
                    result, new BuyInventoryType(this).getType());
            // A server-side failure shows the server's message. A parse error or any other
            // exception shows a fixed data-format toast instead.
            if (rslt.isSuccess()) {
                owner.showSpecPopup(context, shop, rslt.getData());
            } else {
                ToastHelper.show(context, rslt.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(context, "数据格式异常");
        }
    }
}
