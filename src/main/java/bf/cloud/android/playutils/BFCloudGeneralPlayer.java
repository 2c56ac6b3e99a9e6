/*
 * Plays a data source through a bound VideoService. start() queues MSG_PLAYER_START on
 * mAsyncHandler, or parks it in mStoreMsg until the service connects. For a non-direct source,
 * startAsync checks the network and asks the service for a Video query, and the prepared query
 * becomes a BFStream whose event 104 supplies the local play URL; the direct path plays
 * mDataSource as it is. mAsyncHandler runs the start, stop, decode-mode and query-prepared steps,
 * while mHandler forwards events and errors to the listeners; both use the Looper of the thread
 * that builds the player, so their messages run one at a time in posting order. A StatInfo created
 * on each start gathers timings from pause, seek and the MediaPlayer state callbacks, and the two
 * abstract report methods send it; calls must go setDataSource, start, then stop before release,
 * because releaseAsync throws unless the state is IDLE.
 */
package bf.cloud.android.playutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import bf.cloud.android.base.BFYConst;
import bf.cloud.android.modules.p2p.BFStream;
import bf.cloud.android.modules.p2p.Video;
import bf.cloud.android.modules.stat.StatInfo;
import bf.cloud.android.utils.BFYNetworkUtil;
import bf.cloud.android.utils.BFYSysUtils;

public abstract class BFCloudGeneralPlayer extends GeneralPlayer implements VideoManager.PlayListener {
    public static long time = 0;
    public static long baseTime;

    /**
     * SERVICE_READY, READY_TO_PLAY, COMPLETED, ON_EVENT and ON_ERROR are sent to mHandler;
     * PLAYER_START, PLAYER_STOP, SET_DECODE_MODE and VIDEO_INFO_PREPARED are sent to
     * mAsyncHandler.
     */
    private static final int MSG_VIDEO_SERVICE_READY   = 5006;
    private static final int MSG_VIDEO_READY_TO_PLAY   = 5007;
    private static final int MSG_VIDEO_COMPLETED       = 5008;
    private static final int MSG_VIDEO_INFO_PREPARED   = 5009;
    private static final int MSG_PLAYER_START          = 5010;
    private static final int MSG_PLAYER_STOP           = 5011;
    private static final int MSG_PLAYER_SET_DECODE_MODE = 5012;
    private static final int MSG_ON_EVENT              = 5014;
    private static final int MSG_ON_ERROR              = 5015;
    protected Context mContext = null;
    protected boolean mLowLatencyFlag = false; // 是否支持低延时流
    protected boolean mIsChangingDefinition = false; // 切换分辨率
    private boolean mForceStartFlag = false; // 是否强制在移动网络下进行任务
    private String mLocalPlayUrl = null; // 播放路径
    private boolean mIsFirstBuffering = false; // 是否第一次缓冲
    protected StatInfo mStatInfo = null;
    private boolean mIsSeeking = false; // 是否在拖动进度条
    boolean mIsDownload = false; // 是否为离线下载
    protected String mCurrentDefinition = null; // 当前的清晰度
    BFStream mStream = null; // 拉流任务
    /**
     * Defaults to 4, which the query-prepared step records as StatInfo.pmode 2; setStreamDataMode
     * keeps this value in step with the current stream.
     */
    int mStreamDataMode = 4;
    private DecodeMode mDecodeMode = BFYConst.DEFAULT_DECODE_MODE; // 判断是硬件解码/软件解码

    // 设置是否允许上传数据
    private boolean mEnableUpload = false;

    // VOD 对象
    protected Video mVideo = null; // 主要用于查询服务器

    //异步任务
    Handler mAsyncHandler = null;
    // VideoServer 服务
    protected VideoService mVideoService = null; // 播放（拉流、本地http） 上传（本地http）

    // 视频清晰度选择策略
    protected VideoManager.ExpectedDefinitionMode mExpectedDefinitionMode = VideoManager.ExpectedDefinitionMode.lOWER;

    /**
     * Bound in init(); on connect it pushes the current definition mode and upload flag into the
     * service, then releases any start parked in mStoreMsg.
     */
    private ServiceConnection mConnection = null;
    /**
     * Holds at most one start request made before the service was bound; a later start() replaces
     * it, and MSG_VIDEO_SERVICE_READY forwards it to mAsyncHandler and clears it.
     */
    Message mStoreMsg = null;

    protected BFYVideoInfo mBFYVideoInfo = null; // 解析文件gcid、cid
    protected String mToken = ""; // 用于网盘文件查询

    /**
     * Listener callbacks for events and errors are delivered from here, so listeners run on the
     * Looper thread that built the player, whatever thread reported the code.
     */
    Handler mHandler = new Handler(new Handler.Callback() { // 主线程消息处理
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_VIDEO_SERVICE_READY: // 视频服务已连接
                        // A start parked before binding finished is forwarded now, because
                        // mVideoService has been set by this point.
                        if (mStoreMsg != null) {
                            mAsyncHandler.sendMessage(mStoreMsg);
                            mStoreMsg = null;
                        }
                        return false;
                    case MSG_VIDEO_READY_TO_PLAY:
                        return false;
                    case MSG_VIDEO_COMPLETED:
                        return false;
                    case MSG_ON_EVENT:
                        if (mPlayEventListener != null) {
                            mPlayEventListener.onEvent(msg.arg1);
                        }
                        return false;
                    case MSG_ON_ERROR:
                        if (mPlayErrorListener != null) {
                            mPlayErrorListener.onError(msg.arg1);
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });

    public BFCloudGeneralPlayer(Context context) {
        super();
        this.mContext = context;
        init();
    }

    private void init() {
        mConnection = new ServiceConnection() {
                @Override
                public void onServiceDisconnected(ComponentName name) {
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The cast requires the binder to be a VideoService.VideoBinder, which holds
                    // for the in-process VideoService bound below.
                    mVideoService = ((VideoService.VideoBinder) service).getService();
                    mVideoService.setExpectedDefinitionMode(mExpectedDefinitionMode);
                    mVideoService.enableUpload(mEnableUpload);
                    // Sent only after mVideoService is assigned, so a forwarded start finds the
                    // service ready when startAsync runs.
                    mHandler.sendEmptyMessage(MSG_VIDEO_SERVICE_READY);
                }
            };
        Intent intent = new Intent();
        intent.setClass(mContext, VideoService.class);
        // The connection arrives later through the callback above, so start() must cope with
        // mVideoService still being null.
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

        mAsyncHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_PLAYER_START:
                            startAsync();
                            return false;
                        case MSG_PLAYER_STOP:
                            stopAsync();
                            return false;
                        case MSG_PLAYER_SET_DECODE_MODE:
                            setDecodeModeAsync((DecodeMode) msg.obj);
                            return false;
                        case MSG_VIDEO_INFO_PREPARED: {
                            Video video = (Video) msg.obj;
                            // Only the latest query counts: a restart replaces mVideo and a stop
                            // clears it, so an older prepared query is destroyed without creating
                            // a stream.
                            if (video != mVideo) {// 已经重新获取查询，旧的直接删除
                                mVideoService.destoryVideo(video);
                                return false;
                            }

                            // 开始下一步
                            if (mPlayEventListener != null) {
                                mPlayEventListener.onEvent(4012);
                            }

                            // The last getStream argument is 0 for offline download and 1
                            // otherwise; afterwards mCurrentDefinition is overwritten with the
                            // stream's current definition.
                            if (mIsDownload) {
                                mStream = mVideoService.getStream(mVideo, mCurrentDefinition,
                                        VideoManager.StreamType.STREAM_FOR_PLAY, 0);
                            } else {
                                mStream = mVideoService.getStream(mVideo, mCurrentDefinition,
                                        VideoManager.StreamType.STREAM_FOR_PLAY, 1);
                            }

                            if (mStream != null) {
                                mStream.setStreamDataMode(mStreamDataMode);
                                mCurrentDefinition = mStream.getCurrentDefinition();
                                if (mStatInfo != null) {
                                    mStatInfo.filetm = mStream.getDuration();
                                    // Maps the stream data mode to pmode: 0 gives 0, 2 gives 1, 4
                                    // gives 2, and any other mode leaves pmode as it was; with the
                                    // default mode of 4 the stat becomes 2.
                                    switch (mStream.getStreamDataMode()) {
                                        case 0:
                                            mStatInfo.pmode = 0;
                                            break;
                                        case 2:
                                            mStatInfo.pmode = 1;
                                            break;
                                        case 4:
                                            mStatInfo.pmode = 2;
                                            break;
                                    }
                                }
                                mStream.setLowLatency(mLowLatencyFlag);
                                mStream.setIsChangingStream(mIsChangingDefinition);
                                // Playback continues in onPlayEvent, where event 104 for this
                                // stream supplies its URL.
                                mVideoService.startPlay(mStream);
                            }
                            return false;
                        }
                        default:
                            return false;
                    }
                }
            });
    }

    @Override
    public void setDataSource(String url, String token) {
        // Only stores the values; they are read when startAsync runs.
        if (url == null || token == null) {
            throw new NullPointerException("url or token must not be null");
        }
        this.mDataSource = url;
        this.mToken = token;
    }

    /**
     * 设置解码模式
     * @param decodeMode 解码模式
     */
    @Override
    public void setDecodeMode(DecodeMode decodeMode) {
        // Removing queued MSG_PLAYER_START cancels a start that was sent to mAsyncHandler but has
        // not run; a start parked in mStoreMsg is untouched, and a cancelled start can be reissued
        // because start() leaves mState at IDLE.
        mAsyncHandler.removeMessages(MSG_PLAYER_START);//清空
        Message msg = new Message();
        msg.what = MSG_PLAYER_SET_DECODE_MODE;
        msg.obj = decodeMode;
        mAsyncHandler.sendMessage(msg);
    }

    /**
     * Runs on mAsyncHandler, so it takes effect in order with queued stops; prepareBaseStatInfo
     * reads the mode.
     */
    final void setDecodeModeAsync(DecodeMode decodeMode) {
        mDecodeMode = decodeMode;
    }

    @Override
    public void start() {
        // start() itself leaves mState at IDLE until startAsync sets STARTING, so two quick calls
        // both pass this check and the second replaces the first through removeMessages.
        if (mState != GENERAL_STATE.IDLE) {
            Log.d(TAG, "mState is not idle");
            return;
        }

        mAsyncHandler.removeMessages(MSG_PLAYER_START);//清空
        Message msg = new Message();
        msg.what = MSG_PLAYER_START;

        if (mVideoService == null) {
            // Without a bound service, the start request is parked in mStoreMsg and sent once the
            // service connects.
            mStoreMsg = msg;
        } else {
            mStoreMsg = null;
            mAsyncHandler.sendMessage(msg);
        }
    }

    /**
     * Each start gets a fresh StatInfo whose click and watching times are the same instant;
     * stopAsync measures playtm from the watching time.
     */
    final void startAsync() {
        mState = GENERAL_STATE.STARTING;
        mStatInfo = new StatInfo();
        mStatInfo.sysTimeWhenStartClick = System.currentTimeMillis();
        mStatInfo.sysTimeWhenStartWatching = System.currentTimeMillis();
        try {
            // If the id cannot be read, uid stays unset and the start goes on.
            mStatInfo.uid = Settings.Secure.getString(mContext.getContentResolver(), "android_id");
        } catch (Exception e) {
            //do subsequently nothing
        }
        if (mVideoService != null) {
            mVideoService.registPlayListener(this);
        }

        if (mIsSimplePlayer) { // 不是拉流，是直连，
            int networkType = 0;
            try {
                networkType = BFYNetworkUtil.detectNetwork(mContext.getApplicationContext());
            } catch (Exception e) {
                //network exception
                return;
            }

            // Type 4 reports error 1014, and type 2 reports 1015 unless mForceStartFlag is set;
            // the flag is reset once used, so each forced start needs a new
            // setForceStartFlag(true).
            if (networkType == 4) {
                sendErrorToHandler(1014);
                return;
            } else if (networkType == 2) {
                if (!mForceStartFlag) {
                    sendErrorToHandler(1015);
                    Log.d(TAG, "network is mobile, you must set setForceStartFlag(true)");
                    return;
                }
                mForceStartFlag = false;
            }

            mLocalPlayUrl = mDataSource;
            mHandler.sendEmptyMessage(MSG_VIDEO_READY_TO_PLAY);

        } else {
            // 检查网络：无网络时报错，移动网络下需设置强制播放标志
            synchronized (GeneralPlayer.class) {
                // Offline downloads skip the network check; the lock on GeneralPlayer.class makes
                // checks from different player objects take turns.
                if (!mIsDownload) {
                    int networkType = BFYNetworkUtil.detectNetwork(mContext);

                    if (networkType == 4) {
                        sendErrorToHandler(1014);
                        return;
                    } else if (networkType == 2) {
                        if (!mForceStartFlag) {
                            sendErrorToHandler(1015);
                            Log.d(TAG, "network is mobile, you must set setForceStartFlag(true)");
                            return;
                        }
                        mForceStartFlag = false;
                        // A forced start on type 2 also turns upload off, both here and in the
                        // bound service, and it stays off until enableUpload(true).
                        mEnableUpload = false;
                        if (mVideoService != null) {
                            mVideoService.enableUpload(mEnableUpload);
                        }

                    }
                }
            }

            // Cleared even for downloads and other network types, so a flag set before start never
            // carries over to a later start.
            mForceStartFlag = false;

            // 开始查询
            mBFYVideoInfo = new BFYVideoInfo(mDataSource);

            // createVideo is called on mVideoService directly; start() only sends the message to
            // mAsyncHandler once the service is bound, and otherwise MSG_VIDEO_SERVICE_READY sends
            // it after binding.
            mVideo = mVideoService.createVideo(mDataSource, mToken, new Video.VideoListener() {
                    @Override
                    public void onVideoPrepared(Video video, int qfrom) {
                        // The prepared video goes through mAsyncHandler so its staleness check
                        // against mVideo runs in order with start and stop messages.
                        Message msg = new Message();
                        msg.what = MSG_VIDEO_INFO_PREPARED;
                        msg.obj = video;
                        mAsyncHandler.sendMessage(msg);

                        if (mStatInfo != null) {
                            mStatInfo.stchflg = true;
                            mStatInfo.qfrom = qfrom;
                            // stchtm is query time counted from the start click; a click at 1000
                            // ms and a prepared query at 1350 ms give 350.
                            mStatInfo.stchtm = System.currentTimeMillis() - mStatInfo.sysTimeWhenStartClick;
                            mStatInfo.sysTimeWhenQuerySuccess = System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onQueryError(Video video, int errcode) {
                        Log.d(TAG, "onQueryError error:" + errcode);
                        mVideoService.destoryVideo(video);
                        // mVideo is cleared only when the failed query is the current one, so a
                        // failure of an older query leaves a newer one in place.
                        if (video == mVideo) {
                            mVideo = null;
                        }
                        sendErrorToHandler(errcode);

                        mStatInfo.stchflg = false;
                    }
                });
        }
    }

    @Override
    public void enableUpload(boolean enable) {
        // Stored so onServiceConnected can apply it if the service is not bound yet.
        mEnableUpload = enable;
        if (mVideoService != null) {
            mVideoService.enableUpload(mEnableUpload);
        }
    }

    @Override
    public void stop() { // 异步停止
        // Queued behind any pending start, so a start already on mAsyncHandler runs before this
        // stop.
        mAsyncHandler.sendEmptyMessage(MSG_PLAYER_STOP);
    }

    final void stopAsync() { // 停止拉流并销毁查询对象
        // A stop on an IDLE player has no effect, so repeated stops do nothing further.
        if (mState != GENERAL_STATE.IDLE) {
            // The stream is stopped before its query is destroyed; clearing both makes later
            // events and prepared callbacks from them fail the current-object checks.
            if (mStream != null) {
                mVideoService.stopPlay(mStream);
                mStream = null;
            }

            if (mVideo != null) {
                mVideoService.destoryVideo(mVideo);
                mVideo = null;
            }

            // Still being in the first buffering means playback never reached onStateReady, so
            // fbufqtm records the wait from the click to the stop.
            if (mIsFirstBuffering && (mStatInfo != null)) {
                mStatInfo.fbufqtm = System.currentTimeMillis() - mStatInfo.sysTimeWhenStartClick;
            }

            //check and make playtm保证准确
            if (mStatInfo.sysTimeWhenStartWatching != 0) {
                // Play time is wall time since start minus stall and pause time: 60000 ms since
                // start, with breaktm 4000 and pausetm 10000, gives 46000; zeroing the start time
                // keeps it from being computed twice.
                mStatInfo.playtm = (System.currentTimeMillis() - mStatInfo.sysTimeWhenStartWatching);
                mStatInfo.playtm -= mStatInfo.breaktm;
                mStatInfo.playtm -= mStatInfo.pausetm;
                mStatInfo.sysTimeWhenStartWatching = 0;
            }

            //上报用户体验
            if (mStatInfo.errcode == 0) {
                // Only sessions without an error code are reported here; onError sets 1013 and
                // reports on its own, and onPlayError records its code before queuing the stop.
                reportPlayExperienceStatInfo();
            }

            mState = GENERAL_STATE.IDLE;
        }
    }


    @Override
    public void release() {
        // Posted to mAsyncHandler so it runs after any stop queued earlier; if no stop has brought
        // the state back to IDLE, releaseAsync throws.
        mAsyncHandler.post(new Runnable() {
                @Override
                public void run() {
                    releaseAsync();
                }
            });
    }

    final void releaseAsync() {
        if (mState != GENERAL_STATE.IDLE) {
            throw new RuntimeException("release: mState is not idle");
        }

        if (mHandler != null) {
            try {
                // Drops queued events and errors, so no listener callback arrives after release.
                mHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                //do subsequently nothing
            }
        }

        try {
            mVideoService.unregistPlayListener();
        } catch (Exception e) {
            //do subsequently nothing
        }

        mContext.unbindService(mConnection);
        mContext = null;

        mPlayEventListener = null;
        mPlayErrorListener = null;
    }

    @Override
    public void pause() {
        // Counts the pause and stamps its start; resume adds the elapsed time to pausetm.
        mStatInfo.pausetms++;
        mStatInfo.sysTimeWhenStartPause = System.currentTimeMillis();
    }

    /**
     * Both helpers pass codes to mHandler, so listeners are called on its Looper thread.
     */
    final void sendEventToHandler(int event) {
        Message msg = new Message();
        msg.what = MSG_ON_EVENT;
        msg.arg1 = event;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    final void sendErrorToHandler(int errcode) {
        Message msg = new Message();
        msg.what = MSG_ON_ERROR;
        msg.arg1 = errcode;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void resume() {
        // Only a pending pause is counted, and zeroing the stamp keeps a second resume from adding
        // it again; a pause at 5000 ms and a resume at 8000 ms add 3000.
        if (mStatInfo.sysTimeWhenStartPause != 0) {
            mStatInfo.pausetm += System.currentTimeMillis() - mStatInfo.sysTimeWhenStartPause;
            mStatInfo.sysTimeWhenStartPause = 0;
        }
    }

    @Override
    public void seekTo(int msec) {
        Log.d(TAG, "seekTo ms:" + msec);
        // mIsSeeking makes the next buffering count as seek time in onStateBufferEnd instead of as
        // a stall.
        mIsSeeking = true;
        mStatInfo.sektms ++;
        mStatInfo.sysTimeWhenStartSeek = System.currentTimeMillis();
    }

    @Override
    public String getVideoName() {
        if (mVideo != null) {
            return mVideo.getVideoName();
        } else {
            return null;
        }
    }

    @Override
    public void setForceStartFlag(boolean forceStartFlag) {
        mForceStartFlag = forceStartFlag;
    }

    protected boolean canReportStatInfo() {
        return true;
    }

    /**
     * gcid and user come from mBFYVideoInfo's URL, which is set at each non-direct start; dcode is
     * 1 for HARD, 0 for SOFT, 2 for MEDIAPLYAER, and unchanged for any other mode.
     */
    protected void prepareBaseStatInfo(StatInfo info) {
        info.gcid = BFYSysUtils.getFidFromVk(mBFYVideoInfo.getUrl());
        info.user = BFYSysUtils.getUidFromVk(mBFYVideoInfo.getUrl());

        if (mDecodeMode == DecodeMode.HARD) {
            info.dcode = 1;
        } else if (mDecodeMode == DecodeMode.SOFT) {
            info.dcode = 0;
        } else if (mDecodeMode == DecodeMode.MEDIAPLYAER) {
            info.dcode = 2;
        }
    }

    protected abstract void reportPlayExperienceStatInfo();

    protected abstract void reportPlayProcessStatInfo();

    @Override
    public void setIsDownload(boolean isDownload) {
        mIsDownload = isDownload;
    }

    @Override
    public boolean getIsDownload() {
        return mIsDownload;
    }

    // 播放接口：播放出错
    @Override
    public void onPlayError(BFStream playingStream, int errcode) {
        // The code is kept so stopAsync skips the experience report, and then a stop is queued on
        // mAsyncHandler.
        mStatInfo.errcode = errcode;
        sendErrorToHandler(errcode);
        stop();
    }

    // 播放接口：流事件，准备就绪时取得本地播放地址
    @Override
    public void onPlayEvent(BFStream playingStream, int event) {
        // Events from a stream that is no longer mStream stop that stream. Its query was destroyed
        // by the stopAsync that dropped it, and mVideo belongs to the current start.
        if (playingStream != mStream) {// 不是当前的流，直接停止
            mVideoService.stopPlay(playingStream);
        } else {
            // Only event 104 is acted on, and only in STARTING: it moves the player to STARTED and
            // takes the stream's URL for the MediaPlayer; in any other state a stack trace is
            // printed and the URL stays as it was.
            switch (event) {
                case 104:
                    if (mState == GENERAL_STATE.STARTING) {
                        mState = GENERAL_STATE.STARTED;
                        mLocalPlayUrl = playingStream.getStreamUrl();
                        mHandler.sendEmptyMessage(MSG_VIDEO_READY_TO_PLAY);
                    } else {
                        try {
                            throw new Exception("STATE is inVailid");
                        }  catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Applied to the current stream at once and kept for streams created by later starts.
     */
    public void setStreamDataMode(int mode) {
        mStreamDataMode = mode;
        if (mStream != null) {
            mStream.setStreamDataMode(mode);
        }
    }

    public int getStreamDataMode() {
        // The stream's own mode wins while a stream exists.
        if (mStream != null) {
            return mStream.getStreamDataMode();
        } else {
            return mStreamDataMode;
        }
    }

    @Override
    protected String getLocalPlayUrl() {
        return mLocalPlayUrl;
    }

    @Override
    public void onStatePreparing() {
        Log.d(TAG, "MediaPlyaerProxy onStatePreparing");
        // chttptm is the time from query success to the local HTTP connection; setting
        // mIsFirstBuffering lets onStateReady time the first buffering and keeps onStateBufferEnd
        // from counting it as a stall.
        if (mStatInfo != null) {
            mStatInfo.chttpflg = true;
            mStatInfo.chttptm = System.currentTimeMillis() - mStatInfo.sysTimeWhenQuerySuccess;
            mStatInfo.sysTimeWhenConnectLocalHttp = System.currentTimeMillis();
        }
        mIsFirstBuffering = true;
    }

    @Override
    public void onStateBuffering() {
        Log.d(TAG, "MediaPlyaerProxy onStateBuffering");
        //卡顿
        if (!mIsSeeking) {
            mStatInfo.breaktms ++;
            mStatInfo.sysTimeWhenBufferingStart = System.currentTimeMillis();

            if (mStatInfo.sysTimeWhenStartShowing != 0) {
                mStatInfo.fstplaytm = System.currentTimeMillis() - mStatInfo.sysTimeWhenStartShowing;
                mStatInfo.sysTimeWhenStartShowing = 0;
            }
        }
    }

    @Override
    public void onStateBufferEnd() {
        //seek缓冲
        if ((mStatInfo.sysTimeWhenStartSeek != 0) && mIsSeeking) {
            mStatInfo.sekbuftm += System.currentTimeMillis() - mStatInfo.sysTimeWhenStartSeek;
            mStatInfo.sysTimeWhenStartSeek = 0;
            mIsSeeking = false;
        }
        //卡顿
        if ((mStatInfo.sysTimeWhenBufferingStart != 0) && !mIsFirstBuffering && !mIsSeeking) {
            mStatInfo.breaktm += System.currentTimeMillis() - mStatInfo.sysTimeWhenBufferingStart;
            mStatInfo.sysTimeWhenBufferingStart = 0;
        }
    }

    @Override
    public void onStateReady() {
        Log.d(TAG, "MediaPlyaerProxy onStateReady");
        // Only the first ready state after preparing counts: fstbuftm is measured from the local
        // HTTP connection (a connect at 2000 ms and ready at 2600 ms give 600), showing time
        // starts for fstplaytm, and the process report is sent once.
        if (mIsFirstBuffering) {
            mStatInfo.fstbufflg = true;
            mStatInfo.fstbuftm = System.currentTimeMillis() - mStatInfo.sysTimeWhenConnectLocalHttp;
            mStatInfo.sysTimeWhenStartShowing = System.currentTimeMillis();

            mIsFirstBuffering = false;
            mStatInfo.fbuftm = mStatInfo.fstbuftm;
            reportPlayProcessStatInfo();
        }
    }

    @Override
    public void onStateEnded() {
        Log.d(TAG, "MediaPlyaerProxy onStateEnded");
        mHandler.sendEmptyMessage(MSG_VIDEO_COMPLETED);
    }

    @Override
    public void onError(DecodeMode decodeMode, int errorCode) {
        // A null StatInfo means no startAsync has run; otherwise the code is set to 1013, both
        // reports are sent, and stopAsync will then skip its experience report.
        if (mStatInfo == null) {
            Log.d(TAG, "there is no mStatInfo, so return");
            return;
        }
        mStatInfo.errcode = 1013;
        reportPlayExperienceStatInfo();
        reportPlayProcessStatInfo();
    }
}
