/*
 * Posts a vending machine order form. The form is built from the activity's pay type, product and
 * count, the machine code held by VendingMachineFragment, a login signature and the user's mobile
 * number. A parsed JSON object goes to VendingOrderResultTask on the UI thread; an empty or
 * unparsable response only hides the loading indicator.
 */
package com.welridex.alliance.activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.fragment.VendingMachineFragment;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.net.HttpHelper2;

/**
 * 提交自动售货机订单任务封装类。
 *
 */
class SubmitVendingOrderTask implements Runnable {
    final VendingMachineOrderActivity activity;

    SubmitVendingOrderTask(VendingMachineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final okhttp3.FormBody.Builder request = new okhttp3.FormBody.Builder();
        request.add("payType", activity.payType + "");
        request.add("productId", activity.product.getProductId() + "");//商品的产品ID
        request.add("equipmentCode", VendingMachineFragment.equipmentCode);
        request.add("buyNumber", activity.count + "");
        // md5login comes from Signer using the stored "name" and "pwd" preferences. A password
        // saved by ChangePwdCallback therefore feeds later signatures.
        request.add("md5login", Signer.sign(MyApplication.preferenceStore.getString("name"),
                MyApplication.preferenceStore.getString("pwd")));
        request.add("mobile", MyApplication.currentUser.getTel());
        final String response = HttpHelper2.getInstance().postWithBody(
                "http://vending.example:8888/shise_app/order/add", request.build());
        if (TextUtile.isEmpty(response)) {
            activity.hideLoading();
        } else {
            final JsonObject object;
            try {
                object = new JsonParser().parse(response).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                activity.hideLoading();
                return;
            }
            activity.runOnUiThread(new VendingOrderResultTask(this, object));
        }
    }
}
