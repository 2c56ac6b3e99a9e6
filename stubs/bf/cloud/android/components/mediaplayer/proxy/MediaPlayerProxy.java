// Stand-in for the BF cloud player SDK (bf.cloud.android.components.mediaplayer.proxy.MediaPlayerProxy): the video surface.
// There is no decoder here: it keeps the source and the position asked for and shows nothing,
// so no state change or error is ever reported.
package bf.cloud.android.components.mediaplayer.proxy;

import android.content.Context;
import android.view.View;

import bf.cloud.android.playutils.DecodeMode;

public class MediaPlayerProxy extends View {

    public interface StateChangedListener {
        void onStatePreparing();

        void onStateBuffering();

        void onStateBufferEnd();

        void onStateReady();

        void onStateEnded();
    }

    public interface MediaPlayerErrorListener {
        void onError(DecodeMode mode, int error);
    }

    private String dataSource;
    private long position;

    public MediaPlayerProxy(Context context) {
        super(context);
    }

    public void setDataSource(String url) {
        dataSource = url;
        position = 0;
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
        position = 0;
    }

    public void seekTo(int msec) {
        position = msec;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }

    public int getBufferPercentage() {
        return 0;
    }

    public void setAccurateSeekFlag(boolean flag) {
    }
}
