/*
 * Wraps a VodPlayer in a frame that it fills, and exposes the player through getPlayer.
 */
package com.welridex.alliance.bf.cloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import bf.cloud.android.playutils.BasePlayer;
import bf.cloud.android.playutils.VodPlayer;

/**
 * 点播播放器: holds a VodPlayer filling the view; a tap pauses a playing video and resumes a
 * paused one.
 */
public class BFMediaPlayerControllerVod extends FrameLayout {

    private VodPlayer mPlayer;

    public BFMediaPlayerControllerVod(Context context) {
        // Delegates with null attributes, so both constructors create and attach the player.
        this(context, null);
    }

    public BFMediaPlayerControllerVod(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayer = new VodPlayer(context);
        addView(mPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than PLAYING or PAUSED, such as before playback starts, leaves a
                // tap with no effect.
                if (mPlayer.getState() == BasePlayer.STATE.PLAYING) {
                    mPlayer.pause();
                } else if (mPlayer.getState() == BasePlayer.STATE.PAUSED) {
                    mPlayer.resume();
                }
            }
        });
    }

    /**
     * Returns the same VodPlayer for the view's whole life, typed as BasePlayer.
     */
    public BasePlayer getPlayer() {
        return mPlayer;
    }
}
