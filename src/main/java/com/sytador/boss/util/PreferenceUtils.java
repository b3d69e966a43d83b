/*
 * Static wrapper over the app's default SharedPreferences: init stores the instance, and the typed
 * getters and setters read or write that instance. The setters use apply(), so a value is readable
 * at once while the disk write happens later.
 */
package com.sytador.boss.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {
    /**
     * Null until init; BossApplication.onCreate calls init before anything reads preferences.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void setPrefString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void setPrefBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Reading a key stored with another type throws ClassCastException rather than returning
     * defValue.
     */
    public static int getPrefInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void setPrefInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
