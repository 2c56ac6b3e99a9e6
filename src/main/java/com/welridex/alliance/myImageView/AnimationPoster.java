package com.welridex.alliance.myImageView;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Posts a runnable for the view's next animation frame.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class AnimationPoster {

    static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
