/*
 * Share result listener for EditCollectionActivity2 that calls activity.noOp and then shows a
 * success toast on completion; errors and cancellations are ignored without any message.
 */
package com.welridex.alliance.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareOkAfterListener implements IUiListener {
    final EditCollectionActivity2 activity;


    ShareOkAfterListener(EditCollectionActivity2 activity) {
        super();
        this.activity= activity;
    }

    @Override
    public void onComplete(Object o) {
        activity.noOp();
        Toast.makeText(activity.getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onCancel() {

    }
}
