/*
 * Appends a loaded page of messages to MessageDetailsActivity's adapter, and stops its refresh
 * spinner when the request ends.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MessageDetailsBean;

import java.util.List;

class MessageListCallBack extends HttpClieny.CallBack
	{

		@Override
		public void OnResult(Object result)
		{
			showMessages((List<MessageDetailsBean>)result);
		}

		@Override
		public void onEnd()
		{
			activity.refreshLayout.setRefreshing(false);
		}

		public void showMessages(List<MessageDetailsBean> messages)
		{
			activity.adapter.addItems(messages);
			// Only the first page scrolls to the last adapter position; later pages keep the
			// current scroll.
			if (activity.pageIndex == 1)
			{
				activity. messageList.setSelection(activity. adapter.getCount() - 1);
			}
		}
		
		final MessageDetailsActivity activity;
		MessageListCallBack(MessageDetailsActivity activity)
		{
			this.activity = activity;
		}
		
	}
