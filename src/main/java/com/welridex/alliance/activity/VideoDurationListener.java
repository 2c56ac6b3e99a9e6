/*
 * When the chosen video is prepared, writes its length as minutes and seconds into the activity's
 * length text.
 */
package com.welridex.alliance.activity;

import android.media.MediaPlayer;

class VideoDurationListener implements MediaPlayer.OnPreparedListener {
    final UploadVideoActivity activity;

    VideoDurationListener(UploadVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp){
        int timeLong = mp.getDuration();
        // getDuration is in milliseconds, so 125000 gives 125 seconds, shown as 2 minutes and 5
        // seconds.
        activity.lengthText.setText("\n" + "时长："
                + timeLong / 1000 / 60 + "分钟"
                + timeLong / 1000 % 60
                + "秒");
    }
}
