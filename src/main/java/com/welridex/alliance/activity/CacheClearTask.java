/*
 * Clears cached data in three steps meant to run off the UI thread: clearCache, then reserved,
 * then deletion of every stored Topic row one at a time. An exception at any step stops the steps
 * after it and is only printed.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.CacheUtils;

class CacheClearTask implements Runnable {

    final SettingActivity2 activity;

    CacheClearTask(SettingActivity2 settingActivity2) {
        this.activity = settingActivity2;
    }

    @Override
    public void run() {
        try {
            CacheUtils.clearCache(this.activity.getApplicationContext());
            CacheUtils.reserved(this.activity.getApplicationContext());
            for (Topic db : MyApplication.getDb().findAll(Topic.class)) {
                MyApplication.getDb().delete(db);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
