/*
 * Loads recommended TimeLimitShop items into ShopFragment2's grid, with toasts on parse errors and
 * on request failures.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class TimeLimitCallBack extends AjaxCallBack {
	TimeLimitCallBack(ShopFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		parseTimeLimitResponse((String) result);
	}

	public void parseTimeLimitResponse(String response) {
		super.onSuccess(response);
		try {
			Result<List<TimeLimitShop>> result = (Result<List<TimeLimitShop>>) ResponseParser
					.fromJson(response, new TimeLimitTypeToken(this).getType());

			// An unsuccessful result leaves the grid unchanged.
			if (result.isSuccess()) {
				fragment.gridAdapter.setShops(result.getData());
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastHelper.show(fragment.getActivity(), "数据格式异常");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		ToastHelper.show(fragment.getActivity(), "推荐商品加载失败");
	}
	final ShopFragment2 fragment;
}
