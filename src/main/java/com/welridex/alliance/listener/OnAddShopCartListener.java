/*
 * Handles an add-to-cart click on a product with two chained requests. Without a logged-in user it
 * opens login instead, and a zero price is rejected. getProductNum posts for the stock list, and
 * only a successful reply calls sendData. sendData posts for the spec list and opens a
 * ShopPopupWindow below rv_top with both lists. Both requests use FinalHttpListener, so a network
 * failure shows only its toast.
 */
package com.welridex.alliance.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Inventory;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.AfinalUtil;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.T;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.ShopPopupWindow;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class OnAddShopCartListener implements OnClickListener {
	private TimeLimitShop model;
	private Context comtext;
	private ShopPopupWindow popupWindow;
	private View rv_top;
	/**
	 * Product id used for signing when entity is null; it starts empty.
	 */
	private String id = "";

	public OnAddShopCartListener(Context comtext, TimeLimitShop model,
			View rv_top) {
		this.comtext = comtext;
		this.model = model;
		this.rv_top = rv_top;
	}

	public void onClick(View v) {
		if (MyApplication.currentUser == null) {// 未登录
			comtext.startActivity(new Intent(comtext, LoginActivity.class));
		} else {
			try {
				// A price that parses to zero, such as "0" or "0.00", stops here. If parsing
				// throws, for example on a null or non-numeric price, the empty catch lets the
				// click go on to the stock request.
				if (0 == Float.valueOf(model.getReal_price())) {
					T.showLong(comtext, "价格异常，无法加入购物车！");
					return;
				}
			} catch (Exception e) {
			}

			getProductNum(comtext, model);
		}
	}

	private void sendData(final Context context, final TimeLimitShop entity,
			final List<Inventory> data_inven) {

		AjaxParams ap = new AjaxParams();
		// The signed value combines the product id and the user id, using "0" when no user is
		// logged in.
		ap.put("md5getProductSpecList",
				Signer.sign(entity == null ? id : entity
						.getProduct_id(), MyApplication.currentUser == null ? "0"
						: MyApplication.currentUser.getUser_id()));
		AfinalUtil
				.post("http://api.example/ttt/UserCenterEvent/getProductSpecList",
						ap,
						new FinalHttpListener(new onFianlHttpSucessListener() {

							@Override
							public void onSucess(String response) {
								try {
									Result<List<ShopProductModel>> result = (Result<List<ShopProductModel>>) JsonUtils
											.getObject(
													response,
													new TypeToken<Result<List<ShopProductModel>>>() {
													}.getType());
									// If the reply is unsuccessful or carries no data, nothing is
									// shown and no message appears.
									if (result.isSuccess()
											&& result.getData() != null) {

										// false marks this popup as add-to-cart, while
										// OnGouMaiOnClickListener builds the same popup with true.
										// The stock list from the first request is passed along.
										popupWindow = new ShopPopupWindow(
												context, entity,
												result.getData(), false,
												data_inven);

										popupWindow.showAsDropDown(rv_top);
									}
								} catch (Exception e) {
									e.printStackTrace();
									ToastUtils
											.showMessage(context, "数据格式异常");
								}
							}
						}));
	}

	// 库存
	private void getProductNum(final Context context,
			final TimeLimitShop entity) {
		AjaxParams ap = new AjaxParams();
		ap.put("md5getProductSpecInventory",
				Signer.sign(entity == null ? id : entity
						.getProduct_id(), MyApplication.currentUser == null ? "0"
						: MyApplication.currentUser.getUser_id()));
		AfinalUtil
				.post("http://api.example/ttt/UserCenterEvent/getProductSpecInventory",
						ap,
						new FinalHttpListener(new onFianlHttpSucessListener() {

							@Override
							public void onSucess(String response) {
								try {
									Result<List<Inventory>> result = (Result<List<Inventory>>) JsonUtils
											.getObject(response,
													new TypeToken<Result<List<Inventory>>>() {
													}.getType());

									// Only a successful stock reply starts the spec request;
									// otherwise the server's message is shown and the chain stops.
									if (result.isSuccess()) {
										sendData(context, entity,
												result.getData());
									} else {
										ToastUtils
												.showMessage(context,
														result.getMessage());
									}

								} catch (Exception e) {
									e.printStackTrace();
									ToastUtils
											.showMessage(context, "数据格式异常");
								}
							}
						}));
	}

}
