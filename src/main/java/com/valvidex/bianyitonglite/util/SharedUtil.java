/*
 * Static wrapper over one private preferences file named config. init must run before any get or
 * put, and BaseActivity calls it in onCreate; apply updates memory at once and writes to disk in
 * the background.
 */
package com.valvidex.bianyitonglite.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, such as the login state and the access token.
 */
public class SharedUtil {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key gives "", never null.
        return sp.getString(key, "");
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
