/*
 * Handles a buy tap on a time-limited product. After the login and price checks it requests the
 * product's spec inventory. The SpecInventoryHandler reply then calls showSpecPopup, which
 * requests the spec list so that SpecPopupHandler can open a ShopPopupWindow under anchorView.
 */
package com.welridex.alliance.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Inventory;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.ShopPopupWindow;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class BuyClickListener implements View.OnClickListener {
    private Context context;
    private TimeLimitShop shop;
    /**
     * Assigned by SpecPopupHandler, not by this class, so it holds the most recently opened
     * window.
     */
    ShopPopupWindow popup;
    /**
     * Read by SpecPopupHandler as the view the popup drops down from.
     */
    View anchorView;

    public BuyClickListener(Context context, TimeLimitShop shop, View anchorView) {
        super();
        this.context = context;
        this.shop = shop;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        // Without a logged-in user the tap opens LoginActivity and sends no request.
        if (MyApplication.currentUser == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        try {
            // A price that parses to zero, such as "0.00", stops here with a toast. An unparsable
            // price throws, the exception is swallowed, and the flow still goes on to
            // loadInventory.
            float num = Float.valueOf(shop.getReal_price());
            if (0 == num) {
                ToastUtils.showToastCompat(context, "价格异常，无法加入购物车！");
                return;
            }
        } catch (Exception e) {
            // do nothing
        }
        loadInventory(context, shop);
    }

    /**
     * Signed in place of the product id when shop is null.
     */
    private String fallbackProductId = "";

    /**
     * Called by SpecInventoryHandler once the inventory reply succeeds, and it passes inventories
     * through to the popup handler untouched.
     */
    final void showSpecPopup(Context context, TimeLimitShop shop, List<Inventory> inventories) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("md5getProductSpecList", Signer.sign(
                shop == null ? fallbackProductId : shop.getProduct_id(),
                MyApplication.currentUser == null ? "0" : MyApplication.currentUser.getUser_id()));
        String url = "http://shop.example/ttt/UserCenterEvent/getProductSpecList";
        HttpRequests.get(url, ajaxParams, new TaskCallback(new SpecPopupHandler(this, context, shop, inventories)));
    }

    private void loadInventory(Context context, TimeLimitShop shop) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("md5getProductSpecInventory", Signer.sign(
                shop == null ? fallbackProductId : shop.getProduct_id(),
                MyApplication.currentUser == null ? "0" : MyApplication.currentUser.getUser_id()));
        String url = "http://shop.example/ttt/UserCenterEvent/getProductSpecInventory";
        HttpRequests.get(url, ajaxParams, new TaskCallback(new SpecInventoryHandler(this, context, shop)));
    }
}
