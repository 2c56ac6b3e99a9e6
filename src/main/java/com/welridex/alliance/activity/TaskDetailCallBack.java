/*
 * Receives a TaskDetail fetched by TaskDetailReceiver and passes its score to
 * MainActivity.setMyInfo through the receiver's activity reference. On failure a toast is shown on
 * whichever activity is on top.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TaskDetail;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ToastHelper;

class TaskDetailCallBack extends HttpClieny.CallBack
{

    @Override
    public void OnResult(Object result)
    {
        setScore((TaskDetail) result);//金币
    }

    @Override
    public void OnError()
    {
        ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "金币获取失败");
    }

    public void setScore(TaskDetail detail)
    {
        receiver.mainActivity.setMyInfo(detail.getScore());
    }

    final TaskDetailReceiver receiver;

    TaskDetailCallBack(TaskDetailReceiver receiver)
    {
        this.receiver = receiver;
    }
}
