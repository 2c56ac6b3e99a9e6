/*
 * Fetches a friend-circle page without signing. Blog type, page and page size become decimal
 * strings, the AllianceApi call runs on the io scheduler, and the result reaches the DataCallback
 * on the Android main thread. loadFriendCircle and refreshFriendCircle differ only in the observer
 * they attach.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.api.AllianceApi;
import com.welridex.alliance.api.ApiClient;
import com.welridex.alliance.base.DataCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FriendCircleModel {


    public void loadFriendCircle(int blogType, int page, int pageShow, final DataCallback dataCallback) {

        FriendCircleObserver friendCircleObserver = new FriendCircleObserver(FriendCircleModel.this, dataCallback);

        AllianceApi service = ApiClient.getInstance().createService(AllianceApi.class);
        // Arguments are sent as plain strings in the order type, page, size, so
        // loadFriendCircle(1, 3, 20, cb) requests "1", "3", "20". No current user is needed.
        service.getFriendCircleList(blogType + "", page + "", pageShow + "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friendCircleObserver);
    }

    public void refreshFriendCircle(int blogType, int page, int pageShow, final DataCallback dataCallback) {

        FriendCircleRefreshObserver friendCircleObserver = new FriendCircleRefreshObserver(FriendCircleModel.this, dataCallback);

        AllianceApi service = ApiClient.getInstance().createService(AllianceApi.class);
        service.getFriendCircleList(blogType + "", page + "", pageShow + "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friendCircleObserver);
    }
}
