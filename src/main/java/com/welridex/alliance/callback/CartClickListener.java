/*
 * Handles a cart tap on a time-limited product. After the null and price checks it requests spec
 * inventory, and BuyInventoryHandler feeds the result back into showSpecPopup. That method sends
 * the spec-list request, whose BuyPopupHandler opens a ShopPopupWindow under anchorView. For a
 * logged-in user it also fires a separate buy-relation request whose reply is discarded.
 */
package com.welridex.alliance.callback;

import android.content.Context;
import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Inventory;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.ShopPopupWindow;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class CartClickListener implements View.OnClickListener {
    private Context context;
    private TimeLimitShop shop;
    ShopPopupWindow popup;
    View anchorView;
    /**
     * Forwarded to the popup by BuyPopupHandler. The three-argument constructor sets it to 0.
     */
    int quantity;

    public CartClickListener(Context context, TimeLimitShop shop, View anchorView) {
        this(context, shop, anchorView, 0);
    }

    public CartClickListener(Context context, TimeLimitShop shop, View anchorView, int quantity) {
        super();
        this.context = context;
        this.shop = shop;
        this.anchorView = anchorView;
        this.quantity = quantity;
    }

    @Override
    public void onClick(View v) {
        // Both are needed later: shop supplies the product id and anchorView positions the popup.
        if (shop == null || anchorView == null) {
            ToastUtils.showToastCompat(context, "获取详情失败");
            return;
        }
        try {
            // A zero price such as "0" stops here with a toast. A price that fails to parse is
            // ignored, and the request still goes out.
            float num = Float.valueOf(shop.getReal_price());
            if (0 == num) {
                ToastUtils.showToastCompat(context, "价格异常，无法购买！");
                return;
            }
        } catch (Exception e) {
            // do nothing
        }
        loadInventory(context, shop);
    }

    private String fallbackProductId = "";

    final void showSpecPopup(Context context, TimeLimitShop shop, List<Inventory> inventories) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("md5getProductSpecList", Signer.sign(
                shop == null ? fallbackProductId : shop.getProduct_id(),
                MyApplication.currentUser == null ? "0" : MyApplication.currentUser.getUser_id()));

        // Skipped for anonymous users. shop is not null-checked here because onClick has already
        // returned when it was null.
        if (MyApplication.currentUser != null) {
            // 没登录的话,不申请任务
            String rurl = "http://shop.example/ttt/TaskEvent/buyToRelationUser?md5buyToRelationUser=" + Signer.sign(
                    shop.getProduct_id(),
                    MyApplication.currentUser.getUser_id());
            HttpRequests.get(rurl, new TaskCallback(new BuyRelationCallback(this)));
        }

        String url = "http://shop.example/ttt/UserCenterEvent/getProductSpecList";
        HttpRequests.get(url, ajaxParams, new TaskCallback(new BuyPopupHandler(this, context, shop, inventories)));
    }

    private void loadInventory(Context context, TimeLimitShop shop) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("md5getProductSpecInventory", Signer.sign(
                shop == null ? fallbackProductId : shop.getProduct_id(),
                MyApplication.currentUser == null ? "0" : MyApplication.currentUser.getUser_id()));
        String url = "http://shop.example/ttt/UserCenterEvent/getProductSpecInventory";
        HttpRequests.get(url, ajaxParams, new TaskCallback(new BuyInventoryHandler(this, context, shop)));
    }
}
