/*
 * Fetches the detail of one task by its numeric id and posts the parsed detail to the callback
 * through the handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.LogUtil;

class TaskDetailRunnable implements Runnable {
    final HttpClieny outer;
    final HttpClieny.CallBack callBack;
    final int taskId;

    TaskDetailRunnable(HttpClieny pHttpClient, HttpClieny.CallBack pCallBack, int pTaskId)
    {
        outer = pHttpClient;
        callBack = pCallBack;
        taskId = pTaskId;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable task = outer.new MyRunnable<>();
        task.setCallBack(callBack);
        // The id becomes a string by concatenation before signing, so 42 is signed as "42".
        String content = outer.mHttpClient.fetch("http://app.mall.example/ttt/TaskEvent/getTaskDetail?md5getTaskDetail=" + Signer.sign("" + taskId));
        // Logs the same URL that was requested, computing the signature a second time.
        LogUtil.print("http://app.mall.example/ttt/TaskEvent/getTaskDetail?md5getTaskDetail=" + Signer.sign("" + taskId));
        task.setData(outer.mJsonUtils.parseTaskDetail(content));
        outer.mHandler.post(task);
    }
}
