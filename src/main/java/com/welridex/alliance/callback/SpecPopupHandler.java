/*
 * Handles the spec-list reply for BuyClickListener. A successful Result with data opens a
 * ShopPopupWindow with the false flag and the earlier inventory list, dropping it below the
 * owner's anchorView.
 */
package com.welridex.alliance.callback;

import android.content.Context;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.widget.ShopPopupWindow;

import java.util.List;

class SpecPopupHandler extends TaskHandler {

    final BuyClickListener owner;
    final Context context;
    final TimeLimitShop shop;
    final List inventories;

    SpecPopupHandler(BuyClickListener owner, Context context, TimeLimitShop shop, List inventories) {
        this.owner = owner;
        this.context = context;
        this.shop = shop;
        this.inventories = inventories;
    }

    @Override
    public void onSucess(String result) {
        try {
            Result<List<ShopProductModel>> rslt = (Result<List<ShopProductModel>>) ResponseParser.fromJson(
                    result, new SpecListType(this).getType());
            // A reply that is not successful, or that succeeds with null data, returns with no
            // toast and no popup. Only a parse exception is reported.
            if (rslt.isSuccess()) {
                List<ShopProductModel> list = rslt.getData();
                if (rslt.getData() == null) {
                    return;
                }
                // The window is stored on the owner, replacing any earlier reference.
                owner.popup = new ShopPopupWindow(
                        context, shop, list, false, inventories);
                owner.popup.showAsDropDown(owner.anchorView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(context, "数据格式异常");
        }
    }
}
