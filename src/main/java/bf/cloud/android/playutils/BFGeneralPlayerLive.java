/*
 * Plays a live source through a BfP2pLiveTask built from mDataSource: start creates the task on
 * first use and starts it, stop stops it and returns to IDLE, and the MediaPlayer URL is read from
 * the task. When the task reports its stream ready, event 4012 is sent to the event listener
 * through mAsyncHandler. The task is kept across stop and start, and only release destroys it.
 */
package bf.cloud.android.playutils;

import android.content.Context;
import android.util.Log;

import bf.cloud.android.modules.bfp2p.BfP2pLiveTask;
import bf.cloud.android.modules.bfp2p.BfP2pTask;

public class BFGeneralPlayerLive extends BFGeneralPlayer {
    private BfP2pLiveTask mBfP2pLiveTask = null;

    public BFGeneralPlayerLive(Context context) {
        super(context);
    }

    @Override
    public void start() {
        Log.d(TAG, "start");
        if (mState != GENERAL_STATE.IDLE) {
            Log.d(TAG, "start: mState is not idle");
            return;
        }

        mState = GENERAL_STATE.STARTING;

        // Created on the first start with the data source set at that time; later starts reuse the
        // same task and listener.
        if (mBfP2pLiveTask == null) {
            mBfP2pLiveTask = new BfP2pLiveTask(mDataSource);
            mBfP2pLiveTask.registTaskListener(new BfP2pTask.BfP2pTaskListener() {
                    @Override
                    public void onTaskError() {
                    }

                    @Override
                    public void onTaskStreamReady() {
                        Log.d(TAG, "onTaskStreamReady");
                        // Posted so the listener is called on mAsyncHandler's Looper thread rather
                        // than from inside the task callback.
                        mAsyncHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mPlayEventListener != null) {
                                        mPlayEventListener.onEvent(4012);
                                    }
                                }
                            });
                    }
                });
        }
        mBfP2pLiveTask.taskStart();
    }

    @Override
    public void stop() {
        if (mState == GENERAL_STATE.IDLE) {
            Log.d(TAG, "stop: mState is idle, so we return");
            return;
        }

        // Without a task, stop returns and leaves the state as it is.
        if (mBfP2pLiveTask == null) {
            Log.d(TAG, "there is not task");
            return;
        }
        mBfP2pLiveTask.taskStop();
        mState = GENERAL_STATE.IDLE;
    }

    @Override
    public void enableUpload(boolean enable) {
    }

    @Override
    protected String getLocalPlayUrl() {
        // Null until the first start creates the task.
        return (mBfP2pLiveTask != null)? mBfP2pLiveTask.getPlayUrl() : null;
    }

    @Override
    public void release() {
        // If start() created the task, it is destroyed and dropped before the base
        // clears the context and listeners.
        stop();
        if (mBfP2pLiveTask != null) {
            mBfP2pLiveTask.taskDestory();
            mBfP2pLiveTask = null;
        }
        super.release();
    }
}
