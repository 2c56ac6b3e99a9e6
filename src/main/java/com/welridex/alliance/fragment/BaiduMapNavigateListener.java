/*
 * Handles a tap on a map info window. If the Baidu Map app has a launch intent, it opens that app
 * at the stored coordinates; otherwise it shows a toast asking the user to install it.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.map.InfoWindow;
import com.welridex.alliance.util.ToastHelper;

/**
 * 导航
 */
class BaiduMapNavigateListener implements InfoWindow.OnInfoWindowClickListener{

    final MapFragment fragment;
    final String latitude;
    final String longitude;

    BaiduMapNavigateListener(MapFragment fragment, String latitude, String longitude){
        this.fragment=fragment;
        this.latitude=latitude;
        this.longitude=longitude;
    }

    @Override
    public void onInfoWindowClick() {
        // 如果安装百度地图
        if (fragment.getContext().getPackageManager().getLaunchIntentForPackage("com.baidu.BaiduMap") != null) {
            Intent intent = new Intent();
            // 将功能Scheme以URI的方式传入data
            Uri uri = Uri.parse("baidumap://map/geocoder?location=" + latitude + ","
                    + longitude);
            intent.setData(uri);
            // 启动该页面即可
            fragment.startActivity(intent);
        } else {
            ToastHelper.showToastView(fragment.getActivity().getApplicationContext(), "请先安装百度地图！");
        }
    }
}
