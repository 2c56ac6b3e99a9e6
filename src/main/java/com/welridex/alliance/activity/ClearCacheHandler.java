/*
 * Completion signal for cache clearing in SettingActivity2: any message resets the cache-size
 * label to "0K" and toasts success.
 */
package com.welridex.alliance.activity;

import android.os.Handler;
import android.os.Message;

import com.welridex.alliance.util.ToastUtils;

class ClearCacheHandler extends Handler {
    private final SettingActivity2 activity;

    ClearCacheHandler(SettingActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // The message's what and payload are never read, so any posted message counts as
        // completion.
        super.handleMessage(msg);
        activity.cleanCacheText.setText("0K");
        ToastUtils.showMessage(activity,"清除成功");
    }
}
