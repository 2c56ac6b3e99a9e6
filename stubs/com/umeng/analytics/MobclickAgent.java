// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the served versions
// (com.umeng.analytics:analytics 6.x, com.umeng.sdk:analytics 7.x) lack onEventBegin/onEventEnd, which the app calls. Events are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent " + eventId + " " + label);
    }

    public static void onEventBegin(Context context, String eventId, String label) {
        Log.d(TAG, "onEventBegin " + eventId + " " + label);
    }

    public static void onEventEnd(Context context, String eventId, String label) {
        Log.d(TAG, "onEventEnd " + eventId + " " + label);
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "onKillProcess");
    }
}
