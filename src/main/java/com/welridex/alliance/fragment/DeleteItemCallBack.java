package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.application.MyApplication;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Removes one cart row in ShopFragment2 after the server confirms the delete. The row is the one
 * at the position when the delete was requested.
 */
class DeleteItemCallBack extends AjaxCallBack {
    DeleteItemCallBack(ShopFragment2 fragment, int position) {
        this.fragment = fragment;
        this.item = fragment.cartAdapter.getCarts().get(position);
    }

    @Override
    public void onSuccess(Object result) {
        parseDeleteItemResponse((String) result);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtils.showMessage(fragment.getActivity(), "网络异常，请重试！");
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void parseDeleteItemResponse(String response) {
        // The raw string goes to the base onSuccess before it is parsed.
        super.onSuccess(response);
        try {
            Result result = (Result) ResponseParser.fromJson(response,
                    new DeleteResultTypeToken(this).getType());
            // The local list changes only on success. A failed result leaves every row in place
            // without a message.
            if (result.isSuccess()) {
                // This guards only against an empty adapter. The captured row is removed only if
                // it is still in the list when the reply arrives.
                if (fragment.cartAdapter.getCount() >= 1) {
                	fragment.cartAdapter.getCarts().remove(item);
                	fragment.cartAdapter.notifyDataSetChanged();
                    fragment.refreshTotalPrice();
                    fragment.updateSettleButton(false);
                    ToastHelper.show(fragment.context, result.getMessage());
                    // Removing the last row switches to the empty state: the placeholder is shown
                    // and setZero is set to true.
                    if (fragment.cartAdapter.getCarts().size() == 0) {
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                        fragment.updateSettleButton(true);
                        fragment.loadSimilarProducts("60");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(MyApplication.getInstance(), "数据格式异常");
        }
    }
    final ShopFragment2 fragment;
    final Object item;
}
