/*
 * Handles the server reply to deleting a followed item. It reads the JSON "success" field, shows a
 * toast with the outcome on the fragment's activity, and on success tells the fragment's adapter
 * to redraw.
 */
package com.welridex.alliance.fragment;

import org.json.JSONObject;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastHelper;

class FollowDeleteCallback extends TaskHandler {

    final FollowCommodityFragment fragment;

    FollowDeleteCallback(FollowCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucess(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // optString returns an empty string when the field is absent, so a missing field
            // counts as a failure. A reply that is not JSON throws and also ends in the failure
            // toast.
            if (obj.optString("success").equals("true")) {
                ToastHelper.show(fragment.getActivity(), "删除成功 ");
                fragment.adapter.notifyDataSetChanged();
            } else {
                ToastHelper.show(fragment.getActivity(), "删除失败 ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(fragment.getActivity(), "删除失败 ");
        }
    }
}
