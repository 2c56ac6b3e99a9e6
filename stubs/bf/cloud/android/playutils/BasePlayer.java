// Stand-in for the BF cloud player SDK (bf.cloud.android.playutils.BasePlayer), which no registry serves: what the player views
// (VodPlayer, LivePlayer) offer.
package bf.cloud.android.playutils;

import java.util.ArrayList;

/**
 * Only declares the contract that the player views implement; LivePlayer here always reports the
 * LIVE task type.
 */
public interface BasePlayer {

    enum STATE {
        IDLE, PREPARING, PREPARED, PLAYING, PAUSED
    }

    enum P2pType {
        NONE, BAOFENG, BAOFENG_CLOUD
    }

    enum PlayTaskType {
        VOD, LIVE
    }

    interface PlayEventListener {
        void onEvent(int event);
    }

    interface PlayErrorListener {
        void onError(int error);
    }

    void setDataSource(String url);

    void setDataSource(String url, String token);

    void start();

    void stop();

    void release();

    STATE getState();

    void registPlayEventListener(PlayEventListener listener);

    void unregistPlayEventListener();

    void registPlayErrorListener(PlayErrorListener listener);

    void unregistPlayErrorListener();

    void setDecodeMode(DecodeMode mode);

    void setForceStartFlag(boolean enable);

    void setDefinition(String definition);

    void setDefinition(String definition, VideoManager.ExpectedDefinitionMode mode);

    String getCurrentDefinition();

    ArrayList<String> getAllDefinitions();

    void setStreamDataMode(int mode);

    int getStreamDataMode();

    PlayTaskType getPlayTaskType();
}
