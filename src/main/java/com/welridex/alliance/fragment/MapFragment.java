/*
 * Shows the user's position on a Baidu map with markers for nearby physical stores and vending
 * machines, plus a slide-in panel describing the tapped marker. A single location fix from
 * `onReceiveLocation` stores the city and coordinates and sends two nearby-data requests whose
 * callbacks fill the static `physicalStores` and `machines` lists. `addStoreMarkers` and
 * `loadMachineMarkers` then put markers on the map. Tapping a marker fills the panel and sets
 * `selectedUserId` or `selectedMachine`, which the panel buttons in `onClick` read. Picks made on
 * the search screen come back through `onActivityResult`, which pans the map and re-runs the
 * marker tap or filters stores around a chosen place.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.baidu.mapapi.search.core.PoiInfo;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.MessageDetailsActivity;
import com.welridex.alliance.activity.SearchMallOrMachinActivity;
import com.welridex.alliance.activity.VendingMachineActivity;
import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.adapter.StoreAdapter;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MachineBean;
import com.welridex.alliance.entity.PhysicalStoreBean;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.wxpay.Md5Util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

@SuppressLint("ValidFragment")
public class MapFragment extends BaseFragment implements BDLocationListener, BaiduMap.OnMarkerClickListener {
	private LocationClient locationClient;
	/**
	 * Static so the list screen can scope its place search to the city of the last location fix;
	 * it stays null until the first fix arrives.
	 */
	public static String city;
	BaiduMap baiduMap;
	private MapView mapView;
	private double latitude;
	private double longitude;
	private TextView titleView;
	private TextView addressView;
	private TextView distanceView;
	private EditText searchInput;
	private View storeView;
	private View takeView;
	private View vendingMachineView;
	/**
	 * Set by tapping a store marker and read by the store and contact buttons; it stays empty
	 * until a store is tapped.
	 */
	private String selectedUserId = "";
	private String selectedName = "";
	/**
	 * Non-null only after a place is chosen on the search screen (result 222); while set, stores
	 * farther than 3000 from it are skipped.
	 */
	private PoiInfo selectedPoi;

	View infoContainer;
	TranslateAnimation showAnimation;
	TranslateAnimation hideAnimation;
	private View bottomLayout;
	private MachineBean selectedMachine;

	// 返回附近实体店的数据
	public static List<PhysicalStoreBean> physicalStores;

	// 返回附近自动售货机的数据
	public static List<MachineBean> machines;

	/**
	 * Store markers keyed by the parsed `user_id`, so a store picked from the list can find its
	 * marker again.
	 */
	private Map<Integer, Marker> markersByUserId = new HashMap<Integer, Marker>();
	/**
	 * Machine markers keyed by equipment code, looked up when a machine is picked from the list.
	 */
	Map<String, Marker> markersByCode = new HashMap<String, Marker>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = View.inflate(getContext(), R.layout.slayout_map_fragment, null);
		bindViews(v);
		initAnimations();

		initLocation();
		startLocating();

		return v;

	}

	private void initLocation() {
		// Requests GPS at high accuracy, in `bd09ll` coordinates with the address included, so
		// `getCity()` is filled; a scan span of 0 asks for one fix rather than periodic updates.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(0);
		locationClient = new LocationClient(getContext());
		locationClient.registerLocationListener(this);
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
	}

	private Animation.AnimationListener animationListener = new MapAnimationListener(this);

	private void initAnimations() {
		// Slides the panel from its resting place down by 100% of its own height over 500 ms;
		// `showAnimation` runs the reverse path, and both report to the same listener.
		hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1);
		hideAnimation.setDuration(500);
		hideAnimation.setAnimationListener(animationListener);
		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		showAnimation.setDuration(500);
		showAnimation.setAnimationListener(animationListener);
	}

	private void moveMapTo(double latitude, double longitude) {
		Log.d(TAG, latitude + "\n" + longitude);
		LatLng point = new LatLng(latitude, longitude);
		// Every pan uses a fixed zoom of 12, so it also resets any zoom the user set.
		MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(12.0f).build());
		baiduMap.setMapStatus(status);
	}

	private void bindViews(View v) {
		mapView = (MapView) v.findViewById(R.id.map_view);
		// This fragment is the click listener for the close, tab, search and machine views, and
		// `onClick` tells them apart by view id.
		v.findViewById(R.id.iv_close).setOnClickListener(this);
		infoContainer = v.findViewById(R.id.ll_content);
		titleView = (TextView) v.findViewById(R.id.tv_title);
		addressView = (TextView) v.findViewById(R.id.tv_address);
		distanceView = (TextView) v.findViewById(R.id.tv_juli);
		searchInput = (EditText) v.findViewById(R.id.et_search_content);

		storeView = v.findViewById(R.id.tv_store);
		storeView.setOnClickListener(this);
		v.findViewById(R.id.tv_all).setOnClickListener(this);

		takeView = v.findViewById(R.id.tv_take);
		takeView.setOnClickListener(this);
		v.findViewById(R.id.iv_search).setOnClickListener(this);

		v.findViewById(R.id.ll_vending_machine).setOnClickListener(this);

		vendingMachineView = v.findViewById(R.id.ll_vending_machine);
		vendingMachineView.setOnClickListener(this);
		bottomLayout = v.findViewById(R.id.ll_bottom);

		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setOnMarkerClickListener(this);
	}

	public void startLocating() {
		locationClient.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		locationClient.unRegisterLocationListener(this);
		locationClient.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * `x` is taken as latitude and `y` as longitude, matching the call in `onReceiveLocation`.
	 */
	public void addMyLocationMarker(double x, double y) {
		LatLng point = new LatLng(x, y);
		BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.location_my_index);
		MarkerOptions options = new MarkerOptions().animateType(MarkerOptions.MarkerAnimateType.grow).position(point).icon(icon);
		baiduMap.addOverlay(options);
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// Stopping the client after the first fix keeps the markers and the nearby requests from
		// being repeated.
		dismissLoading();
		locationClient.stop();
		city = bdLocation.getCity();
		moveMapTo(bdLocation.getLatitude(), bdLocation.getLongitude());
		addMyLocationMarker(bdLocation.getLatitude(), bdLocation.getLongitude());
		latitude = bdLocation.getLatitude();
		longitude = bdLocation.getLongitude();

		// Both requests send longitude before latitude, as strings; the store request passes 0 and
		// the machine request passes 1 as their first numeric argument.
		HttpClieny.getInstance().getNearbyPhysicalList(0, "" + bdLocation.getLongitude(), "" + bdLocation.getLatitude(),
				new MapStoreCallback(this));
		HttpClient1.getInstance().getQueryEquipment("" + bdLocation.getLongitude(), "" + bdLocation.getLatitude(), 1, new MapDataCallback(this));
	}

	public void loadMachineMarkers(List<MachineBean> list) {
		// Markers are built off the main thread and handed back on it
		io.reactivex.Observable.just("1").map(new MapMarkerTask(this, list)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MapIntegerConsumer(this));
	}

	/**
	 * Requires `physicalStores` to be set already. Each marker carries its bean under "bean" so
	 * `onMarkerClick` can rebuild the panel. A bad coordinate or user id is swallowed and that
	 * store is skipped; if only the user id fails to parse, the marker stays on the map but is
	 * never recorded. A repeated user id overwrites the earlier map entry.
	 */
	final void addStoreMarkers() {
		for (PhysicalStoreBean store : physicalStores) {
			if (selectedPoi != null) {
				if (distanceTo(store) > 3000) {
					continue;
				}
			}
			try {
				// `location_y` is the latitude and `location_x` the longitude.
				LatLng point = new LatLng(Double.valueOf(store.getLocation_y()), Double.valueOf(store.getLocation_x()));
				BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.location_index);
				MarkerOptions options = new MarkerOptions().animateType(MarkerOptions.MarkerAnimateType.grow).position(point).icon(icon);
				Marker m = (Marker) baiduMap.addOverlay(options);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", store);
				m.setExtraInfo(bundle);
				markersByUserId.put(Integer.parseInt(store.getUser_id()), m);
			} catch (Exception e) {

			}
		}
	}

	private double distanceTo(PhysicalStoreBean store) {
		// The 1E06 default covers unparsable coordinates, so those stores always fail the 3000
		// cut-off while a place is selected.
		double distance = 1E06;
		try {
			distance = StoreAdapter.calculateDistance(selectedPoi.location.longitude, selectedPoi.location.latitude,
					Double.valueOf(store.getLocation_x()), Double.valueOf(store.getLocation_y()));
		} catch (Exception e) {
		}
		return distance;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		try {
			TextView textView = new TextView(getContext());
			textView.setText("导航");
			int padding = UiHelper2.getInstance().dpToPx(10);
			textView.setPadding(padding, padding, padding, padding);
			textView.setBackgroundResource(R.drawable.ditu);

			String loc_x, loc_y;

			Serializable bean = marker.getExtraInfo().getSerializable("bean");
			if (bean instanceof PhysicalStoreBean) {
				PhysicalStoreBean data = (PhysicalStoreBean) bean;
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(data.getName());
				addressView.setText(data.getAddress());
				// The store distance string is divided by 1000, so "2500" shows as "2.5km"; a
				// machine distance is shown unchanged.
				distanceView.setText(Float.valueOf(data.getDistance()) / 1000 + "km");
				selectedUserId = data.getUser_id();
				selectedName = data.getName();
				loc_x = data.getLocation_x();
				loc_y = data.getLocation_y();
				// 设置渲染,完善布局
				vendingMachineView.setVisibility(View.GONE);
				storeView.setVisibility(View.VISIBLE);
				takeView.setVisibility(View.VISIBLE);
				// With more than one store, the bottom bar is shown only when the tapped bean is
				// the same object as the first list element; with one store or none, its
				// visibility is left unchanged.
				if (physicalStores.size() > 1) {
					if (physicalStores.get(0) == data) {
						bottomLayout.setVisibility(View.VISIBLE);
					} else {
						bottomLayout.setVisibility(View.INVISIBLE);
					}
				}
			} else {
				selectedMachine = (MachineBean) bean;
				Log.d(TAG, "onMarkerClick: " + selectedMachine.getEquipmentName());
				titleView.setVisibility(View.VISIBLE);
				addressView.setText(selectedMachine.getAddress());
				titleView.setText(selectedMachine.getEquipmentName());
				distanceView.setText("距离" + selectedMachine.getDistance() + "km");

				loc_x = selectedMachine.getLng();
				loc_y = selectedMachine.getLat();

				vendingMachineView.setVisibility(View.VISIBLE);

				bottomLayout.setVisibility(View.VISIBLE);
				storeView.setVisibility(View.GONE);
				takeView.setVisibility(View.GONE);

			}
			// 导航
			InfoWindow.OnInfoWindowClickListener listener = new BaiduMapNavigateListener(this, loc_y, loc_x);
			LatLng latLng = marker.getPosition();
			InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(textView), latLng, -47, listener);
			baiduMap.showInfoWindow(infoWindow);
		} catch (Exception e) {
			Log.e(TAG, "onMarkerClick failed", e);
			return false;
		}

		// Animates only when the panel is hidden, so tapping a second marker while it is open just
		// replaces the text.
		if (!infoContainer.isShown()) {
			infoContainer.startAnimation(showAnimation);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		Intent intent;
		long time;
		switch (v.getId()) {
		case R.id.iv_close:
			infoContainer.startAnimation(hideAnimation);
			break;
		// The search and "all" buttons open the same screen with request code 123 and the current
		// fix; only search adds the typed text.
		case R.id.iv_search:
			new PhysicalStoreFragment();
			bundle = new Bundle();
			bundle.putBoolean("show_title", false);
			bundle.putDouble("latitude", latitude);
			bundle.putDouble("longitude", longitude);
			bundle.putString("search", searchInput.getText().toString());
			intent = new Intent(getContext(), SearchMallOrMachinActivity.class);
			intent.putExtra("bundle", bundle);
			startActivityForResult(intent, 123);
			break;
		case R.id.tv_store:
			time = System.currentTimeMillis();
			// The link carries the selected user id, the current time in milliseconds, and an MD5
			// digest of the user id, a fixed string and that same time, so the digest matches only
			// with that timestamp.
			startActivity(WebActivity1.createIntent(getContext(), "我的微商城", "http://wx.shop.example?f=" + selectedUserId + "&t=" + time + "&fromApp="
					+ Md5Util.md5(selectedUserId + "@YOUR_SALT." + time, "utf-8")));

			break;
		case R.id.tv_take:
			// Reuses the `startIntent` inherited from `BaseFragment` and only changes its target
			// class and extras.
			startIntent.setClass(getContext(), MessageDetailsActivity.class);
			startIntent.putExtra("user_id", selectedUserId);
			startIntent.putExtra("user_name", selectedName);
			startActivity(startIntent);
			break;
		case R.id.ll_vending_machine:
			intent = new Intent(getContext(), VendingMachineActivity.class);
			intent.putExtra("data", selectedMachine);
			startActivity(intent);
			break;
		case R.id.tv_all:

			 new PhysicalStoreFragment();
			 bundle = new Bundle();
			 bundle.putBoolean("show_title", false);
			 bundle.putDouble("latitude", latitude);
			 bundle.putDouble("longitude", longitude);
			 intent = new Intent(getContext(),SearchMallOrMachinActivity.class);
			 intent.putExtra("bundle", bundle);
			 startActivityForResult(intent, 123);
			break;

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		try{

			// Branches on the result code, not the request code: 123 is a store, 111 a machine and
			// 222 a place, matching the codes `MapListFragment` sets.
			if (resultCode == 123) {
				selectedPoi = null;
				PhysicalStoreBean store = (PhysicalStoreBean) data.getSerializableExtra("bean");
				moveMapTo(Double.valueOf(store.getLocation_y()), Double.valueOf(store.getLocation_x()));
				// Re-runs the marker tap so the panel opens as if the user had tapped the marker;
				// if no marker was recorded, the null marker is caught inside `onMarkerClick`.
				onMarkerClick(markersByUserId.get(Integer.parseInt(store.getUser_id())));
			} else if (resultCode == 111) {
				selectedPoi = null;
				MachineBean machine = (MachineBean) data.getSerializableExtra("bean");
				moveMapTo(Double.valueOf(machine.getLat()), Double.valueOf(machine.getLng()));
				onMarkerClick(markersByCode.get(machine.getEquipmentCode()));
			} else if (resultCode == 222) {
				selectedPoi = (PoiInfo) data.getParcelableExtra("bean");
				moveMapTo(selectedPoi.location.latitude, selectedPoi.location.longitude);


				// Runs before the place marker is added, so an exception here skips that marker
				// and falls through to the coordinate-error toast.
				refreshMarkerVisibility();
				try {
				LatLng latLng = new LatLng(selectedPoi.location.latitude, selectedPoi.location.longitude);
				BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.map_near_by);
				MarkerOptions options = new MarkerOptions().animateType(MarkerOptions.MarkerAnimateType.grow).position(latLng).icon(icon);
				Marker m = (Marker) baiduMap.addOverlay(options);
				}catch (Exception e){}
			}
		} catch (Exception e){
			// The toast shows from any thread and reports a coordinate error for any failure in
			// the branches above.
			ToastHelper.showAnyThread(getContext(),"经纬度错误！");
		}
	}

	/** 加完标注后重绘地图 */
	final void refreshMapView() {
		mapView.invalidate();
	}

	/**
	 * Hides every store and machine marker and then shows only the stores that pass the 3000
	 * filter, so machine markers stay hidden after a place is chosen. A store whose user id has no
	 * recorded marker throws, and the exception reaches the caller.
	 */
	private void refreshMarkerVisibility() {
		for (int userId : markersByUserId.keySet()) {
			markersByUserId.get(userId).setVisible(false);
		}
		for (String code : markersByCode.keySet()) {
			markersByCode.get(code).setVisible(false);
		}
		for (PhysicalStoreBean store : physicalStores) {
			if (selectedPoi != null) {
				if (distanceTo(store) > 3000) {
					continue;
				}
			}
			markersByUserId.get(Integer.parseInt(store.getUser_id())).setVisible(true);
		}
	}
}
