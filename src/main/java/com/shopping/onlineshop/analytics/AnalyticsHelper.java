package com.shopping.onlineshop.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Screen sessions and UI events for analytics. A plain stand-in for Google Analytics reporting:
 * sessions and events are written to the log.
 */
public class AnalyticsHelper {
    private static final String TAG = "AnalyticsHelper";
    private static long sessionStart;

    public static void startSession(Activity activity) {
        sessionStart = System.currentTimeMillis();
        Log.i(TAG, "session start " + activity.getClass().getSimpleName());
    }

    public static void stopSession(Activity activity) {
        Log.i(TAG, "session stop " + activity.getClass().getSimpleName() + " after "
                + (System.currentTimeMillis() - sessionStart) + " ms");
    }

    public static void trackEvent(Context context, String category, String action, Long value, String label) {
        Log.i(TAG, "event " + category + " / " + action + " / " + label + (value == null ? "" : " / " + value));
    }
}
