/*
 * Changes the tapped follow button's label to the followed text when OnResult is called; the view
 * must be a TextView for the cast to succeed.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.engine.HttpClieny;

class FollowCallback extends HttpClieny.CallBack {
    final ExpertAdapter adapter;
    final View view;

    FollowCallback(ExpertAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void OnResult(Object data) {
        ((TextView) view).setText("已关注");
    }
}
