/*
 * Loads a hot post detail and goods info. loadHotPostDetail sends a URL-encoded topic id, and
 * loadGoodsInfo sends a value signed from the goods id and the current user id. Each call runs on
 * the io scheduler and reports on the Android main thread through its own observer.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.api.AllianceApi;
import com.welridex.alliance.api.ApiClient;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.sign.Signer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PostGoodsModel {

    public void loadHotPostDetail(String topicId, final DataCallback dataCallback) {

        HotPostDetailObserver hotPostDetailObserver = new HotPostDetailObserver(PostGoodsModel.this, dataCallback);

        AllianceApi service = ApiClient.getInstance().createService(AllianceApi.class);
        service.getTopicByTopicId(Signer.urlEncode(topicId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotPostDetailObserver);
    }

    public void loadGoodsInfo(String goodsId, DataCallback dataCallback) {

        GoodsInfoObserver goodsInfoObserver = new GoodsInfoObserver(PostGoodsModel.this, dataCallback);

        AllianceApi service = ApiClient.getInstance().createService(AllianceApi.class);
        // Signer.sign gets the goods id before the user id. MyApplication.currentUser must be set
        // before this call, or reading its id throws NullPointerException.
        service.getProductInfo(Signer.sign(goodsId, MyApplication.currentUser.getUser_id()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsInfoObserver);
    }
}
