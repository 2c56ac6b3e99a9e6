/*
 * Parses a system-message response with a Gson type token and updates SysMessageFragment according
 * to its loadMode: mode 1 appends the next page, and any other mode replaces the list. On any
 * failure, including a parse error, it stops the refresh spinner and rolls back pageNumber when it
 * was paging forward.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SystemMassage;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class SysMessageCallback implements StringResultCallback {

	final SysMessageFragment host;

	SysMessageCallback(SysMessageFragment host) {
		this.host = host;
	}

	@Override
	public void onAccepted(String response) {
		try {
			Result<List<SystemMassage>> result = (Result<List<SystemMassage>>) ResponseParser.fromJson(response,
					new SysMessageTypeToken(this).getType());
			if (result.isSuccess()) {
				if (host.loadMode == 1) {
					// 加载更多
					host.messages.addAll(result.getData());
				} else {
					host.messages = result.getData();
				}
				if (host.messages == null || host.messages.size() == 0) {
					host.emptyView.setVisibility(View.VISIBLE);
				} else {
					host.emptyView.setVisibility(View.GONE);
				}
				host.messageAdapter.setItems(host.messages);
			} else {
				// A failed page-forward load undoes the pageNumber increment so the same page is
				// requested again next time; an initial load (mode 0) shows the empty view
				// instead.
				if (host.loadMode == 1) {
					host.pageNumber--;
				}
				if (host.loadMode == 0) {
					host.emptyView.setVisibility(View.VISIBLE);
				}
			}
			host.swipeRefresh.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a JSON error or a bad cast, goes through onRejected, so the
			// spinner stops and the page rolls back.
			onRejected("数据格式异常");
		}
	}

	@Override
	public void onRejected(String response) {
		host.swipeRefresh.setRefreshing(false);
		if (host.loadMode == 1) {
			host.pageNumber--;
		}
	}
}
