package com.welridex.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** HttpClieny's requests reach the backend stand-in, and its answers reach the callback on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    static class Recorder extends HttpClieny.CallBack<UserAccount> {
        UserAccount result;
        String error;
        Thread thread;

        @Override
        public void OnResult(UserAccount data) {
            result = data;
            thread = Thread.currentThread();
        }

        @Override
        public void OnError(String message) {
            error = message;
            thread = Thread.currentThread();
        }
    }

    @Test
    public void accountArrivesForAKnownUserAndTheErrorForAnUnknownOne() throws Exception {
        Backend.start();
        Recorder known = new Recorder();
        Recorder unknown = new Recorder();
        HttpClieny.getInstance().getUserAccount("10001", known);
        HttpClieny.getInstance().getUserAccount("99999", unknown);
        for (int i = 0; i < 100 && (known.thread == null || unknown.thread == null); i++) {
            AppDriver.settle();
        }
        assertEquals("13800000001", known.result.getTel());
        assertNull(known.error);
        assertEquals(Thread.currentThread(), known.thread);
        assertNull(unknown.result);
        assertEquals("用户不存在", unknown.error);
    }
}
