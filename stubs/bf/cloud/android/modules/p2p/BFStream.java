// Stand-in for the BF cloud player SDK (bf.cloud.android.modules.p2p.BFStream): one pulled stream of a video.
package bf.cloud.android.modules.p2p;

public class BFStream {
    private final String definition;
    private int streamDataMode = 4;
    private boolean lowLatency;
    private boolean changingStream;

    public BFStream(String definition) {
        this.definition = definition;
    }

    public void setStreamDataMode(int mode) {
        streamDataMode = mode;
    }

    public int getStreamDataMode() {
        return streamDataMode;
    }

    public String getCurrentDefinition() {
        return definition;
    }

    public long getDuration() {
        return 0;
    }

    public void setLowLatency(boolean lowLatency) {
        this.lowLatency = lowLatency;
    }

    public void setIsChangingStream(boolean changing) {
        changingStream = changing;
    }

    /** The local play url, known once the stream runs, which it never does here. */
    public String getStreamUrl() {
        return null;
    }
}
