/*
 * Feeds location results to the nearby screen. A fix stores the first two values as latitude and
 * longitude and then sends them. A failure sends whatever coordinates are already stored.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.util.LocationHelper;

class NearbyLocationListener implements LocationHelper.LocationCallback {
	final NearbyActivity activity;
	NearbyLocationListener(NearbyActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onLocationReceived(double d, double d1, String s, int i, String s1) {
        activity.latitude = d;
        activity.longitude = d1;
        activity.send(d, d1);
    }

	@Override
    public void onLocationFailed() {
        // On failure the fields still hold the previous fix, or their initial values if none
        // arrived, and those are sent unchanged.
        activity.send(activity.latitude, activity.longitude);
    }
}
