/*
 * Reads and writes single values in the private SharedPreferences file share_data. The typed
 * getter or setter is chosen from the runtime class of the value or default. Writes and clears go
 * through ApplyCompat, which uses the asynchronous apply when Editor has it and otherwise falls
 * back to the synchronous commit.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.Method;

public class PreferenceUtils {

    /**
     * Types other than String, Integer, Boolean, Float and Long are stored as their toString()
     * text, so they read back only with a String default. A null value reaches that last branch
     * and throws NullPointerException.
     */
    public static void putValue(Context mContext, String key, Object value) {

        SharedPreferences preferences = mContext.getSharedPreferences("share_data",
                Context.MODE_PRIVATE);

        Editor editor = preferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
        	editor.putString(key, value.toString());
        }
        ApplyCompat.applyEditor(editor);
    }

    /**
     * The default's class picks the getter; for example, a default of 0 calls getInt. A stored
     * value of another type makes SharedPreferences throw ClassCastException. A null or
     * unsupported default returns null without reading anything.
     */
    public static Object getValue(Context mContext, String key, Object defValue) {
        SharedPreferences preferences = mContext.getSharedPreferences("share_data",
                Context.MODE_PRIVATE);
        // 缺省值是String类型
        if (defValue instanceof String) {
            return preferences.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return preferences.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return preferences.getLong(key, (Long) defValue);
        } else {
            return null;
        }

    }

    /**
     * Removes every key in share_data.
     */
    public static void clearValues(Context mContext) {
        SharedPreferences pref = mContext.getSharedPreferences("share_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        ApplyCompat.applyEditor(editor);
    }

    private static class ApplyCompat {
        /**
         * Looked up once, when ApplyCompat is first used. It is null if Editor has no apply
         * method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            Method ret = null;
            try {
                ret = Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return ret;
        }

        /**
         * A missing method, or any exception while invoking apply, falls through to commit, so the
         * edit is then written synchronously.
         */
        public static void applyEditor(Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (Exception e) {
            }
            editor.commit();
        }

    }
}
