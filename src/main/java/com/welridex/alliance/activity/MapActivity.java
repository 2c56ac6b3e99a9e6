/*
 * Shows one location on a Baidu map, taken from one of two intent extras, and lets the user open a
 * navigation info window from its marker. onCreate chooses the source. An order bean under "data"
 * wins; otherwise a machine bean under "location" is used, with the title taken from the product
 * bean under "bean". With neither extra, or if any setup step throws, it shows an error toast and
 * finishes. Both sources run the same map setup before moveToLocation, which needs baiduMap
 * assigned first. Tapping the marker calls onMarkerClick, which passes the marker to
 * MapInfoWindowClickListener through the info window.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.MachineBean;
import com.welridex.alliance.entity.MachineOrderListBean;
import com.welridex.alliance.entity.MachineProductBean;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;

public class MapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener{

	private MapView mapView;
	private BaiduMap baiduMap;
	MachineOrderListBean orderBean;
	MachineBean machineBean;
	private MachineProductBean productBean;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Every statement in both branches runs inside this try, including the Double.valueOf
        // coordinate conversions, so a failure anywhere in setup ends in the catch's
        // toast-and-finish path.
        try{
	        orderBean = (MachineOrderListBean) getIntent().getSerializableExtra("data");//我的订单
	        machineBean=(MachineBean) getIntent().getSerializableExtra("location");//设备详细信息
	        productBean = (MachineProductBean) getIntent().getSerializableExtra("bean");
	        if(orderBean !=null){
		        Log.d(TAG, "onCreate: " + orderBean.toString());
		        TextView tvTitle=(TextView) findViewById(R.id.tv_title);
		        tvTitle.setText(orderBean.getProductName());
		        findViewById(R.id.btn_left).setOnClickListener(this);
		        mapView = (MapView) findViewById(R.id.map_view);
		        baiduMap = mapView.getMap();
		        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		        baiduMap.setOnMarkerClickListener(this);
		        moveToLocation(Double.valueOf(orderBean.getLat()), Double.valueOf(orderBean.getLng()));
	        }else if(machineBean !=null){
	        	TextView tvTitle=(TextView) findViewById(R.id.tv_title);
	 	        // The title comes from productBean, not machineBean, so this branch expects the
	 	        // "bean" extra to arrive alongside "location".
	 	        tvTitle.setText(productBean.getProductName());
	 	       findViewById(R.id.btn_left).setOnClickListener(this);
	 	        mapView = (MapView) findViewById(R.id.map_view);
	 	        baiduMap = mapView.getMap();
	 	        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
	 	        baiduMap.setOnMarkerClickListener(this);
	 	        moveToLocation(Double.valueOf(machineBean.getLat()), Double.valueOf(machineBean.getLng()));
	        }else{
	        	ToastHelper.showToastView(getApplicationContext(), "数据错误");
		    	 finish();
	        }
        }catch(Exception e){
        	ToastHelper.showToastView(getApplicationContext(), "数据错误");
        	Log.d(TAG, "onCreate: " + e.getMessage());
        	finish();
        }
		
    }
	/**
	 * Centers the map on the point at zoom level 13, then drops a marker there. The marker steps
	 * sit in their own try, so a failure loading the drawable or adding the overlay leaves the map
	 * centered but silently unmarked.
	 */
	private void moveToLocation(double lat, double lon) {
		//设置中心位置
		LatLng llA = new LatLng(lat, lon);
		MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llA).zoom(13).build());
		baiduMap.setMapStatus(status);
		try {
			//设置标签图片
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.location_index);
			//设置标志位置
			MarkerOptions option = new MarkerOptions().position(llA).icon(bitmap);
			//地图上标记点
			baiduMap.addOverlay(option);
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * btn_left is the only view given this activity as its listener here, so every click is the
	 * back button and closes the screen.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		try {
			TextView btnView = new TextView(this);
			btnView.setText("导航");
			//设置填充
			int padding = UiHelper2.getInstance().dpToPx(10);
			btnView.setPadding(padding, padding, padding, padding);
			//设置背景
			btnView.setBackgroundResource(R.drawable.ditu);
			
			//创建信息窗口监听器
			MapInfoWindowClickListener listener = new MapInfoWindowClickListener(this, marker);
			LatLng latlng = marker.getPosition();
			//创建信息窗口
			InfoWindow window = new InfoWindow(BitmapDescriptorFactory.fromView(btnView), latlng, -47, listener);
			//显示信息窗口
			baiduMap.showInfoWindow(window);
		} catch (Exception e) {

		}
		
		return false;
	}
	
	
}
