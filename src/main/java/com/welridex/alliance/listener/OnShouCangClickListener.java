/*
 * Saves a product to the user's collection on click. saveProduct checks for a logged-in user,
 * signs the user and product ids, and posts them through VolleyUtils. The watcher turns the reply
 * into a toast.
 */
package com.welridex.alliance.listener;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.T;
import com.welridex.alliance.util.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

public class OnShouCangClickListener implements OnClickListener {
	private Context context;
	private TimeLimitShop model;

	public OnShouCangClickListener(Context context, TimeLimitShop model) {
		this.context = context;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		saveProduct(model, context);
	}

	private void saveProduct(final TimeLimitShop model, final Context ctx) {
		// Without a user the request is never sent, since the signature needs
		// MyApplication.currentUser's id.
		if (MyApplication.currentUser == null) {
			T.showShort(context, "未登陆");
			return;
		}
		VolleyUtils.ResultWatcher watcher = new VolleyUtils.ResultWatcher() {
			@Override
			public void onResopnse(String response) {
				try {
					Result result = (Result) JsonUtils.getObject(response,
							new TypeToken<Result>() {
							}.getType());
					// Both branches show the server's message, so success and refusal look alike
					// to the user; only a parse failure gets the fixed "collection failed" text.
					if (result.isSuccess()) {
						T.show(ctx, result.getMessage());
					} else {
						T.show(ctx, result.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					T.show(ctx, "收藏失败");
				}
			}

			@Override
			public void onErrorResponse(String errorMsg) {
				T.show(ctx, errorMsg);
			}
		};
		Map<String, String> params = new HashMap<String, String>();

		// The user id comes first and the product id second, the reverse of the order used by the
		// cart and buy listeners.
		params.put("md5saveCollection", Signer.sign(
				MyApplication.currentUser.getUser_id(), model.getProduct_id()));
		VolleyUtils.sendPostRequest(ctx, "http://api.example/ttt/ProductCategoryEvent/saveCollection",
				params, watcher);
	}
}
