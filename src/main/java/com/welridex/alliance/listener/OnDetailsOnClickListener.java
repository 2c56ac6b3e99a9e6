/*
 * Click listener for a shopping-cart item whose click only shows a short toast saying the feature
 * is not implemented, using the context given to the constructor.
 */
package com.welridex.alliance.listener;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.welridex.alliance.entity.ShopCartModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.T;

public class OnDetailsOnClickListener implements OnClickListener {
	private TimeLimitShop model;
	private Context context;
	private ShopCartModel shopCartModel;

	public OnDetailsOnClickListener(Context context, ShopCartModel shopCartModel) {
		this.context = context;
		this.shopCartModel = shopCartModel;
	}

	public void onClick(View v) {
		T.showShort(context, "未实现");
	}

}
