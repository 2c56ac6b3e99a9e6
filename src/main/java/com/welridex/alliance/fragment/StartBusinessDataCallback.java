/*
 * Takes the element list from a LoveBirdResult, drops its last two entries, adds the rest to the
 * marketing adapter, and scrolls the host's scroll view back to the top.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LoveBirdResult;
import com.welridex.alliance.entity.StartBusinessBean;

import java.util.List;

class StartBusinessDataCallback implements HttpClient1.CallBack {

	final StartBusinessFragment host;

	StartBusinessDataCallback(StartBusinessFragment host) {
		this.host = host;
	}

	@Override
	public void onResult(Object data) {
		applyResult((LoveBirdResult<StartBusinessBean>) data);
	}

	public void applyResult(LoveBirdResult<StartBusinessBean> result) {
		List<StartBusinessBean> data = result.getData().getElementLst();
		// The two removals need at least two elements; with fewer, this throws
		// IndexOutOfBoundsException.
		data.remove(data.size() - 1);
		data.remove(data.size() - 1);
		// Items are added only while the adapter holds exactly three entries, so once a non-empty
		// batch is in, a repeated response adds nothing.
		if (host.marketingAdapter.getCount() == 3) {
			host.marketingAdapter.addItems(data);
		}
		host.scrollView.scrollTo(0, 0);
	}
}
