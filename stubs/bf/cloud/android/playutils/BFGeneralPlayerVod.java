// Stand-in for the BF cloud player SDK (bf.cloud.android.playutils.BFGeneralPlayerVod): on-demand play over BF P2P. There is no
// P2P network here, so a started stream never becomes ready.
package bf.cloud.android.playutils;

import android.content.Context;

public class BFGeneralPlayerVod extends BFGeneralPlayer {

    public BFGeneralPlayerVod(Context context) {
        super(context);
    }

    @Override
    public void start() {
        if (mState == GENERAL_STATE.IDLE) {
            mState = GENERAL_STATE.STARTING;
        }
    }

    @Override
    public void stop() {
        mState = GENERAL_STATE.IDLE;
    }

    @Override
    public void enableUpload(boolean enable) {
    }

    @Override
    protected String getLocalPlayUrl() {
        return null;
    }
}
