/*
 * Receives the server reply to a cart count edit, parses it as a Result of ShopCartModel, and
 * shows a "修改成功" toast only when the result reports success and carries data.
 */
package com.welridex.alliance.adapter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopCartModel;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

class EditCartCallback extends TaskHandler {
    final ShopCartAdapter adapter;
    final Context context;

    EditCartCallback(ShopCartAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onSucess(String result) {
        try {
            // The token subclass captures the generic type Result<ShopCartModel>, so the parser
            // can build the typed object.
            TypeToken<Result<ShopCartModel>> token = new ShopCartResultToken(this);
            Result<ShopCartModel> parsed = (Result<ShopCartModel>) ResponseParser.fromJson(result, token.getType());
            if (parsed.isSuccess() && parsed.getData() != null) {
                ToastUtils.showToast(context, "修改成功");
            }
        } catch (Exception e) {
            // A parse error is only printed: no toast appears and the adapter's data stays as it
            // is.
            e.printStackTrace();
        }
    }
}
