/*
 * Shows the result of a location request on the new shipping address screen in three TextViews.
 * Only errorCode 161 is treated as a fix: the address is shown, the location view turns black and
 * the address is stored as that view's tag.
 */
package com.welridex.alliance.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.welridex.alliance.util.LocationHelper;

class ShippingLocationCallback implements LocationHelper.LocationCallback {
	final NewAddShippingAddressActivity activity;
	final TextView titleView;
	final TextView descriptionView;
	final TextView locationView;
	ShippingLocationCallback(NewAddShippingAddressActivity activity, TextView titleView, TextView descriptionView, TextView locationView) {
		this.activity = activity;
		this.titleView = titleView;
		this.descriptionView = descriptionView;
		this.locationView = locationView;
	}
	@Override
	public void onLocationReceived(double longitude, double latitude, String address, int errorCode, String city) {
		// Any other errorCode takes the same path as onLocationFailed, so both failure routes show
		// the same fixed title and message.
		if (errorCode != 161) {
			titleView.setText("\u60A8\u7684\u4F4D\u7F6E");
			descriptionView.setText("\u5B9A\u4F4D\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u6743\u9650\u6216\u4F4D\u7F6E\u670D\u52A1\u662F\u5426\u6253\u5F00\u3002");
		} else {
			titleView.setText("\u60A8\u7684\u4F4D\u7F6E");
			descriptionView.setText(address);
			locationView.setTextColor(Color.BLACK);
			// The tag carries the address. Failures leave the tag and colour untouched, so the tag
			// from an earlier fix stays on the view.
			locationView.setTag(address);
		}
    }

	@Override
	public void onLocationFailed() {
		titleView.setText("\u60A8\u7684\u4F4D\u7F6E");
		descriptionView.setText("\u5B9A\u4F4D\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u6743\u9650\u6216\u4F4D\u7F6E\u670D\u52A1\u662F\u5426\u6253\u5F00\u3002");
    }
}
