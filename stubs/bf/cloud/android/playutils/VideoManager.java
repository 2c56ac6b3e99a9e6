// Stand-in for the BF cloud player SDK (bf.cloud.android.playutils.VideoManager): the stream kinds and play callbacks.
package bf.cloud.android.playutils;

import bf.cloud.android.modules.p2p.BFStream;

public class VideoManager {

    public enum ExpectedDefinitionMode {
        lOWER
    }

    public enum StreamType {
        STREAM_FOR_PLAY
    }

    public interface PlayListener {
        void onPlayError(BFStream stream, int errcode);

        void onPlayEvent(BFStream stream, int event);
    }
}
