// Stand-in for the BF cloud player SDK (bf.cloud.android.playutils.SimpleGeneralPlayer): plays the url itself, without P2P, so
// starting reports the stream ready (4007) at once with the url as the play url.
package bf.cloud.android.playutils;

import android.os.Handler;
import android.os.Looper;

/**
 * Event 4007 is posted to the main looper, so it arrives after start returns and only if a
 * listener is still set; pause, resume, seekTo and errors do nothing.
 */
public class SimpleGeneralPlayer extends GeneralPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void setDataSource(String url, String token) {
        mDataSource = url;
    }

    @Override
    public void setDecodeMode(DecodeMode decodeMode) {
    }

    @Override
    public void start() {
        if (mState != GENERAL_STATE.IDLE) {
            return;
        }
        mState = GENERAL_STATE.STARTED;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayEventListener != null) {
                    mPlayEventListener.onEvent(4007);
                }
            }
        });
    }

    @Override
    public void stop() {
        mState = GENERAL_STATE.IDLE;
    }

    @Override
    public void release() {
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
    public void enableUpload(boolean enable) {
    }

    @Override
    public void onError(DecodeMode decodeMode, int errorCode) {
    }

    @Override
    protected String getLocalPlayUrl() {
        return mDataSource;
    }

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
