/*
 * Turns a loaded ad list into the fragment's carousel. The ads are stored on the fragment, and
 * each ad's code value becomes one carousel entry in the same order. The carousel then gets its
 * data, then the fragment as its callback, and is started last.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.AdImg;

import java.util.ArrayList;
import java.util.List;

class CommunityAdCallback extends HttpClieny.CallBack {
    final CommunityListFragment fragment;

    CommunityAdCallback(CommunityListFragment communityListFragment) {
        this.fragment = communityListFragment;
    }

    @Override
    public void OnResult(Object obj) {
        // The result is cast to a list without a check, so any other object throws
        // ClassCastException here.
        setAds((List) obj);
    }

    public void setAds(List<AdImg> list) {
        this.fragment.ads = list;
        int size = list.size();
        // Filling in list order keeps carousel index i matched to fragment.ads index i.
        List<String> arrayList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            arrayList.add(list.get(i).getCode_value());
        }
        this.fragment.carousel.setData(arrayList);
        this.fragment.carousel.setCallBack(this.fragment);
        this.fragment.carousel.start();
    }
}
