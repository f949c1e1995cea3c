package com.solvivex.toolkitx.core;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

final class CrashReportingTree extends c.a.a_2.b_2 {
    @Override
    public void a(int priority, String tag, String message) {
        // Only warnings and errors are forwarded to Crashlytics; lower priorities are dropped.
        if (priority == Log.ERROR || priority == Log.WARN) {
            Crashlytics.log(priority, tag, message);
        }
    }
}
