/*
 * Drives the rate-this-app dialog of the AppRate library. It records an install date and
 * increments a launch counter in that library's preferences, then asks the library to check its
 * own conditions. The button pressed is logged to Firebase Analytics as a "rate" event tagged with
 * the caller's origin. Debuggable builds, and callers that pass rateEnabled false, return early,
 * so no launch is counted for them.
 */
package com.solvivex.toolkitx.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvivex.toolkitx.core.util.AppInfo;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.PreferenceHelper;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Shows the "rate this app" dialog based on the conditions
 */
public final class AppRater {
    /** The dialog options hold their listener only weakly; this keeps the last one alive. */
    private static OnClickButtonListener rateListener;

    public static void showRateDialog(final Activity activity, final String origin, boolean rateEnabled) {
        if (AppInfo.isDebuggable(activity) || !rateEnabled)
            return;
        AppRate rate = AppRate.with(activity);
        rate.c = activity.getResources().getInteger(R.integer.app_rate_days_limit);
        rate.d = activity.getResources().getInteger(R.integer.app_rate_times_limit);
        // The lambda captures origin and activity, so each call replaces the listener held in
        // rateListener with a new one.
        OnClickButtonListener listener = which -> sendRateFeedback(origin, activity, which);
        rateListener = listener;
        rate.b.q = new WeakReference<>(listener);

        // The install date is written only while the stored value is 0 (absent), so the first
        // counted call fixes it and later calls keep it.
        if (rate.a_5.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor editor = PreferenceHelper.getPreferencesEditor(rate.a_5);
            editor.putLong("android_rate_install_date", new Date().getTime());
            editor.apply();
        }
        Context context = rate.a_5;
        // The count rises on every call that passes the early return, whether or not the dialog is
        // then shown.
        int launchTimes = PreferenceHelper.getLaunchTimes(rate.a_5) + 1;
        SharedPreferences.Editor editor1 = PreferenceHelper.getPreferencesEditor(context);
        editor1.putInt("android_rate_launch_times", launchTimes);
        editor1.apply();
        // Runs after both writes; apply updates the in-memory preferences at once, so this check
        // sees the new launch count.
        AppRate.showRateDialogIfMeetsConditions(activity);
    }

    private static void sendRateFeedback(final String origin, Activity activity, int which) {
        String value;
        // Maps the Dialog button constants to event values; any other code is logged as "unknown".
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                value = "ok";
                break;
            case Dialog.BUTTON_NEGATIVE:
                value = "no";
                break;
            case Dialog.BUTTON_NEUTRAL:
                value = "later";
                break;
            default:
                value = "unknown";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("origin", origin);
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(activity).logEvent("rate", bundle);
    }

}
