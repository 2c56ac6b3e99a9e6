/*
 * Handles a buy click on a product with the same two-step flow as the add-to-cart listener.
 * getProductNum posts for the stock list, and its successful reply calls sendData. sendData posts
 * for the spec list and opens a ShopPopupWindow in buy mode below rv_top. It also sends a GET that
 * links the product to the logged-in user, and that reply is ignored. Unlike the cart listener,
 * onClick checks for no login, and both raw replies are logged.
 */
package com.welridex.alliance.listener;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Inventory;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.AfinalUtil;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.T;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.ShopPopupWindow;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class OnGouMaiOnClickListener implements OnClickListener {
	private TimeLimitShop model;
	private Context comtext;
	private ShopPopupWindow popupWindow;
	private View rv_top;
	/**
	 * Passed to ShopPopupWindow unchanged; both three-argument constructors leave it at 0.
	 */
	private int type = 0;
	/**
	 * Used as the product id for signing when entity is null; only the id constructor sets it.
	 */
	private String id = "";

	public OnGouMaiOnClickListener(Context comtext, TimeLimitShop model,
			View rv_top) {
		this(comtext, model, rv_top, 0);
	}

	public OnGouMaiOnClickListener(Context comtext, TimeLimitShop model,
			View rv_top, int type) {
		this.comtext = comtext;
		this.model = model;
		this.rv_top = rv_top;
		this.type = type;
	}

	public OnGouMaiOnClickListener(Context comtext, String id, View rv_top) {
		this.comtext = comtext;
		this.id = id;
		this.rv_top = rv_top;
	}

	public void onClick(View v) {
		// Both the model and the anchor view are required; if either is missing, the click only
		// shows a toast saying the details could not be fetched.
		if (model != null && rv_top != null) {
			try {
				// A price that parses to zero, such as "0.00", blocks the purchase. An unparsable
				// price throws into the empty catch, and the flow continues.
				if (0 == Float.valueOf(model.getReal_price())) {
					T.showLong(comtext, "价格异常，无法购买！");
					return;
				}
			} catch (Exception e) {
			}

			getProductNum(comtext, model);
		} else {
			T.showLong(comtext, "获取详情失败");
		}

	}

	private void sendData(final Context context, final TimeLimitShop entity,
			final List<Inventory> data_inven) {

		AjaxParams ap = new AjaxParams();
		ap.put("md5getProductSpecList",
				Signer.sign(entity == null ? id : entity
						.getProduct_id(), MyApplication.currentUser == null ? "0"
						: MyApplication.currentUser.getUser_id()));

		// 将购买的商品关联到当前用户
		if (MyApplication.currentUser != null) {
			// Sent only when a user is logged in, and independent of the spec request below. Its
			// empty success handler means only failures become visible, through
			// FinalHttpListener's toast.
			AfinalUtil.get("http://api.example/ttt/TaskEvent/buyToRelationUser"
					+ "?md5buyToRelationUser="
					+ Signer.sign(entity.getProduct_id(),
							MyApplication.currentUser.getUser_id()),
					new FinalHttpListener(new onFianlHttpSucessListener() {
						@Override
						public void onSucess(String response) {
						}
					}));
		}

		AfinalUtil
				.post("http://api.example/ttt/UserCenterEvent/getProductSpecList",
						ap,
						new FinalHttpListener(new onFianlHttpSucessListener() {

							@Override
							public void onSucess(String response) {
								LogUtil.i("规格:" + response);
								try {
									Result<List<ShopProductModel>> result = (Result<List<ShopProductModel>>) JsonUtils
											.getObject(
													response,
													new TypeToken<Result<List<ShopProductModel>>>() {
													}.getType());
									// An unsuccessful reply or null data leaves the screen
									// unchanged and shows no message.
									if (result.isSuccess()
											&& result.getData() != null) {

										// true selects buy mode and type is forwarded as the extra
										// argument; the stock list from getProductNum is passed
										// along.
										popupWindow = new ShopPopupWindow(
												context, entity,
												result.getData(), true,
												data_inven, type);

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
								LogUtil.i("库存:" + response);
								try {
									Result<List<Inventory>> result = (Result<List<Inventory>>) JsonUtils
											.getObject(response,
													new TypeToken<Result<List<Inventory>>>() {
													}.getType());

									// Only a successful stock reply triggers sendData; otherwise
									// the server's message is shown and no spec request is made.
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
