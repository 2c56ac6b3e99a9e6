/*
 * After a message send succeeds, shows a success toast and appends a local copy to
 * MessageDetailsActivity's list without reloading. The copy carries the sent content, the current
 * user's id and avatar, and a timestamp taken on the device.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MessageDetailsBean;
import com.welridex.alliance.util.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

class SendMessageCallBack extends HttpClieny.CallBack
    {

        @Override
        public void OnResult(Object result)
        {
            ToastHelper.show(activity, "发送成功");
            MessageDetailsBean bean = new MessageDetailsBean();
            // The time uses the device's local clock in MM-dd HH:mm form, for example 03-05 14:07,
            // not the server's time.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            long time = System.currentTimeMillis();
            bean.setCreate_time(format.format(new Date(time)));
            bean.setMsg_text(content);
            bean.setFrom_user_id(MyApplication.currentUser.getUser_id());
            bean.setHead_url(MyApplication.currentUser.getHead_url());
            activity.adapter.addItem(bean);
            // Scrolls to the last position so the new message is visible.
            activity.messageList.setSelection(activity.adapter.getCount() - 1);
        }

        @Override
        public void OnError()
        {
            ToastHelper.show(activity, "发送失败");
        }

        final MessageDetailsActivity activity;
        final String content;
        SendMessageCallBack(MessageDetailsActivity activity, String content)
        {
            this.activity = activity;
            this.content = content;
        }

    }
