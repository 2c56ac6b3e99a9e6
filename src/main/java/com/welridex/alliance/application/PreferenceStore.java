/*
 * Wraps one private SharedPreferences file named config; get and put are aliases of getString and
 * putString.
 */
package com.welridex.alliance.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置存储（登录名、密码、登录方式、各类缓存串），保存在私有的 SharedPreferences 文件里。
 * 未保存过的字符串读出为 ""，布尔值读出为 false。
 */
public class PreferenceStore {

    private SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the file is saved, so
        // each put has reached storage when it returns.
        preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
