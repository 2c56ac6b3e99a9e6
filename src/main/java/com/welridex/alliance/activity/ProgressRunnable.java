/*
 * Runnable posted to the UI thread that writes an upload progress fraction into the activity's
 * loading text as a percentage.
 */
package com.welridex.alliance.activity;

import java.text.NumberFormat;

class ProgressRunnable implements Runnable {

    final VideoUploadCallback owner;
    final float progress;

    ProgressRunnable(VideoUploadCallback owner, float per){
        this.owner = owner;
        this.progress = per;
    }

    @Override
    public void run(){
        NumberFormat format = NumberFormat.getPercentInstance();
        // The percent format multiplies by 100, so a progress of 0.4567 shows as 45.67%, with at
        // least two decimal places.
        format.setMinimumFractionDigits(2);
        owner.activity.loadingText.setText(
                "已上传"
                        + format.format(progress));
    }
}
