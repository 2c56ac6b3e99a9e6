/*
 * Receives a list response for ClassifyFragment and parses it into a Result. When the fragment's
 * firstLoad flag is set it replaces the adapter's items; otherwise it appends them.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class ClassifyCallback implements StringResultCallback{

    final ClassifyFragment fragment;
    ClassifyCallback(ClassifyFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onAccepted(String responseBody) {
        try {
            Result result = (Result) ResponseParser.fromJson(responseBody, new TimeLimitShopListType(this).getType());
            if (fragment.firstLoad) {//更新数据
                fragment.adapter.setItems((List) result.getData());
            } else {
                fragment.adapter.addItems((List) result.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try whether or not parsing failed, so the spinner stops even on a
        // malformed body; onRejected stops it without touching the data.
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRejected(String message) {
        fragment.refreshLayout.setRefreshing(false);
    }
}
