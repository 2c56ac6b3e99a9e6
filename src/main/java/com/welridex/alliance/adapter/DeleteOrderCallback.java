/*
 * Handles the server reply to a delete-order request sent by OrderAdapter.deleteOrder. On success
 * it shows the message, removes the deleted order from the adapter's list and refreshes it. On
 * failure it shows the server message. Exceptions while parsing or reading the reply become a
 * fixed format-error toast.
 */
package com.welridex.alliance.adapter;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

class DeleteOrderCallback implements VolleyUtils.ResponseCallback{

    final OrderAdapter adapter;
    final int index;
    final Object order;

    DeleteOrderCallback(OrderAdapter orderAdapter, int index) {
        this.adapter = orderAdapter;
        this.index = index;
        // Looks up the order now, when the request is made, so the removal later targets that
        // object even if the list has shifted; index must be valid here or get throws.
        this.order = orderAdapter.items.get(index);
    }

    @Override
    public void onResopnse(String response) {
        try {
            Result result = ResponseParser.fromJson(response, new DeleteOrderTypeToken(this).getType());

            if (result.isSuccess()) {
                ToastUtils.showMessage(adapter.context,result.getMessage());
                adapter.items.remove(order);
                adapter.notifyDataSetChanged();
            } else {
                ToastHelper.show(adapter.context, result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            onErrorResponse("数据格式异常");
        }
    }

    @Override
    public void onErrorResponse(String errorMessage) {
        ToastHelper.show(adapter.context, errorMessage);
    }
}
