// Stand-in for the BF cloud player SDK (bf.cloud.android.modules.bfp2p.BfP2pTask): one P2P stream task. There is no P2P
// network here, so a started task never reports its stream ready and has no play url.
package bf.cloud.android.modules.bfp2p;

public abstract class BfP2pTask {

    public interface BfP2pTaskListener {
        void onTaskError();

        void onTaskStreamReady();
    }

    protected final String mUrl;
    protected BfP2pTaskListener mListener;

    protected BfP2pTask(String url) {
        mUrl = url;
    }

    public void registTaskListener(BfP2pTaskListener listener) {
        mListener = listener;
    }

    public void taskStart() {
    }

    public void taskStop() {
    }

    public void taskDestory() {
        mListener = null;
    }

    public String getPlayUrl() {
        return null;
    }
}
