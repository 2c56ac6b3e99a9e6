/*
 * Hands a city to the fragment's send. It uses the located city when a fix arrives and otherwise
 * the city held by the hosting MainActivity. The coordinates, address and status are not read.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.activity.MainActivity;
import com.welridex.alliance.util.LocationHelper;

class CommunityLocationListener implements LocationHelper.LocationCallback {
    final CommunityListFragment fragment;

    CommunityLocationListener(CommunityListFragment communityListFragment) {
        this.fragment = communityListFragment;
    }

    @Override
    public void onLocationReceived(double longitude, double latitude, String address, int status, String city) {
        this.fragment.send(city);
    }

    @Override
    public void onLocationFailed() {
        // The cast needs the fragment to be attached to a MainActivity; another host throws
        // ClassCastException.
        this.fragment.send(((MainActivity) this.fragment.getActivity()).getmCity());
    }
}
