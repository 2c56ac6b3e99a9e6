/*
 * Starts a MediaPlayer as soon as it is prepared and sets it to loop, so the clip repeats until
 * the player is stopped or released.
 */
package com.welridex.alliance.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class PublishTopicPreparedListener implements OnPreparedListener {
	final PublishTopicActivity2 activity;

	PublishTopicPreparedListener(PublishTopicActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		mp.setLooping(true);
	}
}
