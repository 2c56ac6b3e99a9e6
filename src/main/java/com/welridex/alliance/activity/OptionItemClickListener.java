/*
 * Applies a return reason picked from the popup list: it closes the popup, records the index as
 * returnType, refreshes the refund amount for that reason and redraws the reason list.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
    private final ReturnProductActivity activity;
    private final ReturnProductActivity.ReasonAdapter options;

    OptionItemClickListener(ReturnProductActivity activity, ReturnProductActivity.ReasonAdapter options){
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.reasonPopup.dismiss();
        activity.returnType = position;
        final String[] reasons = options.getReasons();
        // position indexes straight into getReasons(), so the rows must line up with that array;
        // tapping row 2 passes reasons[2] together with orderAmount.
        activity.showRefundAmount(reasons[position], activity.orderAmount);
        activity.showReasonList(position);
    }
}
