/*
 * Fetches the coupons for the current user and one order, signing the user id and order id
 * together. The parsed list is posted through the outer handler on every run.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;

class UserOrderCouponLoader implements Runnable
{
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;
	final String orderId;

	UserOrderCouponLoader(HttpClieny httpCliney,
			HttpClieny.CallBack callBack, String orderId)
	{
		super();
		this.outer = httpCliney;
		this.callBack = callBack;
		this.orderId = orderId;
	}

	@Override
	public void run()
	{
		HttpClieny.MyRunnable mRunnable = outer.new MyRunnable<>();
		mRunnable.setCallBack(callBack);

		String url = "http://app.mall.example/ttt/CouponEvent/getUserOrderCouponList?md5getUserOrderCouponList="
				+ Signer.sign(MyApplication.currentUser.getUser_id(),
						orderId);
		String str = outer.mHttpClient.get(url);
		mRunnable.setData(outer.mJsonUtils.parseOrderCouponList(str));
		outer.mHandler.post(mRunnable);
	}

}
