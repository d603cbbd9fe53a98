/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent key-value store on the app's SharedPreferences, so values survive a restart. A key
 * may be any object (the app passes its Common.Keys constants) and is stored under its
 * toString(). Getters return the default when the key is unset or holds another type.
 */
public class SharedPreference {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String get(Context context, Object key, String defaultValue) {
        try {
            return preferences(context).getString(key.toString(), defaultValue);
        } catch (Exception e) {
            DebugLog.loge(e);
            return defaultValue;
        }
    }

    public static void set(Context context, Object key, String value) {
        preferences(context).edit().putString(key.toString(), value).apply();
    }

    /**
     * Same as set(Context, key, value) with the app-wide UtilityMain.mContext. Nothing is stored
     * (only logged) while that context is unset.
     */
    public static void set(Object key, String value) {
        if (UtilityMain.mContext == null) {
            DebugLog.loge("SharedPreference.set(" + key + ") without a context: UtilityMain is not built");
            return;
        }
        set(UtilityMain.mContext, key, value);
    }

    public static int getInt(Context context, Object key, int defaultValue) {
        try {
            return preferences(context).getInt(key.toString(), defaultValue);
        } catch (Exception e) {
            DebugLog.loge(e);
            return defaultValue;
        }
    }

    public static void setInt(Context context, Object key, int value) {
        preferences(context).edit().putInt(key.toString(), value).apply();
    }

    public static boolean getBoolean(Context context, Object key, boolean defaultValue) {
        try {
            return preferences(context).getBoolean(key.toString(), defaultValue);
        } catch (Exception e) {
            DebugLog.loge(e);
            return defaultValue;
        }
    }

    public static void setBoolean(Context context, Object key, boolean value) {
        preferences(context).edit().putBoolean(key.toString(), value).apply();
    }
}
