// Stand-in for the Crashlytics kit. Logged messages and exceptions go to android.util.Log and are
// kept in memory, where a test reads them; nothing is sent. Once a kit whose core is disabled is
// registered through Fabric, nothing more is kept.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.beta.Beta;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.List;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static final List<String> MESSAGES = new ArrayList<>();
    private static final List<Throwable> EXCEPTIONS = new ArrayList<>();
    private static volatile Crashlytics registered;

    private final CrashlyticsCore core;

    public Crashlytics(Answers answers, Beta beta, CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    protected void onRegistered(Context context) {
        registered = this;
    }

    private static boolean recording() {
        Crashlytics kit = registered;
        return kit == null || !kit.core.isDisabled();
    }

    /** Logs a message with a priority and tag (tag may be null). */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, message);
        record(message);
    }

    /** Logs a message. */
    public static void log(String message) {
        // The message also goes to logcat here; in the library this one-argument form only keeps
        // it for the next crash report.
        Log.d(TAG, message);
        record(message);
    }

    /** Logs a caught exception. */
    public static void logException(Throwable throwable) {
        Log.w(TAG, "logged exception", throwable);
        if (recording()) {
            synchronized (EXCEPTIONS) {
                EXCEPTIONS.add(throwable);
            }
        }
    }

    private static void record(String message) {
        if (recording()) {
            synchronized (MESSAGES) {
                MESSAGES.add(message);
            }
        }
    }

    /** The messages kept so far, oldest first. */
    public static List<String> loggedMessages() {
        synchronized (MESSAGES) {
            return new ArrayList<>(MESSAGES);
        }
    }

    /** The exceptions kept so far, oldest first. */
    public static List<Throwable> loggedExceptions() {
        synchronized (EXCEPTIONS) {
            return new ArrayList<>(EXCEPTIONS);
        }
    }

    /** a = Answers, b = Beta, c = core, d = builder of a core. */
    public static class Builder {
        public Answers a;
        public Beta b;
        public CrashlyticsCore c;
        public CrashlyticsCore.Builder d;
    }
}
