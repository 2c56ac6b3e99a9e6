/*
 * Keeps live activities in a private static list and also registers each one with the library
 * ActivityManager, so every add and remove updates both. The top activity is looked up through the
 * library. finishAllActivities walks only the local list.
 */
package com.welridex.alliance.util;

import android.app.Activity;

import com.carljay.cjlibrary.manager.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class AppActivityManager {

	private AppActivityManager() {

	}

	private static AppActivityManager instance;

	private static List<Activity> activityStack = new ArrayList<Activity>();

	/**
	 * Created on the first call. The list is static, so every caller shares the same one whether
	 * or not it goes through this instance.
	 */
	public static AppActivityManager getInstance() {
		if (null == instance) {
			instance = new AppActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		ActivityManager.addActivity(activity);
		activityStack.add(activity);
	}

	public Activity getTopActivity() {
		return ActivityManager.getTopActivity();
	}

	public void removeActivity(Activity activity) {
		ActivityManager.removeActivity(activity);
		activityStack.remove(activity);
	}

	public static void finishAllActivities(boolean isExit) {
		for (int i = 0; i < activityStack.size(); i++) {
			Activity activity = activityStack.get(i);
			if (activity != null) {
				activity.finish();
			}
		}
		// Finishing an activity does not remove it from the list. Only the exit path clears the
		// list, and it then ends the process with status 0.
		if (isExit) {
			activityStack.clear();
			activityStack = null;
			System.exit(0);
		}
	}
}
