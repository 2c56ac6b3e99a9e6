/*
 * Handles WeChat SDK responses, routing on the numeric response type. A successful payment picks
 * one target in order: a local "inke_pay" broadcast when MyApplication.inkePay is set, the machine
 * order detail screen when a deviceId is stored, the order list when a current order exists,
 * otherwise the order info screen. A "com.ezhayan.wxpay.result" broadcast follows whichever target
 * was chosen. Authorization forwards the returned code to the login or settings screen depending
 * on MyApplication.isWxLogin. Static payment fields in MyApplication are read and then cleared,
 * and the activity finishes after each response.
 */
package com.welridex.alliance.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.activity.MachineOrderDetailActivity;
import com.welridex.alliance.activity.MyOrderActivity;
import com.welridex.alliance.activity.MyOrderInfoActivity;
import com.welridex.alliance.activity.SettingActivity2;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	public void onClick(View v) {

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.debug("com.welridex.alliance.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		LogUtil.info("com.welridex.alliance.WXPayEntryActivity", ""+resp.getType() );
		
		if (resp.getType() == 5) {
			switch (resp.errCode) {
			case 0:
				ToastHelper.show(this, "支付成功");
				
				if (MyApplication.inkePay) {
					// Resetting the flag keeps a later, unrelated payment from sending the
					// "inke_pay" broadcast again.
					MyApplication.inkePay = false;
					intent.setAction("inke_pay");
					LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
				} else if (MyApplication.deviceId != null) {
					// This route passes no extras; the activity is finished by the common cleanup
					// after the switch.
					startActivity(new Intent(getApplicationContext(), MachineOrderDetailActivity.class));
				}else if (MyApplication.currentOrder != null){
					OkOrder order = MyApplication.currentOrder;
					intent.putExtra("item", order);
					intent.putExtra("price", MyApplication.payPrice == null?"0.00" : MyApplication.payPrice);
					intent.putExtra("product_id",MyApplication.productId == null ? "1" : MyApplication.productId);
					intent.setClass(getApplicationContext(), MyOrderActivity.class);
					// The "type" extra is fixed at 0 for this route.
					intent.putExtra("type", 0);
					startActivity(intent);
					finish();
				}else {
					// Reached only when currentOrder is null, so the "item" extra put here is
					// null.
					intent.setClass(getApplicationContext(), MyOrderInfoActivity.class);
					intent.putExtra("item", MyApplication.currentOrder);
					startActivity(intent);					
					finish();
				}
				// Sent after any of the four success routes, so listeners hear about success
				// regardless of which screen opened.
				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.ezhayan.wxpay.result"));
				break;
			case -1:
				ToastHelper.show(this, "支付失败");
				finish();
				break;
				
			case -2:
				ToastHelper.show(this, "取消支付");
				finish();
				break;

			default:
				break;
			}
			// Cleared after every pay response, including unlisted error codes.
			MyApplication.currentOrder = null;
			MyApplication.payPrice = null;
			MyApplication.productId = null;
			finish();
		} else if (resp.getType() == 2) {
			// Share responses just close the activity without feedback.
			finish();
		} else if (resp.getType() == 1) {
			switch (resp.errCode) {
			case 0:
				String code = ((SendAuth.Resp) resp).code;
				intent.putExtra("code", code);
				
				// isWxLogin decides whether the auth code goes to the login flow or the settings
				// flow.
				if(MyApplication.isWxLogin)
					intent.setClass(this, LoginActivity.class);
				else
					intent.setClass(this, SettingActivity2.class);
				startActivity(intent);
				finish();
				break;

			default:
				ToastHelper.show(getApplicationContext(),"授权失败");
				finish();
				break;
			}
		} else {
			// Any other response type also discards the pending payment data.
			MyApplication.currentOrder = null;
			MyApplication.payPrice = null;
			MyApplication.productId = null;
			finish();
		}
	}
}
