/*
 * Requests the current user's signed getUserCustMoneyBalance page. loadFondsDetail and
 * refreshFondsDetail build the same call and differ only in the observer they attach,
 * FondsDetailObserver or FondsDetailRefreshObserver. Both run the call on the io scheduler and
 * report on the Android main thread.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.api.AllianceApi;
import com.welridex.alliance.api.ApiClient;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.sign.Signer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FondsDetailModel {

    public void loadFondsDetail(int pageShow, int page, final DataCallback dataCallback) {

        FondsDetailObserver fondsDetailObserver = new FondsDetailObserver(FondsDetailModel.this, dataCallback);

        AllianceApi service = ApiClient.getInstance().createService(AllianceApi.class);
        // Signer.sign gets page before pageShow, the reverse of the parameter order:
        // loadFondsDetail(10, 2, cb) signs the user id, "2", "10". MyApplication.currentUser must
        // be set before this call, or reading its id throws NullPointerException.
        service.getUserCustMoneyBalance(Signer.sign(MyApplication.currentUser.getUser_id(), page + "", pageShow + ""))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fondsDetailObserver);
    }

    public void refreshFondsDetail(int pageShow, int page, DataCallback dataCallback) {
        FondsDetailRefreshObserver fondsDetailObserver = new FondsDetailRefreshObserver(FondsDetailModel.this, dataCallback);

        AllianceApi service = ApiClient.getInstance().createService(AllianceApi.class);
        // Uses the same argument order and precondition as loadFondsDetail.
        service.getUserCustMoneyBalance(Signer.sign(MyApplication.currentUser.getUser_id(), page + "", pageShow + ""))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fondsDetailObserver);
    }
}
