// Stand-in for the BF cloud player SDK (bf.cloud.android.playutils.GeneralPlayer): the stream side of a player view, which
// fetches the stream and hands the view a local play url (event 4007).
package bf.cloud.android.playutils;

/**
 * Keeps the state, source and listeners that subclasses share; each regist call stores a single
 * listener, replacing any earlier one.
 */
public abstract class GeneralPlayer {
    protected static final String TAG = "GeneralPlayer";

    protected enum GENERAL_STATE {
        IDLE, STARTING, STARTED
    }

    protected GENERAL_STATE mState = GENERAL_STATE.IDLE;
    protected String mDataSource = null;
    protected boolean mIsSimplePlayer = false;
    protected BasePlayer.PlayEventListener mPlayEventListener = null;
    protected BasePlayer.PlayErrorListener mPlayErrorListener = null;
    private boolean mIsDownload = false;

    public abstract void setDataSource(String url, String token);

    public abstract void setDecodeMode(DecodeMode decodeMode);

    public abstract void start();

    public abstract void stop();

    public abstract void release();

    public abstract void pause();

    public abstract void resume();

    public abstract void seekTo(int msec);

    public abstract String getVideoName();

    public abstract void setForceStartFlag(boolean forceStartFlag);

    public abstract void enableUpload(boolean enable);

    public abstract void onError(DecodeMode decodeMode, int errorCode);

    protected abstract String getLocalPlayUrl();

    public abstract void onStatePreparing();

    public abstract void onStateBuffering();

    public abstract void onStateBufferEnd();

    public abstract void onStateReady();

    public abstract void onStateEnded();

    public void setIsDownload(boolean isDownload) {
        mIsDownload = isDownload;
    }

    public boolean getIsDownload() {
        return mIsDownload;
    }

    public void setIsSimplePlayer(boolean isSimplePlayer) {
        mIsSimplePlayer = isSimplePlayer;
    }

    public void registPlayEventListener(BasePlayer.PlayEventListener listener) {
        mPlayEventListener = listener;
    }

    public void registPlayErrorListener(BasePlayer.PlayErrorListener listener) {
        mPlayErrorListener = listener;
    }
}
