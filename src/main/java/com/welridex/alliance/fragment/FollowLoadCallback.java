/*
 * Parses the followed-item list reply into Result<List<MyCollection>>. It fills the fragment's
 * adapter and count label, and shows or hides the fragment's empty view depending on the outcome.
 */
package com.welridex.alliance.fragment;

import android.util.Log;
import android.view.View;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.MyCollection;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class FollowLoadCallback extends TaskHandler {


    final FollowCommodityFragment fragment;

    FollowLoadCallback(FollowCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucess(String result) {
        try {

            Log.e(fragment.tag, result);
            // The TypeToken subclass keeps the generic arguments at runtime, which a plain class
            // literal could not carry. The cast to the result type is unchecked.
            Result<List<MyCollection>> result1 = (Result<List<MyCollection>>) ResponseParser.fromJson(result, new FollowListTypeToken(this).getType());
            if (result1.getData() != null) {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.adapter.setItems(result1.getData());
                // The label shows the adapter's count after the replace, followed by 件; for
                // example, 12 items give "12件".
                fragment.followNumView.setText(fragment.adapter.getCount() + "件");
            } else {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }


}
