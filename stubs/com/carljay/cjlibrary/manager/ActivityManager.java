// Stand-in for com.carljay.cjlibrary (manager.ActivityManager), which no registry serves: the stack of open activities.
package com.carljay.cjlibrary.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    private static final List<Activity> ACTIVITIES = new ArrayList<Activity>();

    private ActivityManager() {
    }

    public static void addActivity(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** The most recently added activity still open, or null. */
    public static Activity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }
}
