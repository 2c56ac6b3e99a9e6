/*
 * Runs on the UI thread after a successful upload and copies the fragment's cachedText into the
 * current user's background field.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.application.MyApplication;

class BackgroundUpdateTask implements Runnable{

    final AvatarUploadTask task;
    BackgroundUpdateTask(AvatarUploadTask task){
        this.task=task;
    }

    @Override
    public void run() {
        MyApplication.currentUser.setBackground(task.fragment.cachedText);
    }
}
