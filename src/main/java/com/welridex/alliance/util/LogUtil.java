/*
 * Routes every logging call through one private println that checks a single global switch before
 * writing to Android's Log. The many public methods differ only in priority, in tag (a fixed
 * default, a caller's tag, or a Context's class name), and in an optional text prefix. Because the
 * switch is a public static field, changing it at runtime turns all output on or off at once.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.util.Log;

import com.welridex.alliance.BuildConfig;

/**
 * 日志工具类，enabled 为 false 时什么都不输出
 */
public class LogUtil {

	/**
	 * Starts out equal to the build's DEBUG flag; any code may reassign it while the app runs.
	 */
	public static boolean enabled = BuildConfig.DEBUG;

	private static final String TAG = "alliance";

	/**
	 * String.valueOf turns a null message into the text "null", because Log.println does not
	 * accept a null message.
	 */
	private static void println(int priority, String tag, String msg) {
		if (enabled) {
			Log.println(priority, tag, String.valueOf(msg));
		}
	}

	/**
	 * For example, an activity class named MainActivity logs under the tag MainActivity; a null
	 * context falls back to the default tag.
	 */
	private static String tagOf(Context context) {
		return context == null ? TAG : context.getClass().getSimpleName();
	}

	public static void log(String msg) {
		println(Log.INFO, TAG, msg);
	}

	public static void log(String tag, String msg) {
		println(Log.INFO, tag, msg);
	}

	public static void log(Context context, String msg) {
		println(Log.INFO, tagOf(context), msg);
	}

	public static void print(String msg) {
		println(Log.INFO, TAG, msg);
	}

	public static void d(String msg) {
		println(Log.DEBUG, TAG, msg);
	}

	public static void debug(String msg) {
		println(Log.DEBUG, TAG, msg);
	}

	public static void debug(String tag, String msg) {
		println(Log.DEBUG, tag, msg);
	}

	public static void debug(Context context, String msg) {
		println(Log.DEBUG, tagOf(context), msg);
	}

	public static void logDebug(String msg) {
		println(Log.DEBUG, TAG, msg);
	}

	public static void i(String msg) {
		println(Log.INFO, TAG, msg);
	}

	public static void i(String tag, String msg) {
		println(Log.INFO, tag, msg);
	}

	public static void info(String msg) {
		println(Log.INFO, TAG, msg);
	}

	public static void info(String tag, String msg) {
		println(Log.INFO, tag, msg);
	}

	public static void info(Context context, String msg) {
		println(Log.INFO, tagOf(context), msg);
	}

	public static void logInfo(String tag, String msg) {
		println(Log.INFO, tag, msg);
	}

	public static void logWithTag(String tag, String msg) {
		println(Log.INFO, tag, msg);
	}

	/**
	 * 记录用户点了哪一项
	 */
	public static void logEvent(String event) {
		// The text is prefixed with "event: " so these lines can be picked out of the shared tag.
		println(Log.INFO, TAG, "event: " + event);
	}

	public static void logPath(String path) {
		println(Log.INFO, TAG, "path: " + path);
	}

	/**
	 * Verbose lines are often filtered out by default log viewers, so these may not appear even
	 * when logging is enabled.
	 */
	public static void verbose(String msg) {
		println(Log.VERBOSE, TAG, msg);
	}

	public static void logTrace(String msg) {
		println(Log.VERBOSE, TAG, msg);
	}

	public static void warn(String tag, String msg) {
		println(Log.WARN, tag, msg);
	}

	public static void e(String msg) {
		println(Log.ERROR, TAG, msg);
	}

	public static void e(String tag, String msg) {
		println(Log.ERROR, tag, msg);
	}

	public static void error(String msg) {
		println(Log.ERROR, TAG, msg);
	}
}
