/*
 * Receives location fixes for MainActivity and stores the longitude, latitude and city on it. For
 * a logged-in user it also passes the coordinates to setXY.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.LocationHelper;

class LocationCallBack implements LocationHelper.LocationCallback
{

    @Override
    public void onLocationReceived(double lng, double lat, String addr, int locType, String city)
    {
        // The values are narrowed from double to float, so some precision is lost before they are
        // stored and passed to setXY.
        mainActivity.longtitude = (float) lng;
        mainActivity.latitude = (float) lat;
        mainActivity.mCity = city;
        if (MyApplication.currentUser != null)
        {
            mainActivity.setXY(mainActivity.longtitude, mainActivity.latitude);
        }
    }

    @Override
    public void onLocationFailed()
    {

    }

    final MainActivity mainActivity;
    LocationCallBack(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

}
