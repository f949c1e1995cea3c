/*
 * Static helpers that send Firebase Analytics events with a bundle of parameters and report
 * exceptions to both Timber and Crashlytics.
 */
package com.solvivex.toolkitx.core.analytics;

import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

public final class Analytics {
    /**
     * Logs view_item with the name as item_id.
     */
    public static void logViewItem(Context context, String itemName, String origin) {
        Bundle bundle = new Bundle(new Bundle());
        bundle.putString("item_id", itemName);
        // Null or empty origins are left out of the bundle rather than logged as blank values.
        if ((origin != null) && !origin.equals("")) {
            bundle.putString("origin", origin);
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("view_item", bundle);
    }

    public static void logException(final Exception e) {
        // The exception goes to both the local Timber log and Crashlytics.
        Timber.e(e);
        Crashlytics.logException(e);
    }

    /**
     * Logs a url event with the destination URL, plus the origin only when it is neither null nor
     * empty.
     */
    public static void logUrlOpen(Context context, String url, String origin) {
        Bundle bundle = new Bundle(new Bundle());
        bundle.putString("destination", url);
        if ((origin != null) && !origin.equals("")) {
            bundle.putString("origin", origin);
        }
        FirebaseAnalytics.getInstance(context).logEvent("url", bundle);
    }
}
