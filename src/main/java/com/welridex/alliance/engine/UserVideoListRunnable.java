/*
 * Fetches one page of videos for the given user id and posts the list parsed by parseSpokesmanList
 * to the callback through the client's handler.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.sign.Signer;

import java.util.HashMap;
import java.util.Map;

class UserVideoListRunnable implements Runnable {
    /**
     * 获取用户视频列表
     */

    private final HttpClieny client;
    /**
     * Taken from the caller rather than from the signed-in user, so this can list another user's
     * videos and needs no currentUser.
     */
    private final String user_id;
    private final int page;
    private final HttpClieny.CallBack callBack;

    UserVideoListRunnable(HttpClieny client, HttpClieny.CallBack callBack, String user_id, int page) {
        this.client = client;
        this.callBack = callBack;
        this.user_id = user_id;
        this.page = page;
    }

    @Override
    public void run() {
        HttpClieny.MyRunnable mMyRunnable = client.new MyRunnable<>();
        mMyRunnable.setCallBack(callBack);

        Map<String, String> mapSoap = new HashMap<String, String>();
        // The user id and page are signed together into one parameter.
        mapSoap.put("md5getUserVideoList", Signer.sign(user_id, page + ""));

        String requestUrl = "http://api.shop.example/ttt/SpokesManEvent/getUserVideoList";
        String result = client.mHttpClient.requestWithParams(requestUrl, mapSoap);
        mMyRunnable.setData(client.mJsonUtils.parseSpokesmanList(result));
        client.mHandler.post(mMyRunnable);
    }
}
