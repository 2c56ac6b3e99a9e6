// Stand-in for the BF cloud player SDK (bf.cloud.android.playutils.VideoService), the service that queries BF cloud for videos
// and pulls their streams. There is no BF cloud here: a query never completes, so no stream
// is opened.
package bf.cloud.android.playutils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import bf.cloud.android.modules.p2p.BFStream;
import bf.cloud.android.modules.p2p.Video;

public class VideoService extends Service {

    private VideoManager.ExpectedDefinitionMode mExpectedDefinitionMode;
    private VideoManager.PlayListener mPlayListener;
    private boolean mEnableUpload;

    public class VideoBinder extends Binder {
        public VideoService getService() {
            return VideoService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new VideoBinder();
    }

    public void setExpectedDefinitionMode(VideoManager.ExpectedDefinitionMode mode) {
        mExpectedDefinitionMode = mode;
    }

    public void enableUpload(boolean enable) {
        mEnableUpload = enable;
    }

    public void registPlayListener(VideoManager.PlayListener listener) {
        mPlayListener = listener;
    }

    public void unregistPlayListener() {
        mPlayListener = null;
    }

    public Video createVideo(String url, String token, Video.VideoListener listener) {
        return new Video(url);
    }

    public void destoryVideo(Video video) {
    }

    public BFStream getStream(Video video, String definition, VideoManager.StreamType type, int mode) {
        return new BFStream(definition);
    }

    public void startPlay(BFStream stream) {
    }

    public void stopPlay(BFStream stream) {
    }
}
