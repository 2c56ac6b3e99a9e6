// Stand-in for the BF cloud player SDK (bf.cloud.android.base.BFYConst), which no registry serves.
package bf.cloud.android.base;

import bf.cloud.android.playutils.BasePlayer;
import bf.cloud.android.playutils.DecodeMode;

public final class BFYConst {
    public static final BasePlayer.P2pType DEFAULT_P2P_TYPE = BasePlayer.P2pType.BAOFENG;
    public static final DecodeMode DEFAULT_DECODE_MODE = DecodeMode.HARD;

    private BFYConst() {
    }
}
