/*
 * Plays on-demand video by pairing a stream-fetching general player with the inherited video view.
 * setDataSource stores the url and token and picks the P2P type from the url. start builds a fresh
 * general player through init, wires its callbacks and the media player's state callbacks, then
 * starts streaming. When the general player reports event 4007, the local play url is handed to
 * the video view. Events and errors are posted through a Handler to the registered listeners.
 * mState moves IDLE, PREPARING, PREPARED, PLAYING or PAUSED, and stop returns it to IDLE and
 * releases the general player, so each start needs a data source already set.
 */
package bf.cloud.android.playutils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import bf.cloud.android.base.BFYConst;
import bf.cloud.android.components.mediaplayer.proxy.MediaPlayerProxy;

import java.util.ArrayList;

public class VodPlayer extends VideoFrame implements BasePlayer {

    /**
     * Created anew by init on every start and set to null by stop, which is why most methods
     * null-check it before forwarding.
     */
    GeneralPlayer                   mGeneralPlayer            = null;
    /**
     * Set by setDataSource or setIsSimplePlayer; decides which general player init builds and
     * guards every cast to BFCloudGeneralPlayerVod.
     */
    private P2pType                 mP2pType                  = BFYConst.DEFAULT_P2P_TYPE;
    private Context                 mContext                  = null;
    PlayEventListener               mPlayEventListener        = null;
    PlayErrorListener               mPlayErrorListener        = null;
    private String                  mToken                    = null;
    private String                  mDataSource               = null;
    /**
     * Read and written from the callbacks below as well as from the public methods; pause, resume,
     * seekTo, start and stop all act only from particular states.
     */
    STATE                           mState                    = STATE.IDLE;
    /**
     * Position in ms to seek to once the media player is ready; -1 means none, and only values
     * above 0 trigger a seek, so start(0) never seeks.
     */
    long                            mHistoryPosition          = -1;
    /**
     * Built with the no-argument constructor, so posted listener calls run on the looper of the
     * thread that created this view.
     */
    private Handler mHandler = new Handler();

    private boolean                  mIsSimplePlayer           = false;
    private boolean                  mIsDownload               = false;

    /**
     * These settings are cached here so they reach the next general player that init creates, even
     * if they were set while none existed.
     */
    private boolean                 mIsEnableP2P          	   = false;
    private String                  mDefinition               = null;
    private VideoManager.ExpectedDefinitionMode  mExpectedDefinitionMode   = VideoManager.ExpectedDefinitionMode.lOWER;
    private int                     mStreamDataMode           = 4;

    public VodPlayer(Context context) {
        super(context);
        mContext = context;
    }

    public VodPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public VodPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Calls made in any state other than PLAYING are ignored without an event.
     */
    public void pause() {
        Log.d(TAG, "pause");
        if (mState == BasePlayer.STATE.PLAYING) {
            // The video view is paused before the general player, and event 4010 follows only
            // after both have been paused.
            mVideoView.pause();
            mState = BasePlayer.STATE.PAUSED;
            if(mGeneralPlayer != null){
                mGeneralPlayer.pause();
            }
            sendEventToHandler(4010);
        }
    }

    public void resume() {
        Log.d(TAG, "resume");
        // Mirrors pause: only a PAUSED player resumes, and event 4011 follows.
        if (mState == BasePlayer.STATE.PAUSED) {
            mVideoView.resume();
            mState = BasePlayer.STATE.PLAYING;
            if(mGeneralPlayer != null){
                mGeneralPlayer.resume();
            }
            sendEventToHandler(4011);
        }
    }

    public void seekTo(int msec) {
        Log.d(TAG, "seekTo ms:" + msec);
        if (mState == BasePlayer.STATE.PAUSED || mState == BasePlayer.STATE.PLAYING ) {
            // The general player seeks before the video view, and event 4009 is sent only when a
            // seek was made.
            if(mGeneralPlayer != null){
                mGeneralPlayer.seekTo(msec);
            }
            mVideoView.seekTo(msec);
            sendEventToHandler(4009);
        } else {
            Log.d(TAG, "Player state is not PAUSED or PLAYING");
        }
    }

    /**
     * Simple mode wins over the P2P type; otherwise the cloud type gets the cloud player with the
     * cached definition and stream mode, and any other type gets the default player.
     */
    private void init() {

        if(mIsSimplePlayer) {
            mGeneralPlayer = new SimpleGeneralPlayer();
            mGeneralPlayer.setIsSimplePlayer(mIsSimplePlayer);
        }else{
            if(mP2pType == P2pType.BAOFENG_CLOUD){
                mGeneralPlayer = new BFCloudGeneralPlayerVod(mContext);
                ((BFCloudGeneralPlayerVod)mGeneralPlayer).setDefinition(mDefinition, mExpectedDefinitionMode);
                ((BFCloudGeneralPlayerVod)mGeneralPlayer).setStreamDataMode(mStreamDataMode);
            }else{
                mGeneralPlayer = new BFGeneralPlayerVod(mContext);
            }
        }
        // Copies the cached settings onto the new player before it is started.
        mGeneralPlayer.setDecodeMode(mDecodeMode);
        mGeneralPlayer.setIsDownload(mIsDownload);
        mGeneralPlayer.setForceStartFlag(mForceStartFlag);
        mGeneralPlayer.enableUpload(mIsEnableP2P);
        mGeneralPlayer.registPlayEventListener(new PlayEventListener() {
            @Override
            public void onEvent( int event) {
                switch (event) {
                    // stream is ready: hand the local play url to the video view
                    case 4007:
                        // 4007 is acted on only while PREPARING; in any other state the method
                        // returns before forwarding, so a repeated 4007 is dropped instead of
                        // restarting the view.
                        if(mState == BasePlayer.STATE.PREPARING){
                            mState =BasePlayer.STATE.PREPARED;
                            if(mVideoView != null && mGeneralPlayer != null){
                                mVideoView.setDataSource(mGeneralPlayer.getLocalPlayUrl());
                                mVideoView.start();
                            }
                            break;
                        }else{
                            return;
                        }
                    default:
                        break;
                }
                // Every event other than a dropped 4007 is forwarded to the listener.
                sendEventToHandler(event);
            }
        });
        mGeneralPlayer.registPlayErrorListener(new PlayErrorListener() {
            @Override
            public void onError( int error) {
                // Playback is stopped before the error is posted, so by the time the listener runs
                // the state is already IDLE.
                stop();
                sendErrorToHandler(error);
            }
        });
        registMediaPlayerStateChangedListener(new MediaPlayerProxy.StateChangedListener() {

            @Override
            public void onStatePreparing() {
                Log.d(TAG, "onStatePreparing");
                // The state goes straight from PREPARED to PLAYING here, which is what lets pause
                // and seekTo act from this point on.
                mState = STATE.PLAYING;
                if(mGeneralPlayer != null)
                    mGeneralPlayer.onStatePreparing();
                sendEventToHandler(4003);
            }

            @Override
            public void onStateBuffering() {
                Log.d(TAG, "onStateBuffering");
                if(mGeneralPlayer != null)
                    mGeneralPlayer.onStateBuffering();
                sendEventToHandler(4001);
            }

            @Override
            public void onStateBufferEnd() {
                Log.d(TAG, "onStateBufferEnd");
                if(mGeneralPlayer != null)
                    mGeneralPlayer.onStateBufferEnd();
                sendEventToHandler(4013);
            }

            @Override
            public void onStateReady() {
                if(mGeneralPlayer != null)
                    mGeneralPlayer.onStateReady();
                // Applies the position given to start(int) once, then clears it so later ready
                // callbacks do not seek again.
                if(mHistoryPosition > 0){
                    seekTo((int)mHistoryPosition);
                    mHistoryPosition = -1;
                }
                sendEventToHandler(4004);
            }

            @Override
            public void onStateEnded() {
                sendEventToHandler(4000);
                if(mGeneralPlayer != null)
                    mGeneralPlayer.onStateEnded();
            }
        });
        registMediaPlayerErrorListener(new MediaPlayerProxy.MediaPlayerErrorListener() {
            @Override
            public void onError(DecodeMode mode, int error) {
                // hardware decoder error 2: restart playback
                if(mode == DecodeMode.HARD && error == 2){
                    stop();
                    start();
                }else{
                    if(mGeneralPlayer != null)
                        mGeneralPlayer.onError(mode,error);
                    stop();
                    // Maps the decode mode to the reported error: HARD gives 1012, SOFT gives
                    // 1013, any other mode gives 1016.
                    int errorCode = 0;
                    if(mode == DecodeMode.HARD){
                        errorCode = 1012;
                    }else if(mode == DecodeMode.SOFT){
                        errorCode = 1013;
                    }else{
                        errorCode = 1016;
                    }
                    sendErrorToHandler(errorCode);
                    Log.d(TAG, "onError : "+ mode + "/" + error);
                }
            }
        });
        // Posted so updateVrMode runs on the handler's thread after init has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateVrMode();
            }
        });
    }

    @Override
    public ArrayList<String>  getAllDefinitions(){
        // Definitions exist only on the cloud player; null is returned before start or for other
        // types.
        if(mP2pType == P2pType.BAOFENG_CLOUD && mGeneralPlayer != null){
            return((BFCloudGeneralPlayerVod)mGeneralPlayer).getAllDefinitions();
        }else{
            return null;
        }
    }

    @Override
    public void setDataSource(String url) {
        setDataSource(url,"");
    }

    @Override
    public void setDataSource(String url, String token) {
        // The url must not be null because trim is called on it; a null token is stored as an
        // empty string.
        mDataSource = url.trim();
        mToken = token;
        if (mToken == null) {
            mToken = "";
        }
        if(mIsSimplePlayer){
            mP2pType = P2pType.NONE;
        }else{
            // An empty url leaves the previous P2P type in place. For example, a url containing
            // "servicetype=" selects BAOFENG_CLOUD, and any other non-empty url selects BAOFENG.
            if (mDataSource != null && mDataSource.length() != 0) {
                if (mDataSource.contains("servicetype=")) {
                    mP2pType = BasePlayer.P2pType.BAOFENG_CLOUD;
                }else{
                    mP2pType = BasePlayer.P2pType.BAOFENG;
                }
            }
        }
        requestLayout();
        invalidate();
    }

    /**
     * Has no IDLE check, so callers stop first; start() and setDefinition do.
     */
    public void start(int msec) {
        BFCloudGeneralPlayer.time = System.currentTimeMillis();
        init();
        mGeneralPlayer.setDataSource(mDataSource, mToken);
        mHistoryPosition = msec;
        // PREPARING is set before the general player starts, because its 4007 event is ignored in
        // any other state.
        mState = STATE.PREPARING;
        sendEventToHandler(4005);
        mGeneralPlayer.start();
    }

    @Override
    public void start() {
        BFCloudGeneralPlayer.time = System.currentTimeMillis();
        // Only an IDLE player starts; the timestamp above is still written when the call is
        // ignored.
        if (mState != BasePlayer.STATE.IDLE) {
            Log.d(TAG, "mState is not idle");
            return;
        }
        start(0);
    }

    @Override
    public void stop() {

        // A second stop does nothing, and the general player is released and dropped, so the next
        // start must build a new one through init.
        if(mState == STATE.IDLE){
            Log.d(TAG, "stop: mState is idle, so return");
            return;
        }
        mVideoView.stop();
        mHistoryPosition = -1;
        mGeneralPlayer.stop();
        mGeneralPlayer.release();
        mGeneralPlayer = null;
        mState = STATE.IDLE;
    }

    @Override
    public void release() {
        super.release();
    }


    public long getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public int getBufferPercentage() {
        return mVideoView.getBufferPercentage();
    }

    public String getVideoName() {
        if(mGeneralPlayer != null){
            return mGeneralPlayer.getVideoName();
        }else{
            return null;
        }
    }

    @Override
    public void registPlayErrorListener(PlayErrorListener listener){
        mPlayErrorListener = listener;
    }

    @Override
    public void unregistPlayErrorListener(){
        mPlayErrorListener = null;
    }

    @Override
    public void registPlayEventListener(PlayEventListener listener){
        mPlayEventListener = listener;
    }

    @Override
    public void unregistPlayEventListener(){
        mPlayEventListener = null;
    }

    @Override
    public void setDefinition(String definition){
        mDefinition = definition;
        if(mP2pType == P2pType.BAOFENG_CLOUD && mGeneralPlayer != null ){
            if(mState == STATE.PLAYING || mState == STATE.PAUSED){
                // For example, at 30000 ms this stops, calls start(30000), and onStateReady seeks
                // back to 30000 once the new stream is ready.
                long mPostion = getCurrentPosition();
                stop();
                start((int)mPostion);
            }
        }
    }

    @Override
    public void setDefinition(String definition, VideoManager.ExpectedDefinitionMode expectedDefinitionModel){
        mDefinition =  definition;
        mExpectedDefinitionMode = expectedDefinitionModel;
        // The definition and mode are pushed to the live cloud player before the single-argument
        // overload restarts playback; with no player they are only cached for init.
        if(mP2pType == P2pType.BAOFENG_CLOUD && mGeneralPlayer != null ){
            ((BFCloudGeneralPlayerVod)mGeneralPlayer).setDefinition(mDefinition, mExpectedDefinitionMode);
            setDefinition(mDefinition);
        }
    }

    @Override
    public String getCurrentDefinition(){
        if(mP2pType == P2pType.BAOFENG_CLOUD && mGeneralPlayer != null){
            return((BFCloudGeneralPlayerVod)mGeneralPlayer).getCurrentDefinition();
        }else{
            return null;
        }
    }

    public long getDuration() {
        return mVideoView.getDuration();
    }

    @Override
    public void setForceStartFlag(boolean enable){
        mForceStartFlag = enable;
        if(mGeneralPlayer != null){
            mGeneralPlayer.setForceStartFlag(enable);
        }
    }
    public void enableUpload(boolean enable) {
        mIsEnableP2P = enable;
        if(mGeneralPlayer != null){
            mGeneralPlayer.enableUpload(enable);
        }
    }
    /**
     * Returns the cached flag, not a value read from the general player.
     */
    public boolean getUploadState(){ return mIsEnableP2P; }
    @Override
    public STATE getState(){
        return mState;
    }

    public void setIsDownload(boolean isDownload){
        mIsDownload = isDownload;
        if(mGeneralPlayer != null){
            mGeneralPlayer.setIsDownload(isDownload);
        }
    }
    /**
     * Reports false whenever no general player exists, whatever was passed to setIsDownload.
     */
    public boolean getIsDownload(){
        if(mGeneralPlayer != null){
            return mGeneralPlayer.getIsDownload();
        }else{
            return false;
        }
    }

    @Override
    public void  setStreamDataMode(int mode){
        mStreamDataMode = mode;
        if(mP2pType == P2pType.BAOFENG_CLOUD && mGeneralPlayer != null){
            ((BFCloudGeneralPlayerVod)mGeneralPlayer).setStreamDataMode(mStreamDataMode);
        }
    }

    @Override
    public int  getStreamDataMode(){
        if(mP2pType == P2pType.BAOFENG_CLOUD && mGeneralPlayer != null){
            return ((BFCloudGeneralPlayerVod)mGeneralPlayer).getStreamDataMode();
        }else{
            // Returns 0 without a cloud player, not the cached mStreamDataMode.
            return 0;
        }
    }

    public void setIsSimplePlayer(boolean isSimplePlayer) {
        mIsSimplePlayer = isSimplePlayer;
        // Simple mode forces NONE here, and setDataSource keeps it NONE while the flag is set.
        if (mIsSimplePlayer) {
            mP2pType = P2pType.NONE;
        }
        if (mGeneralPlayer != null) {
            mGeneralPlayer.setIsSimplePlayer(isSimplePlayer);
        }
    }

    @Override
    public PlayTaskType getPlayTaskType(){
        return PlayTaskType.VOD;
    }

    public void setAccurateSeekFlag(boolean flag){
        if (mVideoView != null) {
            mVideoView.setAccurateSeekFlag(flag);
        }
    }

    @Override
    public void setDecodeMode(DecodeMode mode) {
        // Cached for the next init, forwarded to a live player, then passed to the parent view.
        mDecodeMode = mode;
        if(mGeneralPlayer != null) {
            mGeneralPlayer.setDecodeMode(mode);
        }
        super.setDecodeMode(mode);
    }

    /**
     * The switch runs synchronously on the caller's thread before posting: 4000 stops playback,
     * and 4005, 4007 and 4004 measure and reset the timing stored in
     * BFCloudGeneralPlayer.baseTime.
     */
    final void sendEventToHandler(final int what) {
        switch (what){
            case 4000:
                stop();
                break;
            case 4005:
                BFCloudGeneralPlayer.baseTime = System.currentTimeMillis();
                Log.d("shijian","开始启动p2p 和 流");
                break;
            case 4007:
                Log.d("shijian","流启动成功，开始启动播放器: " + (System.currentTimeMillis() - BFCloudGeneralPlayer.baseTime));
                BFCloudGeneralPlayer.baseTime = System.currentTimeMillis();
                break;
            case 4004:
                Log.d("shijian","播放器准备成功，开始等待数据，并且进行渲染 :" + (System.currentTimeMillis() - BFCloudGeneralPlayer.baseTime));
                BFCloudGeneralPlayer.baseTime = System.currentTimeMillis();
                break;
            default:
                break;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the runnable runs, so unregistering before then drops
                // the pending event.
                if (mPlayEventListener != null) {
                    mPlayEventListener.onEvent(what);
                }
            }
        });
    }

    final void sendErrorToHandler(final int error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // As with events, the listener is read at run time, and a null listener drops the
                // error.
                if (mPlayErrorListener != null) {
                    mPlayErrorListener.onError(error);
                }
            }
        });
    }
}
