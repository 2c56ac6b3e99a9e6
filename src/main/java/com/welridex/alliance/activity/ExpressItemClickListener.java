/*
 * position is the row index as shown in the list, so the receiving screen must index the same
 * express list in the same order. The selection screen closes right after setting the result.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一个快递：把序号以结果码 1 交回 FillOrderActivity（"select"），并关闭页面。
 */
class ExpressItemClickListener implements AdapterView.OnItemClickListener {
    final SelectExpressActivity activity;

    ExpressItemClickListener(SelectExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setResult(1, new Intent().putExtra("select", position));
        activity.finish();
    }
}
