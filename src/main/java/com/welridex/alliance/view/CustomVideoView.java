/*
 * Centres one same-package VideoView inside a LinearLayout and forwards the playback calls (URI,
 * controller, start, pause, resume, seek, position) to it unchanged.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.MediaController;

public class CustomVideoView extends LinearLayout {

	private VideoView mVideoView;

	public CustomVideoView(Context context) {
		super(context);
		initView();
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Every constructor calls this, so mVideoView is set before any forwarding method runs;
	 * calling it again adds a second child and points the field at it.
	 */
	public void initView() {
		setGravity(Gravity.CENTER);
		mVideoView = new VideoView(getContext());
		addView(mVideoView);
	}

	public void pause() {
		mVideoView.pause();
	}

	public void resume() {
		mVideoView.resume();
	}

	public void setMediaController(MediaController controller) {
		mVideoView.setMediaController(controller);
	}

	public void start() {
		mVideoView.start();
	}

	public void setVideoURI(Uri uri) {
		mVideoView.setVideoURI(uri);
	}

	public boolean isPlaying() {
		return mVideoView.isPlaying();
	}
	public int getCurrentPosition(){
		return mVideoView.getCurrentPosition();
	}
    /**
     * msec is passed straight through without clamping.
     */
    public void seekTo(int msec){
         mVideoView.seekTo(msec);
    }
}
