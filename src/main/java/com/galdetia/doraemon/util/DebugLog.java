/*
 * Wraps Log.d, Log.i and Log.w so that a message is written only while AppConfig.debug is true;
 * the flag is checked on every call, and when it is false the call does nothing.
 */
package com.galdetia.doraemon.util;

import android.util.Log;

import com.galdetia.doraemon.config.AppConfig;

public class DebugLog {

    public static void logDebug(String tag, String message) {
        if (AppConfig.debug) {
            Log.d(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (AppConfig.debug) {
            Log.i(tag, message);
        }
    }

    public static void logWarn(String tag, String message) {
        if (AppConfig.debug) {
            Log.w(tag, message);
        }
    }
}
