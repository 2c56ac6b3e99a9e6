/*
 * Handles responses the WeChat SDK sends back to the app, for payment, message sharing and
 * authorization. onCreate and onNewIntent both pass the current intent to IWXAPI.handleIntent,
 * which dispatches to onReq or onResp on this activity. Pending payment data lives in static
 * MyApplication fields (currentOrder, payPrice, productId); the pay branch and the fallback branch
 * clear them so a later payment cannot reuse them. Every branch finishes the activity, so it never
 * stays on screen.
 */
package com.welridex.alliance.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.activity.PaySucceseActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.util.CustomToast;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The api must exist before onNewIntent runs, because that method reuses it rather than
		// creating its own.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent makes later getIntent calls return this newer intent instead
		// of the one the activity was started with.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("com.welridex.alliance.WXPayEntryActivity","onPayFinish, errCode = " + resp.errCode + "\n" + resp.getType());
		LogUtil.info("com.welridex.alliance.WXPayEntryActivity",""+resp.getType());

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
			case 0:
				ToastHelper.show(WXEntryActivity.this, "支付成功");
				// Without a stored order the toast is the only feedback; otherwise the order,
				// price (default "0.00") and product id (default "1") travel as extras to the
				// success screen.
				if (MyApplication.currentOrder != null){
					OkOrder order = MyApplication.currentOrder;
					intent.putExtra("item", order);
					intent.putExtra("price", MyApplication.payPrice == null?"0.00" : MyApplication.payPrice);
					intent.putExtra("product_id",MyApplication.productId == null ? "1" : MyApplication.productId);
					intent.setClass(getApplicationContext(), PaySucceseActivity.class);
					startActivity(intent);
					finish();
				}
				break;

			case -1:
				ToastHelper.show(WXEntryActivity.this, "支付失败");
				finish();
				break;

			case -2:
				ToastHelper.show(WXEntryActivity.this, "取消支付");
				finish();
				break;

			default:
				break;
			}
			// Runs after every pay result, including unlisted error codes, so stale order data is
			// cleared whether or not payment succeeded.
			MyApplication.currentOrder = null;
			MyApplication.payPrice = null;
			MyApplication.productId = null;
			finish();
		} else if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			// An errCode of 2 counts as success alongside ERR_OK; other codes finish without a
			// toast.
			if (resp.errCode == 2 || resp.errCode == BaseResp.ErrCode.ERR_OK) {
				CustomToast.show("分享成功");
			}
			finish();
		} else if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			switch (resp.errCode) {
			case 0:
				// The cast relies on the type check above, since only auth responses carry the
				// code.
				String code = ((SendAuth.Resp) resp).code;
				intent.putExtra("code", code);
				
				intent.setAction("wx_bind");
				// A local broadcast reaches only receivers inside this app registered for the
				// "wx_bind" action.
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				
				finish();
				break;

			default:
				CustomToast.show("授权失败");
				finish();
				break;
			}
		} else {
			// Unrecognised response types also clear the pending payment data.
			MyApplication.currentOrder = null;
			MyApplication.payPrice = null;
			MyApplication.productId = null;
			finish();
		}
	}
}
