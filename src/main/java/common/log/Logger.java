/*
 * Writes debug and error lines to logcat under one fixed tag.
 */
package common.log;

import android.util.Log;

/**
 * Small log helper of the map screens: debug lines with optional String.format arguments, and
 * error lines.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    /** Logs the message, formatted with the arguments when there are any. */
    public static void log(String message, Object... args) {
        // With no arguments the message is logged as is, so a '%' in it is never read as a format.
        // A null message logs as "null" in both methods.
        Log.d(TAG, args.length == 0 ? String.valueOf(message) : String.format(message, args));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
