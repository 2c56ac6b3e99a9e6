/*
 * Submit button for EvaluateActivity: it sorts the adapter items and counts those marked edited
 * with non-null content. Only when every item qualifies does it call submitEvaluations and then
 * submitAll. Otherwise it toasts how many items still lack an evaluation.
 */
package com.welridex.alliance.activity;

import android.annotation.TargetApi;
import android.view.View;

import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastUtils;

import java.util.List;

class SubmitEvaluationClickListener implements View.OnClickListener {
    final EvaluateActivity activity;

    SubmitEvaluationClickListener(EvaluateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    @TargetApi(11)
    public void onClick(View view) {
        List<Order_item> list = activity.adapter.getItems();
        activity.sortItems(list);
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            Order_item order_item = activity.adapter.getOrderItem(i);
            if (order_item.isEdit()) {
                if (order_item.getContent() != null) {
                    LogUtil.log("AABB--[" + order_item.toString() + "]");
                    size++;
                }
            }
        }

        // For example, 4 items with 3 complete give size 3, and the toast reports 1 pending item.
        // An empty list passes with size 0 and goes on to submit.
        if (size == list.size()) {
            LogUtil.log("OK");
            activity.submitEvaluations(list);

            activity.submitAll();
        } else {
            ToastUtils.showMessage(activity.getApplicationContext(), "待评价商品:" + (list.size() - size) + "个");
            LogUtil.log("" + (list.size() - size));
        }

    }
}
