/*
 * Wraps the Baidu location client in one shared instance that fetches a location fix per request
 * and reports it to one registered callback. startLocation creates and configures the client on
 * first use and otherwise re-registers the listener and restarts it; the inner listener stops the
 * client on every result, stores the coordinates on success and calls the callback. Callers set
 * the callback before starting, because results that arrive without one are not stored and only
 * logged.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
	private static final LocationHelper instance = new LocationHelper();
	/**
	 * Stays null until the first startLocation; startClient, stopClient and registerListener throw
	 * a NullPointerException if called before then.
	 */
	public LocationClient locationClient = null;

	public interface LocationCallback {

		public void onLocationReceived(double longitude, double latitude, String address, int status, String city);

		public void onLocationFailed();
	}

	private LocationCallback callback;
	private double longitude;
	private double latitude;
	private String coordType = "gcj02";
	/**
	 * Handed to setScanSpan as the request interval; the listener stops the client after each
	 * result regardless.
	 */
	private int scanSpan = 0;
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	/**
	 * Created once with the client and reused, so the unregister and register pair in
	 * startLocation always refers to the same object.
	 */
	public LocationListener listener;

	private LocationHelper() {
	}

	public static LocationHelper getInstance() {
		return instance;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void startLocation(Context context) {
		// The first call builds and starts the client. Later calls register the listener again
		// and restart the client, including after release().
		if (locationClient == null) {
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(locationMode);// 设置定位模式
			option.setCoorType(coordType);// 设置返回的定位结果坐标系
			option.setIsNeedAddress(true);// 设置是否需要地址信息
			option.setScanSpan(scanSpan); // 设置发起定位请求的间隔
			locationClient = new LocationClient(context);
			listener = new LocationListener();
			locationClient.registerLocationListener(listener);
			locationClient.setLocOption(option);
			startClient();
			locationClient.requestLocation();
		} else {
			// Removing and re-adding the listener restores it after release(), which unregistered
			// it.
			locationClient.unRegisterLocationListener(listener);
			locationClient.registerLocationListener(listener);
			startClient();
			locationClient.requestLocation();
		}

	}

	public void startClient() {
		locationClient.start();
	}

	public void stopClient() {
		locationClient.stop();
	}

	/**
	 * Does nothing before startLocation; afterwards it stops the client but keeps the object, so a
	 * later startLocation reuses it. Listeners added through registerListener stay registered.
	 */
	public void release() {
		if (locationClient != null && listener != null) {
			locationClient.unRegisterLocationListener(listener);
			locationClient.stop();
		}
	}

	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}

	/**
	 * Adds a further listener to the existing client alongside the internal one.
	 */
	public void registerListener(BDLocationListener listener) {
		locationClient.registerLocationListener(listener);
	}

	public class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Stopping on every result makes each startLocation yield a single fix.
			stopClient();
			// GPS, network and offline types report success with the coordinates that came back.
			// Server-error, network-exception and criteria-exception types report onLocationFailed(),
			// and other types fall through to onLocationFailed().
			if (location.getLocType() == BDLocation.TypeGpsLocation) { // GPS定位结果
				Log.i("myTest", "经纬度1=" + location.getLongitude() + ";" + location.getLatitude() + ";" + location.getAddrStr() + ";"
						+ location.getLocType() + ";" + location.getCity());
				// With no callback set, the coordinates are not stored and control falls through
				// to the error-code log below.
				if (callback != null) {
					longitude = location.getLongitude();
					latitude = location.getLatitude();
					callback.onLocationReceived(longitude, latitude, location.getAddrStr(), location.getLocType(), location.getCity());
					return;
				}
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) { // 网络定位结果
				Log.i("myTest", "经纬度2=" + location.getLongitude() + ";" + location.getLatitude() + ";" + location.getAddrStr() + ";"
						+ location.getLocType() + ";" + location.getCity());
				if (callback != null) {
					longitude = location.getLongitude();
					latitude = location.getLatitude();
					callback.onLocationReceived(longitude, latitude, location.getAddrStr(), location.getLocType(), location.getCity());
					return;
				}
			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) { // 离线定位结果
				Log.i("myTest", "经纬度3=" + location.getLongitude() + ";" + location.getLatitude() + ";" + location.getAddrStr() + ";"
						+ location.getLocType() + ";" + location.getCity());
				if (callback != null) {
					longitude = location.getLongitude();
					latitude = location.getLatitude();
					callback.onLocationReceived(longitude, latitude, location.getAddrStr(), location.getLocType(), location.getCity());
					return;
				}
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				Log.i("myTest", "经纬度4=" + location.getLongitude() + ";" + location.getLatitude() + ";" + location.getAddrStr() + ";"
						+ location.getLocType() + ";" + location.getCity());
				if (callback != null) {
					callback.onLocationFailed();
					return;
				}
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				Log.i("myTest", "经纬度5=" + location.getLongitude() + ";" + location.getLatitude() + ";" + location.getAddrStr() + ";"
						+ location.getLocType() + ";" + location.getCity());
				if (callback != null) {
					callback.onLocationFailed();
					return;
				}
			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				Log.i("myTest", "经纬度6=" + location.getLongitude() + ";" + location.getLatitude() + ";" + location.getAddrStr() + ";"
						+ location.getLocType() + ";" + location.getCity());
				if (callback != null) {
					callback.onLocationFailed();
					return;
				}
			}

			// Reached for unlisted location types and whenever no callback is set; it calls
			// onLocationFailed only if a callback exists, so unlisted types count as failures.
			Log.i("myTest", "错误码:" + location.getLocType());
			if (callback != null) {
				callback.onLocationFailed();
			}
		}
	}
}
