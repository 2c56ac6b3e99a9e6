// Stand-in for the BF cloud player SDK (bf.cloud.android.playutils.VideoFrame): the frame holding the video surface.
package bf.cloud.android.playutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import bf.cloud.android.base.BFYConst;
import bf.cloud.android.components.mediaplayer.proxy.MediaPlayerProxy;

public class VideoFrame extends FrameLayout {
    protected static final String TAG = "BFPlayer";

    protected MediaPlayerProxy mVideoView;
    protected DecodeMode mDecodeMode = BFYConst.DEFAULT_DECODE_MODE;
    protected boolean mForceStartFlag = false;
    private MediaPlayerProxy.StateChangedListener mStateChangedListener;
    private MediaPlayerProxy.MediaPlayerErrorListener mErrorListener;

    public VideoFrame(Context context) {
        super(context);
        init(context);
    }

    public VideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mVideoView = new MediaPlayerProxy(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected void registMediaPlayerStateChangedListener(MediaPlayerProxy.StateChangedListener listener) {
        mStateChangedListener = listener;
    }

    protected void registMediaPlayerErrorListener(MediaPlayerProxy.MediaPlayerErrorListener listener) {
        mErrorListener = listener;
    }

    /** There is no VR rendering here. */
    protected void updateVrMode() {
    }

    public void setDecodeMode(DecodeMode mode) {
        mDecodeMode = mode;
    }

    public void release() {
        mVideoView.stop();
        mStateChangedListener = null;
        mErrorListener = null;
    }
}
