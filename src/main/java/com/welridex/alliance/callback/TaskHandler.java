/*
 * Reply handler for TaskCallback; onEnd is an optional hook that runs after success or failure.
 */
package com.welridex.alliance.callback;

public abstract class TaskHandler {
    public abstract void onSucess(String result);

    public void onEnd() {
    }
}
