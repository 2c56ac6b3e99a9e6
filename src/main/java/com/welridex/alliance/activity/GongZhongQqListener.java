/*
 * Tencent QQ SDK listener for GongZhongActivity that shows a short "成功" toast when the call
 * completes and does nothing on cancel or error.
 */
package com.welridex.alliance.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class GongZhongQqListener implements IUiListener {

    final GongZhongActivity activity;

    GongZhongQqListener(GongZhongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object response) {
        // The response object is not read, so any completion shows the same toast.
        Toast.makeText(activity.getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError e) {

    }
}
