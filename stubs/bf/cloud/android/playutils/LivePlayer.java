// Stand-in for the BF cloud player SDK (bf.cloud.android.playutils.LivePlayer): a live-stream player view. Its stream comes
// from a BF P2P live task, and there is no P2P network here, so a started player stays
// preparing.
package bf.cloud.android.playutils;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * Start works only from IDLE: it builds a new BFGeneralPlayerLive, passes it the decode mode,
 * source and listeners, and marks the view PREPARING; stop undoes this from any other state.
 */
public class LivePlayer extends VideoFrame implements BasePlayer {

    private final Context mContext;
    private BFGeneralPlayerLive mGeneralPlayer;
    private String mDataSource = "";
    private STATE mState = STATE.IDLE;
    private int mStreamDataMode = 4;
    private PlayEventListener mPlayEventListener;
    private PlayErrorListener mPlayErrorListener;

    public LivePlayer(Context context) {
        super(context);
        mContext = context;
    }

    public LivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void setDataSource(String url) {
        setDataSource(url, "");
    }

    @Override
    public void setDataSource(String url, String token) {
        mDataSource = url.trim();
    }

    @Override
    public void start() {
        if (mState != STATE.IDLE) {
            return;
        }
        mGeneralPlayer = new BFGeneralPlayerLive(mContext);
        mGeneralPlayer.setDecodeMode(mDecodeMode);
        mGeneralPlayer.setDataSource(mDataSource, "");
        // Listeners are handed over at start, so ones registered or cleared later don't reach the
        // running player.
        mGeneralPlayer.registPlayEventListener(mPlayEventListener);
        mGeneralPlayer.registPlayErrorListener(mPlayErrorListener);
        mState = STATE.PREPARING;
        mGeneralPlayer.start();
    }

    @Override
    public void stop() {
        if (mState == STATE.IDLE) {
            return;
        }
        mVideoView.stop();
        mGeneralPlayer.release();
        mGeneralPlayer = null;
        mState = STATE.IDLE;
    }

    @Override
    public void release() {
        stop();
        super.release();
    }

    @Override
    public STATE getState() {
        return mState;
    }

    @Override
    public void registPlayEventListener(PlayEventListener listener) {
        mPlayEventListener = listener;
    }

    @Override
    public void unregistPlayEventListener() {
        mPlayEventListener = null;
    }

    @Override
    public void registPlayErrorListener(PlayErrorListener listener) {
        mPlayErrorListener = listener;
    }

    @Override
    public void unregistPlayErrorListener() {
        mPlayErrorListener = null;
    }

    @Override
    public void setForceStartFlag(boolean enable) {
        mForceStartFlag = enable;
    }

    @Override
    public void setDefinition(String definition) {
    }

    @Override
    public void setDefinition(String definition, VideoManager.ExpectedDefinitionMode mode) {
    }

    @Override
    public String getCurrentDefinition() {
        return null;
    }

    @Override
    public ArrayList<String> getAllDefinitions() {
        return null;
    }

    @Override
    public void setStreamDataMode(int mode) {
        mStreamDataMode = mode;
    }

    @Override
    public int getStreamDataMode() {
        return mStreamDataMode;
    }

    @Override
    public PlayTaskType getPlayTaskType() {
        return PlayTaskType.LIVE;
    }
}
