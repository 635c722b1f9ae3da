/*
 * Holds a single process-wide AnalyticsLogger that forwards AnalyticsEvent names to Firebase
 * Analytics. init must run first with a Context, or getAnalytics returns null; calling init again
 * replaces the logger.
 */
package com.galdetia.doraemon.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();
    private AnalyticsLogger analytics;

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public AnalyticsLogger getAnalytics() {
        return analytics;
    }

    public void init(Context context) {
        analytics = new AnalyticsLogger(context);
    }

    public class AnalyticsLogger {
        private FirebaseAnalytics firebase;

        public AnalyticsLogger(Context context) {
            firebase = FirebaseAnalytics.getInstance(context);
        }

        /**
         * Sends the event with no parameters, then echoes its name to logcat under the
         * AnalyticsUtils tag; logWithBundle alone writes no logcat line.
         */
        public void log(AnalyticsEvent event) {
            logWithBundle(event, null);
            String debugInfo = event.toString();
            Log.i("AnalyticsUtils", debugInfo);
        }

        public void logWithBundle(AnalyticsEvent event, Bundle bundle) {
            firebase.logEvent(event.toString(), bundle);
        }
    }
}
