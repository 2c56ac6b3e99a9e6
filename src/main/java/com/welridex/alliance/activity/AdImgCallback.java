/*
 * Parses a JSON response into a list of ad images and copies the first entry's code name and
 * descriptions into the free-shipping activity's targetType and targetValue fields. Any parse or
 * lookup failure is caught and printed, and the fields keep their earlier values.
 */
package com.welridex.alliance.activity;

import android.util.Log;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class AdImgCallback extends TaskHandler {
    AdImgCallback(FreeShippingActivity freeShippingActivity)
    {
        activity=freeShippingActivity;
    }
    final   FreeShippingActivity activity;
    @Override
    public void onSucess(String json)
    {
        Log.e("包邮:", json);
        try {
            // The token's getType() carries the full generic type Result<List<AdImg>>, which the
            // erased Result class alone cannot express.
            Result result = ResponseParser.fromJson(json,
                    new AdImgListType(this).getType());
            if (result.getData() != null) {
                // An empty list makes get(0) throw; the catch below absorbs it, so neither field
                // changes.
                AdImg adImg = (AdImg) ((List) result.getData()).get(0);
                activity.targetType = adImg.getCode_name();
                // targetValue takes the descriptions in either branch; only targetType depends on
                // the code name.
                if (adImg.getCode_name().equals("0")) {
                    activity.targetValue = adImg.getDescriptions();
                } else {
                    activity.targetValue = adImg.getDescriptions();
                }
            }
            Log.e(activity.TAG, activity.targetValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
