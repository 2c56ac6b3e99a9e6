/*
 * Base for players whose start, stop and local URL come from subclasses. It stores the data
 * source, applies decode mode through mAsyncHandler, and gives empty defaults for pause, seek, the
 * force flag, errors and the MediaPlayer state callbacks. release only clears the context and
 * listeners, so a subclass frees its own resources before calling it.
 */
package bf.cloud.android.playutils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import bf.cloud.android.base.BFYConst;
import bf.cloud.android.modules.bfp2p.BfP2pCenter;
import bf.cloud.android.modules.stat.StatInfo;

public abstract class BFGeneralPlayer extends GeneralPlayer {
    //如果STREAM准备
    protected static final int MSG_STREAM_STARTED        = 1000;

    protected Context mContext = null;

    // 播放控制
    private boolean mForceStartFlag = false; // 是否强制在移动网络下进行任务
    private String mLocalPlayUrl = null; // 播放路径
    private boolean mIsFirstBuffering = false; // 是否第一次缓冲
    protected StatInfo mStatInfo = null;
    private boolean mIsSeeking = false; // 是否在拖动进度条
    private boolean mIsDownload = false; // 是否为离线下载

    DecodeMode mDecodeMode = BFYConst.DEFAULT_DECODE_MODE; // 判断是硬件解码/软件解码

    protected BfP2pCenter mBfP2pCenter = null;

    // 设置是否允许上传数据
    private boolean mEnableUpload = false;

    //异步任务
    protected Handler mAsyncHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });

    private Message mStoreMsg = null;

    protected BFYVideoInfo mBFYVideoInfo = null; // 解析文件gcid、cid

    public BFGeneralPlayer(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public void setDataSource(String url, String token) {
        // The token is not stored by this class.
        mDataSource = url;
    }

    /**
     * 设置解码模式
     * @param decodeMode 解码模式
     */
    @Override
    public void setDecodeMode(final DecodeMode decodeMode) {
        // Posted so the mode changes in order with other work queued on mAsyncHandler.
        mAsyncHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDecodeMode = decodeMode;
                }
            });
    }

    @Override
    public abstract void start();

    @Override
    public abstract void stop();

    @Override
    public void release() {
        mContext = null;
        mPlayEventListener = null;
        mPlayErrorListener = null;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void seekTo(int msec) {
    }

    @Override
    public String getVideoName() {
        return null;
    }

    @Override
    public void setForceStartFlag(boolean forceStartFlag) {
    }

    @Override
    public void onError(DecodeMode decodeMode, int errorCode) {
    }

    @Override
    protected abstract String getLocalPlayUrl();

    @Override
    public void onStatePreparing() {
    }

    @Override
    public void onStateBuffering() {
    }

    @Override
    public void onStateBufferEnd() {
    }

    @Override
    public void onStateReady() {
    }

    @Override
    public void onStateEnded() {
    }

}
