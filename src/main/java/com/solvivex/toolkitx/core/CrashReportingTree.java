package com.solvivex.toolkitx.core;

import android.util.Log;

import timber.log.Timber;

final class CrashReportingTree extends Timber.Tree {
    @Override
    public void log(int priority, String tag, String message) {
        // Only warnings and errors are forwarded to Crashlytics; lower priorities are dropped.
        if (priority == Log.ERROR || priority == Log.WARN) {
            com.crashlytics.android.a_2.a(priority, tag, message);
        }
    }
}
