/*
 * Loads return-request details into ReturnProductActivity: a successful reply is stored as
 * returnProductDes and the reason list is redrawn for the current returnType, while a failure
 * toasts the server message.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ReturnProductDes;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class ReturnProductDesCallback extends TaskHandler {
    private final ReturnProductActivity activity;

    ReturnProductDesCallback(ReturnProductActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSucess(String json) {
        try {
            Result<ReturnProductDes> result = ResponseParser.fromJson(json, new ReturnProductDesType(this).getType());
            if (result.isSuccess()) {
                activity.returnProductDes = result.getData();
                // The redraw uses the index already held in returnType, so a reason picked through
                // OptionItemClickListener stays selected.
                activity.showReasonList(activity.returnType);
            } else {
                ToastHelper.show(activity, result.getMessage());
            }
        } catch (Exception e) {
            // Parse errors are only printed.
            e.printStackTrace();
        }
    }
}
