/*
 * Timber tree for non-debuggable builds that forwards only warning and error log lines to
 * Crashlytics and drops all others.
 */
package com.solvivex.toolkitx.core;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

final class CrashReportingTree extends Timber.Tree {
    @Override
    public void log(int priority, String tag, String message) {
        if (priority == Log.ERROR || priority == Log.WARN) {
            Crashlytics.log(priority, tag, message);
        }
    }
}
