/*
 * Returns true only when an active network exists and it is Wi-Fi; mobile data and no network both
 * return false.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetWorkUtil {
	private static final String TAG = "NetWorkUtil";

	public static boolean getNetWork(Context context) {
		boolean havNet = true;
		ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active, and the null check routes
		// that case to false.
		NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
		if (mNetworkInfo != null && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			Log.d(TAG, "wifi");
		} else {
			Log.d(TAG, "Not wifi");
			havNet = false;
		}
		return havNet;
	}
}
