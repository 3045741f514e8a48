/*
 * Thin wrappers over the Android log that print only while the static debugEnabled flag is true.
 */
package com.dorletia;

import android.util.Log;

public class AdLog {
    /**
     * Static booleans default to false, so nothing is logged until this is set.
     */
    public static boolean debugEnabled;

    public static void logDebug(String tag, String message) {
        if (debugEnabled) {
            // Concatenating with "" turns a null message into the text "null".
            Log.d(tag, "" + message);
        }
    }

    public static void logError(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, "" + message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, "" + message);
        }
    }

    public static void logWarning(String tag, String message) {
        if (debugEnabled) {
            Log.w(tag, "" + message);
        }
    }
}
