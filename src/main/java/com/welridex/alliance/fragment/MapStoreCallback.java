/*
 * Stores the physical store list in MapFragment, then asks it to add the store markers and refresh
 * the map view, in that order.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.PhysicalStoreBean;

import java.util.List;

class MapStoreCallback extends HttpClieny.CallBack{
	final MapFragment fragment;
	MapStoreCallback(MapFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void OnResult(Object result) {
		List<PhysicalStoreBean> beans = (List<PhysicalStoreBean>) result;
		onStoresLoaded(beans);
	}
	public void onStoresLoaded(List<PhysicalStoreBean> beans) {
		fragment.physicalStores = beans;
		fragment.addStoreMarkers();
		fragment.refreshMapView();
	}
}
