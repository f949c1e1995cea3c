// Stand-in for the mobile ads library's logging helper, under the short name the app calls; it
// logs to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class aag {
    private static final String TAG = "Ads";

    private aag() {
    }

    /** Logs that a call to the ads client failed, at the given Log priority. */
    public static void a(int priority) {
        Log.println(priority, TAG, "Ads client call failed.");
    }

    /** Logs an error with its cause. */
    public static void a(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
