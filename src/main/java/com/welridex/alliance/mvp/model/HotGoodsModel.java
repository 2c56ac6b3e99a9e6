/*
 * Fetches the hot goods list, a request with no parameters or signing. The AllianceApi call runs
 * on the io scheduler, and a new HotGoodsObserver receives the result on the Android main thread
 * for the DataCallback.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.api.AllianceApi;
import com.welridex.alliance.api.ApiClient;
import com.welridex.alliance.base.DataCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HotGoodsModel {

    public void loadHotGoods(DataCallback dataCallback) {

        HotGoodsObserver hotGoodsObserver = new HotGoodsObserver(HotGoodsModel.this, dataCallback);

        AllianceApi service = ApiClient.getInstance().createService(AllianceApi.class);
        service.getHotGoodsList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotGoodsObserver);
    }
}
