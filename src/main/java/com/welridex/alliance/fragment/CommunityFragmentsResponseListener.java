/*
 * Parses a JSON response into a Result holding a list of community models. On success with data,
 * it replaces the adapter's models with the new list and keeps that list on the fragments object.
 * Error messages are shown as a toast.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.util.List;

class CommunityFragmentsResponseListener implements VolleyUtils.ResponseCallback {
    final CommunityFragments fragments;

    CommunityFragmentsResponseListener(CommunityFragments communityFragments) {
        this.fragments = communityFragments;
    }

    @Override
    public void onResopnse(String response) {
        try {
            // The TypeToken subclass carries the full generic type, so the parser can build
            // CommunityModel elements instead of untyped maps.
            Result result = (Result) ResponseParser.fromJson(response, new CommunityModelResultToken(this).getType());
            if (result.isSuccess() && result.getData() != null) {
                this.fragments.models = (List) result.getData();
                // Clearing first makes this a replacement, not an append.
                this.fragments.adapter.getModels().clear();
                this.fragments.adapter.addModels(this.fragments.models);
            }
        } catch (Exception e) {
            // Any parse or cast failure is only printed, and the adapter keeps its old models.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(String message) {
        ToastUtils.showToast(this.fragments.getActivity(), message);
    }
}
