/*
 * Sets up the process when the application starts. Debuggable builds get StrictMode logging,
 * Crashlytics through Fabric and a Timber debug tree. Every build applies the stored night mode
 * preference and enables vector drawables from resources.
 */
package com.kb.android.toolkit;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.beta.Beta;
import com.crashlytics.android.core.CrashlyticsCore;
import com.kb.android.toolkit.context.ContextHelper;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import timber.log.Timber;

public class StandardApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // The debuggable flag comes from the installed application info, so non-debuggable builds
        // skip this whole block.
        boolean isDebug = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        if (isDebug) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());

            // The kit is assembled by hand. A core built with its a flag set goes on the builder,
            // and the builder's checks reject a second core or a mix with the d builder. Missing
            // Answers, Beta or core parts get default instances before the single Crashlytics kit
            // is handed to Fabric.
            Context context = getApplicationContext();
            Kit[] kits = new Kit[1];
            Crashlytics.Builder builder = new Crashlytics.Builder();
            CrashlyticsCore.Builder coreBuilder = new CrashlyticsCore.Builder();
            coreBuilder.a = true;
            CrashlyticsCore core = coreBuilder.build();
            if (builder.c != null) {
                throw new IllegalStateException("CrashlyticsCore Kit already set.");
            }
            builder.c = core;
            if (builder.d != null) {
                if (builder.c != null) {
                    throw new IllegalStateException("Must not use Deprecated methods delay(), disabled(), listener(), pinningInfoProvider() with core()");
                }
                builder.c = builder.d.build();
            }
            if (builder.a == null) {
                builder.a = new Answers();
            }
            if (builder.b == null) {
                builder.b = new Beta();
            }
            if (builder.c == null) {
                builder.c = new CrashlyticsCore();
            }
            kits[0] = new Crashlytics(builder.a, builder.b, builder.c);
            Fabric.with(context, kits);

            Timber.plant(new Timber.DebugTree());
        }

        ContextHelper.wrap(getBaseContext());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The "night_mode" preference defaults to false, so the first launch is in day mode.
        // Because this runs in the application's onCreate, before any activity is created, every
        // activity starts in the stored mode.
        boolean nightMode = prefs.getBoolean("night_mode", false);
        AppCompatDelegate.setDefaultNightMode(!nightMode ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
