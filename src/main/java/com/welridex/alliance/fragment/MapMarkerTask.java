/*
 * Adds one growing green marker per MachineBean to MapFragment's Baidu map. Each marker is stored
 * in markersByCode under its equipment code. Afterwards the input string is returned as an
 * Integer.
 */
package com.welridex.alliance.fragment;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.MachineBean;

import java.util.List;

import io.reactivex.functions.Function;

class MapMarkerTask implements Function<String,Integer> {
	final MapFragment fragment;
	final List beans;

	MapMarkerTask(MapFragment fragment,List beans) {
		this.fragment = fragment;
		this.beans = beans;
	}

	@Override
	public Integer apply(String s) throws Exception {
		for (MachineBean machineBean : (List<MachineBean>)beans) {
			// Each bean has its own try, so a bad coordinate skips only that device; for example,
			// a lat of "abc" makes Double.valueOf throw and the loop moves on to the next bean.
			try {
				LatLng latLngT = new LatLng(Double.valueOf(machineBean.getLat()),
						Double.valueOf(machineBean.getLng()));
				BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.green_point);
				// 图层
				MarkerOptions markerOptions = new MarkerOptions()
						.animateType(MarkerOptions.MarkerAnimateType.grow)
						.position(latLngT).icon(bitmapDescriptor);

				Marker marker = (Marker) (fragment.baiduMap.addOverlay(markerOptions));
				marker.setToTop();
				Bundle bundle = new Bundle();
				// The bean rides in the marker's extra Bundle so that a later marker tap can
				// recover its device.
				bundle.putSerializable("bean", machineBean);
				marker.setExtraInfo(bundle);
				// A repeated equipment code replaces the earlier entry in markersByCode, although
				// both markers stay on the map.
				fragment.markersByCode.put(machineBean.getEquipmentCode(), marker);
			} catch (Exception e) {
				// 坐标无效时跳过该设备
			}
		}
		// s must be a decimal integer string; otherwise parseInt throws NumberFormatException
		// after all the markers have been added.
		return Integer.parseInt(s);
	}
}
