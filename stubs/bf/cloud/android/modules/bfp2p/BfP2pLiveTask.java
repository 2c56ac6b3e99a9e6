// Stand-in for the BF cloud player SDK (bf.cloud.android.modules.bfp2p.BfP2pLiveTask), a live P2P stream task.
package bf.cloud.android.modules.bfp2p;

public class BfP2pLiveTask extends BfP2pTask {

    public BfP2pLiveTask(String url) {
        super(url);
    }
}
