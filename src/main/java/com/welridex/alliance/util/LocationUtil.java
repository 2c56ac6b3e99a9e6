/*
 * Gets a device location through one shared Baidu LocationClient and reports it to a single
 * LocaSucess callback. initLocation builds the client once, with high accuracy, gcj02 coordinates,
 * address lookup and scan span 0. It then registers the inner MyLocationListener, starts the
 * client and requests a fix. The listener stops the client on each result. For six result codes it
 * stores the coordinates and calls sucess; any other code, or a result with no callback set, ends
 * in the failed branch. The callback used is whichever one setLocaSucess left in place when the
 * result arrives.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtil
{
	private static final LocationUtil mInstance = new LocationUtil();
	/**
	 * Public and mutable; it is null before initLocation and after onStop.
	 */
	public LocationClient mLocationClient = null;
	public MyLocationListener mMyLocationListener;
	private String tempcoor = "gcj02";
	/**
	 * Read only when the client is built, so changing it later has no effect on an existing
	 * client.
	 */
	private int span = 0;
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private LocaSucess locaSucess;

	/**
	 * Last fix reported through sucess; it stays 0.0 until then and is left unchanged when a
	 * result arrives with no callback set.
	 */
	private double longitud;
	private double latitude;
	
	private LocationUtil()
	{
	}
	
	public static LocationUtil getInstance()
	{
		return mInstance;
	}
	public double getLongitud() {
		return longitud;
	}
	public double getLatitude() {
		return latitude;
	}

	public void initLocation(Context ctx)
	{
		// Only the first call after start-up or onStop builds the client. Later calls, even with
		// another context, do nothing, and the options cannot change afterwards.
		if (mLocationClient == null)
		{
			// 定位初始化
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(tempMode);
			option.setCoorType(tempcoor);
			option.setIsNeedAddress(true);
			option.setScanSpan(span);
			mLocationClient = new LocationClient(ctx);
			mMyLocationListener = new MyLocationListener();
			mLocationClient.registerLocationListener(mMyLocationListener);
			mLocationClient.setLocOption(option);
			// The client is started before requestLocation so the request goes to a running
			// client.
			start();
			mLocationClient.requestLocation();

		}
	}
	
	/**
	 * start, stop, removeLocationListener and setMyLocationListener throw a NullPointerException
	 * before initLocation, and again after onStop until the next initLocation.
	 */
	public void start()
	{
		mLocationClient.start();
	}
	
	public void stop()
	{
		mLocationClient.stop();
	}
	
	public void removeLocationListener(BDLocationListener listener)
	{
		mLocationClient.unRegisterLocationListener(listener);
	}
	
	public void onStop()
	{
		if (mLocationClient != null && mMyLocationListener != null)
		{
			mLocationClient.unRegisterLocationListener(mMyLocationListener);
			mLocationClient.stop();
			// The next initLocation builds a client with its listener again.
			mLocationClient = null;
		}
	}
	
	public void setLocaSucess(LocaSucess locaSucess)
	{
		this.locaSucess = locaSucess;
	}
	
	/**
	 * Adds a listener beside the inner one; onStop unregisters only the inner listener, so this
	 * one stays registered on the discarded client.
	 */
	public void setMyLocationListener(BDLocationListener listener)
	{
		mLocationClient.registerLocationListener(listener);
	}
	
	public interface LocaSucess
	{
		/**
		 * Receives the longitude first, then the latitude, then the raw result code.
		 */
		void sucess(double lon,double lat,String addrStr, int locType,String city);
		void failed();
	}
	
	public class MyLocationListener implements BDLocationListener
	{
		@Override
		public void onReceiveLocation(BDLocation location)
		{
			// Because the client is stopped here, later results need start() again; initLocation
			// alone does nothing while mLocationClient is still set.
			stop();
			// 按定位结果码分别处理，其余结果码按失败回调
			if (location.getLocType() == 61)
			{
				Log.i("myTest", "经纬度1=" + location.getLongitude() + ";"
						+ location.getLatitude() + ";" + location.getAddrStr()
						+ ";" + location.getLocType() + ";"
						+ location.getCity());
				// Without a callback this branch does not return, so control drops to the error
				// log, whose own null check then skips failed().
				if (locaSucess != null)
				{
					longitud = location.getLongitude();
					latitude =  location.getLatitude();
					locaSucess.sucess(longitud,latitude,
							location.getAddrStr(), location.getLocType(),
							location.getCity());
					return;
				}
			}
			else if (location.getLocType() == 161)
			{
				Log.i("myTest", "经纬度2=" + location.getLongitude() + ";"
						+ location.getLatitude() + ";" + location.getAddrStr()
						+ ";" + location.getLocType() + ";"
						+ location.getCity());
				if (locaSucess != null)
				{
					longitud = location.getLongitude();
					latitude =  location.getLatitude();
					locaSucess.sucess(longitud,latitude,
							location.getAddrStr(), location.getLocType(),
							location.getCity());
					return;
				}
			}else if (location.getLocType() == 66){
				Log.i("myTest", "经纬度3=" + location.getLongitude() + ";"
						+ location.getLatitude() + ";" + location.getAddrStr()
						+ ";" + location.getLocType() + ";"
						+ location.getCity());
				if (locaSucess != null)
				{
					longitud = location.getLongitude();
					latitude =  location.getLatitude();
					locaSucess.sucess(longitud,latitude,
							location.getAddrStr(), location.getLocType(),
							location.getCity());
					return;
				}
			}else if (location.getLocType() == 167){
				Log.i("myTest", "经纬度4=" + location.getLongitude() + ";"
						+ location.getLatitude() + ";" + location.getAddrStr()
						+ ";" + location.getLocType() + ";"
						+ location.getCity());
				if (locaSucess != null)
				{
					longitud = location.getLongitude();
					latitude =  location.getLatitude();
					locaSucess.sucess(longitud,latitude,
							location.getAddrStr(), location.getLocType(),
							location.getCity());
					return;
				}
			}else if (location.getLocType() == 63){
				Log.i("myTest", "经纬度5=" + location.getLongitude() + ";"
						+ location.getLatitude() + ";" + location.getAddrStr()
						+ ";" + location.getLocType() + ";"
						+ location.getCity());
				if (locaSucess != null)
				{
					longitud = location.getLongitude();
					latitude =  location.getLatitude();
					locaSucess.sucess(longitud,latitude,
							location.getAddrStr(), location.getLocType(),
							location.getCity());
					return;
				}
			}else if (location.getLocType() == 62){
				Log.i("myTest", "经纬度6=" + location.getLongitude() + ";"
						+ location.getLatitude() + ";" + location.getAddrStr()
						+ ";" + location.getLocType() + ";"
						+ location.getCity());
				if (locaSucess != null)
				{
					longitud = location.getLongitude();
					latitude =  location.getLatitude();
					locaSucess.sucess(longitud,latitude,
							location.getAddrStr(), location.getLocType(),
							location.getCity());
					return;
				}
			}
			// Reached for codes that are not listed, and for listed codes when no callback is set.
			Log.i("myTest", "错误码:" + location.getLocType());
			if (locaSucess != null)
			{
				locaSucess.failed();
			}
		}
		
	}
	
}
