/*
 * Share result listener for EditCollectionActivity2 that shows a success toast before calling
 * activity.noOp, the reverse of ShareOkAfterListener's order; errors and cancellations do nothing.
 */
package com.welridex.alliance.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareOkListener implements IUiListener {
    final EditCollectionActivity2 activity;


    ShareOkListener(EditCollectionActivity2 activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onComplete(Object o) {
        Toast.makeText(activity.getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
        activity.noOp();
    }

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onCancel() {

    }
}
