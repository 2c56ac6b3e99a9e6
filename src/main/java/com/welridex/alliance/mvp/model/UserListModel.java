/*
 * Fetches signed user lists from AllianceApi in four variants. Each variant pairs one of two
 * endpoints with its own observer, so each UI action gets its own result routing. Every method
 * signs memberId together with level as text, runs the request on the RxJava io scheduler and
 * hands the result to its observer on the Android main thread. The observer then calls the
 * DataCallback.
 */
package com.welridex.alliance.mvp.model;

import com.welridex.alliance.api.AllianceApi;
import com.welridex.alliance.api.ApiClient;
import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.UserListBean;
import com.welridex.alliance.sign.Signer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserListModel {

    public void getUserList(String memberId, int level, DataCallback<UserListBean> callback){
        // The int level becomes a string by concatenation before signing, so 3 gives "3". Because
        // observeOn follows subscribeOn, the callback can safely touch views.
        ApiClient.getInstance().createService(AllianceApi.class)
               .getUserZjOffline(Signer.sign(memberId,""+level))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserListObserver(this, callback));
    }

    public void getUserPage(String memberId, int level, DataCallback<UserListBean> callback){
        ApiClient.getInstance().createService(AllianceApi.class)
                .getUserJjOffline(Signer.sign(memberId,""+level))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserListPageObserver(this, callback));
    }

    /**
     * Sends the same getUserZjOffline request as getUserList; only the observer that receives the
     * result differs.
     */
    public void getUserListRefresh(String memberId, int level, DataCallback<UserListBean> callback){
        ApiClient.getInstance().createService(AllianceApi.class)
                .getUserZjOffline(Signer.sign(memberId,""+level))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserListRefreshObserver(this, callback));
    }

    /**
     * Sends the same getUserJjOffline request as getUserPage, with a different observer.
     */
    public void getUserPageRefresh(String memberId, int level, DataCallback<UserListBean> callback){
        ApiClient.getInstance().createService(AllianceApi.class)
                .getUserJjOffline(Signer.sign(memberId,""+level))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserListRefreshPageObserver(this, callback));
    }

}
