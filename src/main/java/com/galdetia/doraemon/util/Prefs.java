package com.galdetia.doraemon.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept across starts (session id, chosen store). Only "string" values are used.
 */
public class Prefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static String getValue(Context context, String key, String type) {
        return prefs(context).getString(key, null);
    }

    public static void save(Context context, String key, String value, String type) {
        prefs(context).edit().putString(key, value).apply();
    }
}
