package com.galdetia.doraemon.util;

import android.content.Context;

/**
 * The last good server answers, as JSON by key, shown when offline or when a call fails.
 */
public class PrefCache {

    /**
     * Null when nothing is cached under the key.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
