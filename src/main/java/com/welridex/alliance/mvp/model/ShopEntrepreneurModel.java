/*
 * Loads shop power and entrepreneurship data for one member. For each, Signer URL-encodes the
 * member id, the call runs on the io scheduler, and the result is reported on the Android main
 * thread. ShopPowerObserver passes shop power on unchecked, while entrepreneurship arrives wrapped
 * in BaseResult and ShopEntrepreneurshipObserver separates success from failure.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.api.AllianceApi;
import com.welridex.alliance.api.ApiClient;
import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.sign.Signer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShopEntrepreneurModel {

    public void loadShopPower(String memberId, final DataCallback dataCallback) {

        ShopPowerObserver shopPowerObserver = new ShopPowerObserver(this, dataCallback);

        AllianceApi service = ApiClient.getInstance().createService(AllianceApi.class);
        service.getUserShopPlugin(Signer.urlEncode(memberId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopPowerObserver);
    }

    public void loadEntrepreneurship(String memberId, final DataCallback dataCallback) {

        ShopEntrepreneurshipObserver userListObserver = new ShopEntrepreneurshipObserver(this, dataCallback);

        AllianceApi service = ApiClient.getInstance().createService(AllianceApi.class);
        // This is the same endpoint EntrepreneurshipModel calls, with an observer that handles
        // results the same way.
        service.getEnterpriseHomeNum(Signer.urlEncode(memberId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userListObserver);
    }
}
