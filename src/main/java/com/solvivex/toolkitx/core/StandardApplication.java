package com.solvivex.toolkitx.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import b.a.a.a.i;

import com.crashlytics.android.c.l;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvivex.toolkitx.core.util.LocaleHelper;

import timber.log.Timber;

public class StandardApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // StrictMode and the debug logging tree are installed only for debuggable builds; other
        // builds get CrashReportingTree instead.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
            Context applicationContext = getApplicationContext();
            i[] kits = new i[1];
            com.crashlytics.android.a_2.a_3 crashlyticsBuilder = new com.crashlytics.android.a_2.a_3();
            l.a_2 coreBuilder = new l.a_2();
            coreBuilder.a = true;
            l core = coreBuilder.a();
            // The builder accepts the core only once; a second assignment throws.
            if (crashlyticsBuilder.c != null) {
                throw new IllegalStateException("CrashlyticsCore Kit already set.");
            }
            crashlyticsBuilder.c = core;
            if (crashlyticsBuilder.d != null) {
                if (crashlyticsBuilder.c != null) {
                    throw new IllegalStateException("Must not use Deprecated methods delay(), disabled(), listener(), pinningInfoProvider() with core()");
                }
                crashlyticsBuilder.c = crashlyticsBuilder.d.a();
            }
            // Unset parts get defaults, so the constructor below never receives null.
            if (crashlyticsBuilder.a == null) {
                crashlyticsBuilder.a = new com.crashlytics.android.a.b_2();
            }
            if (crashlyticsBuilder.b == null) {
                crashlyticsBuilder.b = new com.crashlytics.android.b.a_2();
            }
            if (crashlyticsBuilder.c == null) {
                crashlyticsBuilder.c = new l();
            }
            kits[0] = new com.crashlytics.android.a_2(crashlyticsBuilder.a, crashlyticsBuilder.b, crashlyticsBuilder.c);
            b.a.a.a.c_2.a(applicationContext, kits);
            FirebaseAnalytics.getInstance(getApplicationContext()).a.h_2.a.d().v();
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new CrashReportingTree());
        }
        LocaleHelper.wrapContext(getBaseContext());
        // Night mode comes from the "night_mode" preference. It is off when the preference was
        // never stored, and it is applied before any activity starts.
        int nightMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("night_mode", false) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        AppCompatDelegate.setDefaultNightMode(nightMode);
        AppCompatDelegate.l();
    }
}
