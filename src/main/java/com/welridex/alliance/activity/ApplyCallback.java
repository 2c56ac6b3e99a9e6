/*
 * Handles the outcome of the apply request. On success it reuses the apply screen's shared intent
 * to open SelectCommodityActivity for a result; on error it shows a failure toast.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class ApplyCallback extends HttpClieny.CallBack {
    ApplyCallback(ApplyActivity activity)
    {
        this.activity=activity;
    }
    final     ApplyActivity activity  ;
    @Override
    public void OnResult(Object obj)
    {
        activity.intent.setClass(activity.getApplicationContext(),
                SelectCommodityActivity.class);
        activity.startActivityForResult(activity.intent, 1);
    }

    @Override
    public void OnError()
    {
        ToastHelper.show(activity, "申请失败");
    }
}
