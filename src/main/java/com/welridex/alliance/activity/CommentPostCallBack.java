/*
 * Handles the reply to posting a comment. On success it clears the input, shows a toast and builds
 * a local PingLunModel from the posted text, today's date and the current user or a guest, then
 * puts it at the top of the second comment list. On failure it only shows a toast.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.util.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

class CommentPostCallBack extends HttpClieny.CallBack {

	final ProductListDetailsActivity activity;
	final String content;

	CommentPostCallBack(ProductListDetailsActivity activity , String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void OnResult(Object bean) {
		activity.commentEdit.setText("");
        ToastHelper.showAnyThread(activity.getApplicationContext(), "发表成功");
        PingLunModel pingLun = new PingLunModel();

		 // The local entry carries the device date in yyyy-MM-dd form, with no time of day.
		 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		 pingLun.setCreate_time(df.format(new Date(System
				.currentTimeMillis())));

        // With no logged-in user the entry is labelled 游客 and has no avatar URL.
        if (MyApplication.currentUser == null) {
            pingLun.setHead_url(null);
            pingLun.setNick_name("游客");
        } else {
            pingLun.setHead_url(MyApplication.currentUser.getHead_url());
            pingLun.setNick_name(MyApplication.currentUser.getNick_name());
        }
        
        pingLun.setDescriptions(content);

        // Index 0 shows the new comment first without reloading the list from the server.
        activity.secondCommentAdapter.insertItem(pingLun,0);
	}

	@Override
	public void OnError() {
        ToastHelper.showAnyThread(activity.getApplicationContext(), "发表失败");
	}
}
