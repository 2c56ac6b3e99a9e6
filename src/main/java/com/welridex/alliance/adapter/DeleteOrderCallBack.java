/*
 * Receives the HTTP result of a delete-order request. onStart shows the progress dialog. A failure
 * toasts a network hint and cancels the dialog. A success hands the body to handleResponse, which
 * parses it with Gson into a Result and toasts the server message; only when the result reports
 * success does it remove the order from the adapter's list and redraw the list.
 */
package com.welridex.alliance.adapter;

import android.app.ProgressDialog;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

import net.tsz.afinal.http.AjaxCallBack;

class DeleteOrderCallBack extends AjaxCallBack {
	final RefundOrderAdapter adapter;
	final ProgressDialog progressDialog;
	final int position;
	final Object order;
	DeleteOrderCallBack(RefundOrderAdapter adapter, ProgressDialog progressDialog, int position) {
		this.adapter = adapter;
		this.progressDialog = progressDialog;
		this.position = position;
		// The order object is taken now, when the request is built, and later removed with
		// List.remove(Object), so the removal does not depend on the row still being at this
		// position.
		this.order = adapter.orders.get(position);
	}

	@Override
	public void onSuccess(Object t) {
		// The library passes the body as an Object; it is cast to String here.
		handleResponse((String) t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtils.showToastCompat(adapter.context, "请检查网络");
		progressDialog.cancel();
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	@Override
	public void onStart() {
		super.onStart();
		progressDialog.show();
	}

	/**
	 * Progress is cancelled before parsing, so it closes even when parsing throws. A parse error
	 * is printed and toasted, and no row is removed.
	 */
	public void handleResponse(String entity) {
		super.onSuccess(entity);
		progressDialog.cancel();
		try {
			Result result = (Result) ResponseParser.fromJson(entity, new DeleteOrderResultTypeToken(this).getType());
			if (result.isSuccess()) {
				ToastHelper.show(adapter.context, result.getMessage());
				adapter.orders.remove(order);
				adapter.notifyDataSetChanged();
			} else {
				ToastHelper.show(adapter.context, result.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastHelper.show(adapter.context, "数据格式异常");
		}
	}

}
