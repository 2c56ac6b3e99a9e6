/*
 * Handles a tap on a map info window in MapActivity by handing the shown point to the installed
 * Baidu Map app. The target coordinates come from the activity's orderBean if set, or else from
 * its machineBean. The marker is used only for a debug log of its anchor.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.welridex.alliance.util.ToastHelper;

/*显示位置信息,是否打开第三方地图*/
class MapInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener
    {

        @Override
        public void onInfoWindowClick()
        {
            PackageManager packageManager = mapActivity.getPackageManager();
            //是否安装百度地图
            Intent i = packageManager.getLaunchIntentForPackage("com.baidu.BaiduMap");
            // A null launch intent means the Baidu Map package is not installed, so only a toast
            // asking to install it is shown.
            if (i != null)
            {
                Intent intent = new Intent();
                Log.d(mapActivity.TAG, "onInfoWindowClick: "+ marker.getAnchorX()+"\n"+marker.getAnchorY());
                if(mapActivity.orderBean!=null)
                {
                    // The geocoder URI takes lat, then lng, separated by a comma, for example
                    // location=30.5,114.3.
                    intent.setData(Uri.parse("baidumap://map/geocoder?location="+mapActivity.orderBean.getLat()+ "," + mapActivity.orderBean.getLng()));
                }
                else if(mapActivity.machineBean !=null)
                {
                    intent.setData(Uri.parse("baidumap://map/geocoder?location="+mapActivity.machineBean.getLat()+ "," + mapActivity.machineBean.getLng()));
                }
                else
                {
                    ToastHelper.showToastView(mapActivity.getApplicationContext(),"定位位置错误！");
                }
                mapActivity.startActivity(intent);
            }
            else
            {
                ToastHelper.showToastView(mapActivity.getApplicationContext(), "请先安装百度地图！");
            }
        }

        final MapActivity mapActivity;
        final Marker marker;
        MapInfoWindowClickListener(MapActivity mapActivity, Marker marker)
        {
            this.mapActivity = mapActivity;
            this.marker = marker;
        }

    }
