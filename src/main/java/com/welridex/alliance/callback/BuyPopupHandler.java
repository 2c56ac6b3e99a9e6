/*
 * Handles the spec-list reply for CartClickListener. A successful Result with data opens a
 * ShopPopupWindow below the owner's anchorView, passing along the earlier inventory list and the
 * owner's quantity.
 */
package com.welridex.alliance.callback;

import android.content.Context;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.widget.ShopPopupWindow;
import android.widget.Toast;

import java.util.List;

class BuyPopupHandler extends TaskHandler {
    final CartClickListener owner;
    final Context context;
    final TimeLimitShop shop;
    /**
     * Raw list taken from the inventory reply and handed to the popup unchanged.
     */
    final List inventories;

    BuyPopupHandler(CartClickListener owner, Context context, TimeLimitShop shop, List inventories) {
        super();
        this.owner = owner;
        this.context = context;
        this.shop = shop;
        this.inventories = inventories;
    }

    @Override
    public void onSucess(String result) {
        LogUtil.log("规格:" + result);
        try {
            Result<List<ShopProductModel>> rslt = (Result<List<ShopProductModel>>) ResponseParser.fromJson(
                    result, new BuyPopupType(this).getType());
            if (rslt.isSuccess()) {
                List<ShopProductModel> list = rslt.getData();
                // A successful reply with no data ends silently, with neither a popup nor a toast.
                if (rslt.getData() == null) {
                    return;
                }
                // This popup gets the true flag and the quantity, while the one SpecPopupHandler
                // opens gets false and no quantity.
                owner.popup = new ShopPopupWindow(
                        context, shop, list, true, inventories, owner.quantity);
                owner.popup.showAsDropDown(owner.anchorView);
            } else {
                Toast.makeText(context, "获取规格失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "获取规格失败", Toast.LENGTH_SHORT).show();
        }
    }
}
