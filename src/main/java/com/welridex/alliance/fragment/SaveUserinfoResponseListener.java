/*
 * Handles the reply to a user-info save. When the success field reads true, it copies the
 * fragment's cachedText onto the current user's background; error replies are ignored.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SaveUserinfoResponseListener implements VolleyUtils.ResponseCallback{

    final MyFragment2 fragment;
    SaveUserinfoResponseListener(MyFragment2 fragment){
        this.fragment=fragment;
    }
    @Override
    public void onResopnse(String response) {
        JSONObject response_json;
        try {
            response_json = new JSONObject(response);
            if (response_json.get("success").toString().equals("true")) {
                // Uses whatever cachedText holds when the reply arrives, so the fragment must have
                // set it before this point.
                MyApplication.currentUser.setBackground(fragment.cachedText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw reply is logged whether or not it parsed.
        LogUtil.log(response);
    }

    @Override
    public void onErrorResponse(String errorMessage) {

    }
}
