/*
 * Hosts a live-stream player with an animated loading image stacked on top, and listens to the
 * player's own events and errors. The loading image shows or hides as event codes arrive. A toast
 * reports errors unless the owner has set the stopped flag with setIsStop, and end tears the
 * player down. Outside full screen the view forces a 16:9 height from its width.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bf.cloud.android.playutils.BasePlayer;
import bf.cloud.android.playutils.DecodeMode;
import bf.cloud.android.playutils.LivePlayer;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;

public class LivePlayerView extends FrameLayout implements BasePlayer.PlayErrorListener, BasePlayer.PlayEventListener {
    private boolean isFullScreen = false;
    private LivePlayer mPlayer;
    private View loading;
    private boolean isStop;

    public LivePlayerView(Context context) {
        this(context, null);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayer = new LivePlayer(MyApplication.getInstance());
        mPlayer.setForceStartFlag(true);
        int androidVersion = Build.VERSION.SDK_INT;
        // API 17 and lower get software decoding; newer versions keep the player's default mode.
        if (androidVersion <= 17) {
            mPlayer.setDecodeMode(DecodeMode.SOFT);
        }
        loading = new ImageView(getContext());
        View.inflate(context, R.layout.item_live_loading, null);
        loading.setBackgroundResource(R.drawable.loading_anim);
        // Centred so the animation sits in the middle over the player, which is added first and so
        // lies beneath it.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        AnimationDrawable milkCartoon = (AnimationDrawable) loading.getBackground();
        milkCartoon.start();
        // This view receives both callback types, so onEvent and onError below run for this
        // player.
        getPlayer().registPlayEventListener(this);
        getPlayer().registPlayErrorListener(this);
        addView(mPlayer);
        addView(loading, params);
    }

    public void start() {
        mPlayer.start();
    }

    public void start(String url) {
        mPlayer.setDataSource(url);
        mPlayer.start();
    }

    public void setIsStop(boolean isStop) {
        this.isStop = isStop;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setDataSource(String url) {
        mPlayer.setDataSource(url);
    }

    public BasePlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Listeners are unregistered before release and the player view is removed; any exception is
     * only printed, which leaves the later steps undone.
     */
    public void end() {
        try {
            mPlayer.unregistPlayErrorListener();
            mPlayer.unregistPlayEventListener();
            mPlayer.release();
            removeView(mPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isFullScreen) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // 非全屏时高度按宽度的 9:16 计算
            float scale = 0.5625f;
            // Example: a 1080 px wide spec gives 1080 * 0.5625 = 607.5, truncated to 607 and
            // passed as an exact height.
            int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * 1.0f * scale);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        }
    }

    public void screenFull(boolean fullScreen) {
        // requestLayout reruns onMeasure, so the switch between the 16:9 height and the parent's
        // spec takes effect.
        isFullScreen = fullScreen;
        requestLayout();
    }

    @Override
    public void onEvent(int eventCode) {
        switch (eventCode) {
            case 4000:
            case 4003:
                loading.setVisibility(GONE);
                break;
            case 4005:
                loading.setVisibility(VISIBLE);
                break;
            default:
                break;

        }

    }

    @Override
    public void onError(int errorCode) {
        LogUtil.log("直播错误：" + errorCode);
        // isStop only suppresses the toast; the error is logged either way.
        if (!isStop) {
            ToastHelper.showAnyThread(getContext(), "哎呀，服务器偷懒罢工了呢！");
        }
    }
}
