/*
 * Parses the system message list for PartnerFragment and shows its unread dot only if at least one
 * message has status 0. An unsuccessful result hides the dot. Parse errors are printed and leave
 * the dot unchanged, and a rejected request does nothing.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SystemMassage;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class PartnerMessageResponse implements StringResultCallback {

	final PartnerFragment partnerFragment;

	PartnerMessageResponse(PartnerFragment partnerFragment) {
		this.partnerFragment = partnerFragment;
	}

	@Override
	public void onAccepted(String responseText) {
		try {
			Result<List<SystemMassage>> result = (Result<List<SystemMassage>>) ResponseParser.fromJson(responseText, new SystemMassageListType(this).getType());
			boolean hasUnread = false;
			if (result.isSuccess()) {
				// The loop stops at the first status-0 message, because one is enough to show the
				// dot.
				for (SystemMassage message : result.getData()) {
					if (message.getStatus() == 0) {
						hasUnread = true;
						break;
					}
				}
				if (hasUnread) {
					partnerFragment.unreadDot.setVisibility(View.VISIBLE);
				} else {
					partnerFragment.unreadDot.setVisibility(View.GONE);
				}
			} else {
				partnerFragment.unreadDot.setVisibility(View.GONE);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void onRejected(String errorText) {
	}
}
