package com.welridex.alliance.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Implements the Baidu location SDK listener for the new shipping address screen. For each
 * received location it reads the province, city and address but stores nothing on the activity.
 */
class ShippingLocationListener implements BDLocationListener {
	final NewAddShippingAddressActivity activity;
	ShippingLocationListener(NewAddShippingAddressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceiveLocation(BDLocation bdlocation)
    {
        bdlocation.getProvince();
        bdlocation.getCity();
        bdlocation.getAddress();
    }
}
