// Stand-in for com.carljay.cjlibrary (helper.UiHelper), which no registry serves: resources of the bound application.
package com.carljay.cjlibrary.helper;

import android.content.Context;
import android.content.res.Resources;

import com.carljay.cjlibrary.client.CJClient;

public class UiHelper {

    private UiHelper() {
    }

    public static Context getContext() {
        return CJClient.mContext;
    }

    public static Resources getResources() {
        return CJClient.mContext.getResources();
    }

    public static float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
