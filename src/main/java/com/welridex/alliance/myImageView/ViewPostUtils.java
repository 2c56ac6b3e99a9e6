package com.welridex.alliance.myImageView;

import android.os.Build;
import android.view.View;

/**
 * Runs a {@link Runnable} on the next frame; before Jelly Bean it is posted with a 16 ms delay.
 */
public class ViewPostUtils {


    /**
     * 16 ms is about one frame at 60 frames per second.
     */
    public static void postOnNextFrame(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            AnimationPoster.postOnAnimation(view, runnable);
        } else {
            view.postDelayed(runnable, 16);
        }
    }

}
