/*
 * Fetches the user sum for an order string. Signer URL-encodes the order, the AllianceApi call
 * runs on the io scheduler, and a new UserSumObserver receives the result on the Android main
 * thread for the DataCallback.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.api.AllianceApi;
import com.welridex.alliance.api.ApiClient;
import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.sign.Signer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserSumModel {

    public void loadUserSum(String order, final DataCallback dataCallback) {

        UserSumObserver userSumObserver = new UserSumObserver(UserSumModel.this, dataCallback);

        AllianceApi service = ApiClient.getInstance().createService(AllianceApi.class);
        service.getUserOfflineNum(Signer.urlEncode(order))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userSumObserver);
    }
}
