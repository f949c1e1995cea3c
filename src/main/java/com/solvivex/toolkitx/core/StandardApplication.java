/*
 * Sets up the application process. Debuggable builds get StrictMode logging, Crashlytics started
 * through Fabric and a Timber debug tree, while other builds plant CrashReportingTree, so only
 * warnings and errors reach Crashlytics. Every build then wraps the base context with LocaleHelper
 * and applies the stored night_mode preference as the default night mode.
 */
package com.solvivex.toolkitx.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.beta.Beta;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvivex.toolkitx.core.util.LocaleHelper;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import timber.log.Timber;

public class StandardApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // penaltyLog only writes violations to the log; it does not crash the app.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
            Context applicationContext = getApplicationContext();
            Kit[] kits = new Kit[1];
            Crashlytics.Builder crashlyticsBuilder = new Crashlytics.Builder();
            CrashlyticsCore.Builder coreBuilder = new CrashlyticsCore.Builder();
            coreBuilder.a = true;
            CrashlyticsCore core = coreBuilder.build();
            // On a fresh builder c is still null when checked, and it is assigned just below.
            // After that, the d branch would throw whenever d is set, and the fallback at 425 is
            // not reached.
            if (crashlyticsBuilder.c != null) {
                throw new IllegalStateException("CrashlyticsCore Kit already set.");
            }
            crashlyticsBuilder.c = core;
            if (crashlyticsBuilder.d != null) {
                if (crashlyticsBuilder.c != null) {
                    throw new IllegalStateException("Must not use Deprecated methods delay(), disabled(), listener(), pinningInfoProvider() with core()");
                }
                crashlyticsBuilder.c = crashlyticsBuilder.d.build();
            }
            if (crashlyticsBuilder.a == null) {
                crashlyticsBuilder.a = new Answers();
            }
            if (crashlyticsBuilder.b == null) {
                crashlyticsBuilder.b = new Beta();
            }
            if (crashlyticsBuilder.c == null) {
                crashlyticsBuilder.c = new CrashlyticsCore();
            }
            // The three builder fields go into one Crashlytics kit, which Fabric.with starts on
            // the application context.
            kits[0] = new Crashlytics(crashlyticsBuilder.a, crashlyticsBuilder.b, crashlyticsBuilder.c);
            Fabric.with(applicationContext, kits);
            FirebaseAnalytics.getInstance(getApplicationContext()).a.h_2.a.d().v();
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new CrashReportingTree());
        }
        LocaleHelper.wrapContext(getBaseContext());
        // A missing night_mode preference counts as false, which gives MODE_NIGHT_NO.
        int nightMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("night_mode", false) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        AppCompatDelegate.setDefaultNightMode(nightMode);
        AppCompatDelegate.l();
    }
}
