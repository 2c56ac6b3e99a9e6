/*
 * Parses a message response for UserMessageFragment and fills its systemAdapter, replacing the
 * items on page 1 and appending them on later pages.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SystemMassage;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class UserMessageCallback implements StringResultCallback {

	final UserMessageFragment host;

	UserMessageCallback(UserMessageFragment host) {
		this.host = host;
	}

	@Override
	public void onAccepted(String response) {
		try {
			Result<List<SystemMassage>> result = (Result<List<SystemMassage>>) ResponseParser.fromJson(response,
					new UserMessageTypeToken(this).getType());
			// A response that is not successful leaves the adapter untouched, and only the spinner
			// is stopped.
			if (result.isSuccess()) {
				if (host.page == 1) {
					host.systemAdapter.setItems(result.getData());
				} else {
					host.systemAdapter.addItems(result.getData());
				}
			}
			host.swipeRefresh.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
			onRejected("数据格式异常");
		} finally {
			if (host.systemAdapter.getCount() != 0) {
				host.emptyView.setVisibility(View.GONE);
			} else {
				host.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onRejected(String response) {
		host.swipeRefresh.setRefreshing(false);
	}
}
