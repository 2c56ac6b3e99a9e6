/*
 * Fetches entrepreneurship data for one member. Signer URL-encodes the id, the AllianceApi call
 * runs on the io scheduler, and an EntrepreneurshipObserver receives the BaseResult on the Android
 * main thread and reports to the DataCallback.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.api.AllianceApi;
import com.welridex.alliance.api.ApiClient;
import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.sign.Signer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class EntrepreneurshipModel {

    public void loadEntrepreneurship(String memberId, final DataCallback dataCallback) {

        EntrepreneurshipObserver userListObserver = new EntrepreneurshipObserver(EntrepreneurshipModel.this, dataCallback);

        AllianceApi service = ApiClient.getInstance().createService(AllianceApi.class);
        service.getEnterpriseHomeNum(Signer.urlEncode(memberId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userListObserver);
    }
}
