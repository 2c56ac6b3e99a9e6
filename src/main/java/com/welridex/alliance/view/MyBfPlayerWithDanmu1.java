/*
 * Wraps a video-on-demand player in a frame and lays a control overlay on top of it: a play
 * button, a pause toggle, previous and next buttons that step through a video list, a seek bar, a
 * full-screen button and a show/hide toggle for an input area. Player event callbacks drive the
 * overlay. They show or hide the loading view and the play button, start a background loop that
 * copies duration and position into the seek bar, and report elapsed play time through HttpClieny.
 * Touches reset a countdown that a background loop uses to hide the bottom bar after several idle
 * seconds.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import bf.cloud.android.playutils.BasePlayer;
import bf.cloud.android.playutils.DecodeMode;
import bf.cloud.android.playutils.VodPlayer;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SpokesmanDetailsBean;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;

import java.util.List;

/**
 * Handles clicks on the whole frame and on each control, seek-bar drags, and the player's event
 * and error callbacks.
 */
public class MyBfPlayerWithDanmu1 extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, BasePlayer.PlayErrorListener, BasePlayer.PlayEventListener {
    private OnScreenChange mScreenChangeListenner;
    private boolean isFullScreen = false;
    private List<SpokesmanDetailsBean.VideoInfo> mData;
    /**
     * Index into mData of the clip being played; only the previous and next buttons change it, and
     * they keep it between 0 and size minus 1.
     */
    private int current = 0;
    VodPlayer mPlayer;

    private View mLoading;
    private View /*起始播放按钮*/mPlayBtn;
    View /*底部控制条*/mControlBottom;
    private ImageView videoImg, iv_img;
    private ImageView pause;
    private View fl_input;

    EditText mInputText;
    private String userId;
    /**
     * Keeps the seek-bar loop running; volatile because the loop reads it on a background thread
     * while event 4000 and onError clear it.
     */
    volatile boolean flag = true;
    SeekBar seekBar;
    /**
     * True while the user drags the seek bar, so the loop does not overwrite the dragged position.
     */
    boolean touch = false;
    /**
     * Idle ticks left before the bottom bar hides. Counting 4, 3, 2, 1, 0, -1 at one per second,
     * the bar hides on the sixth idle second.
     */
    int countdown = 4;
    /**
     * Set while an auto-hide loop exists, so that showing the bar again does not start a second
     * loop.
     */
    boolean isAdd = false;
    /**
     * Set when event 4005 fires, and 0 until then; play time is reported in whole seconds measured
     * from it.
     */
    private long playStart;
    private View mControlView;

    public MyBfPlayerWithDanmu1(Context context) {
        this(context, null);
    }

    public MyBfPlayerWithDanmu1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBfPlayerWithDanmu1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initEvent();

        setOnClickListener(this);
    }

    private void initView() {
        // The player layout is inflated with the application instance and the controls with this
        // view's context. The controls are added second, so they draw above the player.
        View playerContainer = View.inflate(MyApplication.getInstance(), R.layout.vp_video_vod_player, null);
        mPlayer = (VodPlayer) playerContainer.findViewById(R.id.vod_player);
        mPlayer.setForceStartFlag(true);
        // On API level 17 and below, the player is switched to software decoding.
        if (Build.VERSION.SDK_INT <= 17) mPlayer.setDecodeMode(DecodeMode.SOFT);
        videoImg = (ImageView) playerContainer.findViewById(R.id.iv_img);
        addView(playerContainer);

        mControlView = View.inflate(getContext(), R.layout.my_bf_player_width_danmu, null);

        mPlayBtn = mControlView.findViewById(R.id.bf_control_play);
        iv_img = (ImageView) mControlView.findViewById(R.id.iv_img);

        pause = (ImageView) mControlView.findViewById(R.id.bf_control_pause);
        mInputText = (EditText) mControlView.findViewById(R.id.bf_control_input);
        mControlBottom = mControlView.findViewById(R.id.bf_control_bottom);
        seekBar = (SeekBar) mControlView.findViewById(R.id.sb);
        seekBar.setOnSeekBarChangeListener(this);
        mLoading = mControlView.findViewById(R.id.bf_control_loading);
        fl_input = mControlView.findViewById(R.id.fl_input);

        addView(mControlView);
    }


    private void initEvent() {
        mControlView.findViewById(R.id.bf_control_play).setOnClickListener(this);
        mControlView.findViewById(R.id.bf_control_pause).setOnClickListener(this);
        mControlView.findViewById(R.id.bf_control_full_screen).setOnClickListener(this);
        mControlView.findViewById(R.id.bf_control_send).setOnClickListener(this);
        mControlView.findViewById(R.id.bf_control_next).setOnClickListener(this);
        mControlView.findViewById(R.id.bf_control_pre).setOnClickListener(this);
        mControlView.findViewById(R.id.iv_show_input).setOnClickListener(this);
        iv_img.setOnClickListener(this);
        mPlayer.registPlayEventListener(this);
        mPlayer.registPlayErrorListener(this);
    }

    public VodPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Stops playback and reports the seconds since playStart for the current clip; the callback
     * ignores the result. mData must already be set, because this reads mData.get(current).
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        // Example: a start 95,400 ms earlier gives 95, since integer division drops the fraction.
        long time = (System.currentTimeMillis() - playStart) / 1000;
        HttpClieny.getInstance().commitVideoPlay(mData.get(current).getVedio_id(), time + "", new HttpClieny.CallBack() {
            @Override
            public void OnResult(Object data) {

            }
        });
    }

    /**
     * Unregisters both listeners, stops playback, then removes this view from its parent and the
     * player from its own parent. Any exception, such as one from a null parent, is printed and
     * the remaining steps are skipped.
     */
    public void end() {
        try {
            mPlayer.unregistPlayErrorListener();
            mPlayer.unregistPlayEventListener();
            mPlayer.stop();
            ((ViewGroup) getParent()).removeView(this);
            ((ViewGroup) mPlayer.getParent()).removeView(mPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnScreenChangeListenner(OnScreenChange mScreenChangeListenner) {
        this.mScreenChangeListenner = mScreenChangeListenner;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere in the view restarts the idle countdown before normal dispatch.
        countdown = 4;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows a cover image derived from the URL, then hands the URL to the player; current is not
     * changed.
     */
    public void setVideoUrl(String getUrl) {
        ImageLoader.getInstance().display(getVideoImg(getUrl), videoImg);
        mPlayer.setDataSource(getUrl);
    }

    public void setHeadImg(String headImg) {
        ImageLoader.getInstance().displayWithPlaceholder(headImg, iv_img, R.drawable.ic_head_sex1);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoUrlList(List<SpokesmanDetailsBean.VideoInfo> videoUrlList) {
        this.mData = videoUrlList;
    }

    /**
     * Builds a cover-image address from the text after "fid=" in the URL, and returns an empty
     * string for input shorter than 10 characters. If "fid=" is absent, indexOf gives -1, so the
     * substring starts at index 3.
     */
    private String getVideoImg(String vedio_id) {
        return vedio_id.length() < 10 ? "" : "http://filepry.baofengcloud.com/F0/ACCOUNT_ID/1/common/" + vedio_id.substring(vedio_id.indexOf
                ("fid=") + 4) + ".cov.4.jpg";
    }

    @Override
    public void onClick(final View v) {
        // A click on the frame itself toggles the bottom bar, and showing the bar starts the
        // auto-hide loop unless one already runs.
        if (v == this) {
            if (!mControlBottom.isShown()) {
                mControlBottom.setVisibility(VISIBLE);
                if (!isAdd) {
                    isAdd = true;
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Each second with an empty input box, the countdown drops by one.
                            // Once it has reached -1, the bar is hidden and the keyboard dismissed
                            // on the UI thread, and the loop ends. While the box holds text, the
                            // count is frozen.
                            while (true) {
                                SystemClock.sleep(1000);
                                if (mInputText.getText().toString().equals("")) {
                                    if (countdown > -1) {
                                        countdown--;
                                    } else {
                                        UiHelper2.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mControlBottom.setVisibility(GONE);

                                                ((InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE)))
                                                        .hideSoftInputFromWindow(mInputText.getWindowToken(), 0);
                                                // Cleared inside the posted runnable, so a later
                                                // show can start a fresh loop.
                                                isAdd = false;
                                            }
                                        });
                                        break;
                                    }
                                }
                            }
                        }
                    });

                }
            } else mControlBottom.setVisibility(GONE);
            return;
        }
        switch (v.getId()) {
            // Opens the user detail screen with the id passed to setUserId.
            case R.id.iv_img:
                Intent intent = new Intent(getContext(), UserDetailActivity.class);
                intent.putExtra("userId", userId);
                getContext().startActivity(intent);
                break;
            // The play button hides itself, then resumes a paused player or starts it otherwise.
            case R.id.bf_control_play:
                v.setVisibility(GONE);
                pause.setImageResource(R.drawable.video_puase);

                if (mPlayer.getState() == BasePlayer.STATE.PAUSED) {
                    mPlayer.resume();
                } else mPlayer.start();
                break;
            case R.id.bf_control_pause:
                // Acts as a toggle: in any state other than PLAYING, a paused player is resumed and
                // any other state goes through start().
                if (mPlayer.getState() == BasePlayer.STATE.PLAYING) {
                    mPlayer.pause();
                    pause.setImageResource(R.drawable.icon_player);
                } else {
                    if (mPlayer.getState() == BasePlayer.STATE.PAUSED) {
                        mPlayer.resume();
                    } else mPlayer.start();
                    mPlayBtn.setVisibility(GONE);
                    pause.setImageResource(R.drawable.video_puase);
                }
                break;
            case R.id.bf_control_full_screen:
                ((InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE)))
                        .hideSoftInputFromWindow(mInputText.getWindowToken(), 0);

                onScreenChange();
                break;
            case R.id.bf_control_next:
                // On the last clip this only shows a toast. Otherwise it stops playback, advances
                // current and plays that entry's URL.
                if (current + 1 == mData.size()) {
                    ToastHelper.show(getContext(), "已经是最后一个了");
                    break;
                }
                mPlayer.stop();
                current++;
                SpokesmanDetailsBean.VideoInfo videoInfo = mData.get(current);
                mPlayer.setDataSource(videoInfo.getUrl());
                mPlayer.start();
                break;
            case R.id.bf_control_pre:
                // Mirror of the next case: the first clip gets a toast, any other steps back one.
                if (current == 0) {
                    ToastHelper.show(getContext(), "已经是第一个了");
                    break;
                }
                mPlayer.stop();
                current--;
                SpokesmanDetailsBean.VideoInfo videoInfo2 = mData.get(current);
                mPlayer.setDataSource(videoInfo2.getUrl());
                mPlayer.start();
                break;
            case R.id.iv_show_input:
                // Switches the input area between visible and invisible; while invisible it still
                // takes up layout space.
                if (fl_input.isShown()) fl_input.setVisibility(INVISIBLE);
                else fl_input.setVisibility(VISIBLE);

                break;
            default:
                break;
        }
    }

    public interface OnScreenChange {
        void onScreenChange();
    }

    /**
     * Hides the input area before notifying the listener, if one is set.
     */
    private void onScreenChange() {
        fl_input.setVisibility(INVISIBLE);
        if (mScreenChangeListenner != null) mScreenChangeListenner.onScreenChange();
    }

    @Override
    public void onEvent(int eventCode) {
        // Codes without a case are ignored.
        switch (eventCode) {
            case 4003:
                mLoading.setVisibility(VISIBLE);
                break;
            case 4005:
                // Starts play timing and resets the seek bar to 0.
                playStart = System.currentTimeMillis();

                seekBar.setProgress(0);
                mLoading.setVisibility(VISIBLE);
                mControlView.findViewById(R.id.bf_control_play).setVisibility(GONE);
                if (mData == null) return;
                break;
            case 4007:
                videoImg.setVisibility(GONE);
                mLoading.setVisibility(GONE);
                // Set just before the loop launches, so that a loop ended by event 4000 or an
                // error can run again.
                flag = true;
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Polls without sleeping. Each pass copies the duration into max and the
                        // position into progress, both cast to int. Exceptions are swallowed and
                        // polling continues.
                        while (flag) {
                            try {
                                if (!touch) {
                                    long total = mPlayer.getDuration();
                                    seekBar.setMax((int) total);
                                    long current = mPlayer.getCurrentPosition();
                                    seekBar.setProgress((int) current);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                break;
            case 4008:
                /**视频播放统计*/
                long time = (System.currentTimeMillis() - playStart) / 1000;
                HttpClieny.getInstance().commitVideoPlay(mData.get(current).getVedio_id(), time + "", new HttpClieny.CallBack() {
                    @Override
                    public void OnResult(Object data) {

                    }
                });
                break;
            case 4010:
                // Restores the play button and the play icon; flag and the seek-bar loop are left
                // alone.
                mPlayBtn.setVisibility(VISIBLE);
                pause.setImageResource(R.drawable.icon_player);
                break;
            case 4000:
                // Ends the seek-bar loop and restores the idle overlay: play button, play icon and
                // cover image.
                flag = false;
                mLoading.setVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
                pause.setImageResource(R.drawable.icon_player);
                videoImg.setVisibility(VISIBLE);

                //视频播放统计
                long elapsedSeconds = (System.currentTimeMillis() - playStart) / 1000;
                // Reports the play time the same way event 4008 does, once event 4005 has fired.
                if (playStart != 0) {
                    HttpClieny.getInstance().commitVideoPlay(mData.get(current).getVedio_id(), elapsedSeconds + "", new HttpClieny.CallBack() {
                        @Override
                        public void OnResult(Object data) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onError(int errorCode) {
        // Ends the seek-bar loop, shows the code on the top activity, and posts event 4000
        // handling through UiHelper2 so the overlay resets just as for that event.
        flag = false;
        ToastHelper.show(AppActivityManager.getInstance().getTopActivity(), "视频加载错误！\n错误代码：" + errorCode);
        UiHelper2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                onEvent(4000);
            }
        });
        LogUtil.log(errorCode + "");
    }

    /**
     * Passes the offset straight to the player.
     */
    public void start(int second) {
        mPlayer.start(second);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses seek-bar updates from the loop while dragging.
        touch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress uses the units of getCurrentPosition, because the loop fills it from there;
        // once the seek is issued, the loop may update again.
        mPlayer.seekTo(seekBar.getProgress());
        touch = false;
    }
}
