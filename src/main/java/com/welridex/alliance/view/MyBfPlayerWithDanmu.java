/*
 * Wraps a cloud VOD player in a frame layout and stacks a control overlay above it: play and pause
 * buttons, a seek bar, a loading view, a text input and previous/next buttons. Every click goes
 * through one onClick switch that drives the player. Player callbacks arrive in onEvent, which
 * updates the overlay, starts the once-per-second progress loop in the handler, and reports
 * watched seconds through HttpClieny.commitVideoPlay. Callers set a source with setVideoUrl or a
 * list with setVideoUrlList, and set the report id with setVideoId. playStart is the shared
 * timestamp that each report reads.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
 * 点播播放器，带控制栏和弹幕输入框
 */
public class MyBfPlayerWithDanmu extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, BasePlayer.PlayErrorListener, BasePlayer.PlayEventListener {
    /**
     * Its max is 1000, so progress is a per-mille fraction of the duration rather than a time.
     */
    SeekBar sb;
    private ImageView pause;
    View mControlBottom;
    EditText mInputText;


    private boolean isFullScreen = false;
    private View mLoading;
    private OnScreenChange mScreenChangeListenner;
    bf.cloud.android.playutils.VodPlayer mPlayer;
    private View mPlayBtn;
    private View fl_input;
    private View mControlView;
    /**
     * Set in milliseconds on event 4005. While it is still 0, stop and event 4000 skip the
     * play-time report.
     */
    private long playStart;

    private ImageView videoImg, iv_img;


    /**
     * mData and current are used only by the previous/next buttons; current indexes mData.
     */
    private List<SpokesmanDetailsBean.VideoInfo> mData;
    private int current = 0;

    /**
     * Message 1000 keeps rescheduling itself every second until the player reports IDLE, so the
     * seek bar keeps following playback. Any exception is swallowed, so a failing tick is skipped
     * without stopping later ones already queued.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (mPlayer.getState() != BasePlayer.STATE.IDLE) {
                    // Removing pending 1000 messages first keeps only one chain alive, even if
                    // event 4007 sends another one.
                    handler.removeMessages(1000);
                    handler.sendEmptyMessageDelayed(1000, 1000);
                    long duration = mPlayer.getDuration();
                    long pos = mPlayer.getCurrentPosition();
                    // The position is clamped to the duration so the bar never goes past its end.
                    if (duration > 0 && pos > duration) {
                        pos = duration;
                    }
                    if (duration > 0 && pos > 0) {
                        // Scales the position to the 0..1000 bar. For example, position 50000 of
                        // duration 200000 gives 50000 * 1000 / 200000 = 250.
                        long pos_long = pos * sb.getMax() / duration;
                        sb.setProgress((int) pos_long);

                        // 1000 / 100 = 10 bar units per buffered percent, so 40 percent gives 400.
                        int i = sb.getMax() / 100 * mPlayer.getBufferPercentage();
                        sb.setSecondaryProgress(i);
                    }
                }

            } catch (Exception e) {
            }
            return false;
        }
    });

    public MyBfPlayerWithDanmu(Context context) {
        this(context, null);
    }

    public MyBfPlayerWithDanmu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain into this one, so views and listeners are always built in
     * the same order: initView, then initEvent.
     */
    public MyBfPlayerWithDanmu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initEvent();
    }

    private void initView() {
        // The player layout is inflated with the application context, while the controls use this
        // view's context.
        View mPlayerContainer = View.inflate(MyApplication.getInstance(), R.layout.vp_video_vod_player, null);
        mPlayer = (bf.cloud.android.playutils.VodPlayer) mPlayerContainer.findViewById(R.id.vod_player);
        mPlayer.setForceStartFlag(true);
        // On API 17 and below the player is switched to software decoding.
        if (Build.VERSION.SDK_INT <= 17) {
            mPlayer.setDecodeMode(DecodeMode.SOFT);
        }
        // videoImg comes from the player layout, while iv_img below comes from the control layout,
        // even though both are looked up with the same id.
        videoImg = (ImageView) mPlayerContainer.findViewById(R.id.iv_img);

        addView(mPlayerContainer);
        // The controls are added after the player, so they draw on top and receive touches first.
        mControlView = View.inflate(getContext(), R.layout.my_bf_player_width_danmu, null);

        mPlayBtn = mControlView.findViewById(R.id.bf_control_play);
        iv_img = (ImageView) mControlView.findViewById(R.id.iv_img);


        pause = (ImageView) mControlView.findViewById(R.id.bf_control_pause);
        mInputText = (EditText) mControlView.findViewById(R.id.bf_control_input);
        mControlBottom = mControlView.findViewById(R.id.bf_control_bottom);
        sb = (SeekBar) mControlView.findViewById(R.id.sb);
        sb.setMax(1000);
        sb.setOnSeekBarChangeListener(this);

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
        // Registering here routes player state changes to onEvent and failures to onError.
        mPlayer.registPlayEventListener(this);
        mPlayer.registPlayErrorListener(this);
    }

    public bf.cloud.android.playutils.VodPlayer getPlayer() {
        return mPlayer;
    }


    /**
     * Stops playback and then reports the whole seconds since playStart; it does not wait for the
     * report's result.
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        long playEnd = System.currentTimeMillis();
        // Integer division truncates, so 10,900 ms becomes "10".
        long playtime = (playEnd - playStart) / 1000;
        if (playStart > 0) {
            HttpClieny.getInstance().commitVideoPlay(video_id, "" + playtime, new HttpClieny.CallBack() {
                @Override
                public void OnResult(Object data) {

                }
            });
        }
    }

    // 销毁的时候去掉vod_player
    public void end() {
        // Listeners are dropped before stopping, so the stop does not trigger onEvent. If any step
        // throws, for example a null parent, the remaining removals are skipped and only the stack
        // trace is printed.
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

    public void setOnScreenChangeListenner(OnScreenChange onScreenChangeListenner) {
        mScreenChangeListenner = onScreenChangeListenner;
    }

    public interface OnScreenChange {
        void onScreenChange();
    }


    /**
     * 设置控制区域不隐藏的时间
     */
    int hideCounter = 4;

    /**
     * Any touch anywhere in this view resets hideCounter to 4 before normal dispatch. The lock
     * matches the background loop that counts it down.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        synchronized (this) {
            hideCounter = 4;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True while a hide-countdown task is running, so repeated taps start only one task. The UI
     * thread sets it back to false after hiding.
     */
    boolean isAdd = false;

    /**
     * The cover image is derived from the same URL that becomes the player's data source.
     */
    public void setVideoUrl(String url) {
        ImageLoader.getInstance().display(getVideoImg(url), videoImg);
        mPlayer.setDataSource(url);

    }

    public void setHeadImg(String img) {
        ImageLoader.getInstance().displayWithPlaceholder(img, iv_img, R.drawable.ic_head_sex1);
    }

    private String userId;

    public void setUserId(String id) {
        this.userId = id;
    }

    public void setVideoUrlList(List<SpokesmanDetailsBean.VideoInfo> data) {
        this.mData = data;
    }

    /**
     * 根据视频地址中的 fid 拼出封面图地址
     */
    private String getVideoImg(String url) {
        // URLs shorter than 10 characters get an empty cover address.
        if (url.length() < 10) {
            return "";
        }
        // Takes everything after the first "fid=", so ".../play?fid=abc" yields a path ending
        // "abc.cov.4.jpg". Without "fid=", indexOf returns -1 and the substring starts at index 3.
        return "http://filepry.baofengcloud.com/F0/ACCOUNT_ID/1/common/" +
                url.substring(url.indexOf("fid=") + 4) + ".cov.4.jpg";
    }


    @Override
    public void onClick(final View v) {
        // A click on the player view itself toggles the bottom bar; all other clicks are routed by
        // id below.
        if (v == this) {
            if (!mControlBottom.isShown()) {
                mControlBottom.setVisibility(View.VISIBLE);
                if (isAdd) {
                    return;
                }
                isAdd = true;
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Counts down once per second, but only while the input is empty; typed
                        // text pauses the countdown. From 4 the counter reaches -1 after five
                        // ticks, and the bar hides on the sixth, about six seconds after the last
                        // touch.
                        while (true) {
                            SystemClock.sleep(1000);
                            if (mInputText.getText().toString().equals("")) {
                                synchronized (MyBfPlayerWithDanmu.this) {
                                    if (hideCounter > -1) {
                                        hideCounter--;
                                        continue;
                                    }
                                }
                                // Hiding the bar and the keyboard is posted back because this loop
                                // runs on a background thread.
                                UiHelper2.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mControlBottom.setVisibility(View.GONE);
                                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(mInputText.getWindowToken(), 0); //强制隐藏键盘
                                        isAdd = false;
                                    }
                                });

                                return;
                            }
                        }

                    }
                });
            } else {
                mControlBottom.setVisibility(View.GONE);
            }

            return;
        }
        // Each case below handles one overlay button by its id.
        switch (v.getId()) {

            case R.id.iv_img:
                // Opens the user detail screen with the id given to setUserId.
                Intent intent = new Intent(getContext(), UserDetailActivity.class);
                intent.putExtra("userId", userId);
                getContext().startActivity(intent);
                // 用户详情界面
                break;
            case R.id.bf_control_play:
                v.setVisibility(View.GONE);
                pause.setImageResource(R.drawable.video_puase);

                // A paused player resumes from its position; any other state starts again.
                if (mPlayer.getState() == BasePlayer.STATE.PAUSED) {
                    mPlayer.resume();
                } else {
                    mPlayer.start();
                }
                break;
            case R.id.bf_control_pre:
                // Each step stops the current video, loads the neighbour's URL and starts it. At
                // index 0 only a toast is shown.
                if (current != 0) {
                    current--;
                    mPlayer.stop();
                    SpokesmanDetailsBean.VideoInfo videoInfo = mData.get(current);
                    mPlayer.setDataSource(videoInfo.getUrl());
                    mPlayer.start();
                } else {
                    ToastHelper.show(getContext(), "已经是第一个了");
                }
                break;
            case R.id.bf_control_next:
                // With 3 items and current at 2, 2 + 1 == 3, so the last item only shows a toast.
                if (current + 1 != mData.size()) {
                    current++;
                    mPlayer.stop();
                    SpokesmanDetailsBean.VideoInfo videoInfo = mData.get(current);
                    mPlayer.setDataSource(videoInfo.getUrl());
                    mPlayer.start();
                } else {
                    ToastHelper.show(getContext(), "已经是最后一个了");
                }
                break;
            case R.id.iv_show_input:
                // INVISIBLE rather than GONE keeps the input's space in the layout.
                if (fl_input.isShown()) {
                    fl_input.setVisibility(INVISIBLE);
                } else {
                    fl_input.setVisibility(VISIBLE);

                }
                break;
            case R.id.bf_control_pause:
                // An idle player is started; every other state than PLAYING is resumed.
                if (mPlayer.getState() == BasePlayer.STATE.PLAYING) {
                    mPlayer.pause();
                    pause.setImageResource(R.drawable.icon_player);
                } else {
                    if (mPlayer.getState() == BasePlayer.STATE.IDLE) {
                        mPlayer.start();
                    } else {
                        mPlayer.resume();
                    }
                    mPlayBtn.setVisibility(View.GONE);
                    pause.setImageResource(R.drawable.video_puase);
                }
                break;
            case R.id.bf_control_full_screen:
                // The keyboard is hidden before the listener runs.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mInputText.getWindowToken(), 0);
                onScreenChange();
                break;
        }

    }

    /**
     * Hides the input and then notifies the listener; the listener does any actual screen change.
     */
    private void onScreenChange() {
        fl_input.setVisibility(INVISIBLE);

        if (mScreenChangeListenner != null) {
            mScreenChangeListenner.onScreenChange();
        }
    }

    @Override
    public void onEvent(int event) {
        switch (event) {
            // Event 4005 marks playStart, resets the bar and shows loading.
            case 4005:
                playStart = System.currentTimeMillis();
                sb.setProgress(0);
                mLoading.setVisibility(View.VISIBLE);
                mControlView.findViewById(R.id.bf_control_play).setVisibility(View.GONE);

                if (mData == null) {
                    return;
                }
                break;
            case 4003:
                mLoading.setVisibility(View.VISIBLE);
                break;
            case 4007:
                videoImg.setVisibility(GONE);
                mLoading.setVisibility(View.GONE);
                // Event 4007 hides the cover and loading and starts the progress loop.
                handler.sendEmptyMessage(1000);
                break;
            case 4000:
                mLoading.setVisibility(View.GONE);
                mPlayBtn.setVisibility(View.VISIBLE);
                pause.setImageResource(R.drawable.icon_player);
                videoImg.setVisibility(View.VISIBLE);
                // Event 4000 restores the play button, pause icon and cover, then reports the
                // elapsed seconds if playStart is set.
                long playEnd = System.currentTimeMillis();
                long playtime = (playEnd - playStart) / 1000;
                try {
                    if (playStart > 0) {
                        HttpClieny.getInstance().commitVideoPlay(video_id, "" + playtime, new HttpClieny.CallBack() {
                            @Override
                            public void OnResult(Object data) {

                            }
                        });
                    }
                } catch (Exception e) {
                }

                break;
            case 4008:
                // Event 4008 reports elapsed seconds without the playStart check.
                playEnd = System.currentTimeMillis();
                playtime = (playEnd - playStart) / 1000;
                HttpClieny.getInstance().commitVideoPlay(video_id, "" + playtime, new HttpClieny.CallBack() {
                    @Override
                    public void OnResult(Object data) {

                    }
                });
                break;
            case 4010:
                // Event 4010 only restores the play button and play icon.
                mPlayBtn.setVisibility(View.VISIBLE);

                pause.setImageResource(R.drawable.icon_player);

        }
    }

    @Override
    public void onError(int errorCode) {
        // The toast is shown on the top activity rather than this view's context.
        ToastHelper.show(AppActivityManager.getInstance().getTopActivity(), "视频加载错误！\n错误代码：" + errorCode);

        // Posting onEvent(4000) reuses the same reset and report as event 4000.
        UiHelper2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                onEvent(4000);
            }
        });
        LogUtil.log("" + errorCode);
    }

    /**
     * Passes the argument straight to the player's start(int).
     */
    public void start(int i) {
        mPlayer.start(i);
    }

    private String video_id;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Maps the bar back to player time. With duration 200000, progress 250 of 1000 seeks to
        // 50000.
        long pos = mPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax();
        mPlayer.seekTo((int) pos);
    }

    /**
     * This id is sent with every play-time report.
     */
    public void setVideoId(String video_id) {
        this.video_id = video_id;
    }
}
