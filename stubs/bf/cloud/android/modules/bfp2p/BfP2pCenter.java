// Stand-in for the BF cloud player SDK (bf.cloud.android.modules.bfp2p.BfP2pCenter), the BF P2P engine; there is none here.
package bf.cloud.android.modules.bfp2p;

public class BfP2pCenter {
}
