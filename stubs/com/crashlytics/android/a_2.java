// Stand-in for the Crashlytics kit, under the short name the app calls (Crashlytics hands on
// here). Logged messages and exceptions go to android.util.Log and are kept in memory, where a
// test reads them; nothing is sent. Once a kit whose core is disabled is registered through
// Fabric, nothing more is kept.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.c.l;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends b.a.a.a.i {
    private static final String TAG = "Crashlytics";
    private static final List<String> MESSAGES = new ArrayList<>();
    private static final List<Throwable> EXCEPTIONS = new ArrayList<>();
    private static volatile a_2 registered;

    private final l core;

    public a_2(com.crashlytics.android.a.b_2 answers, com.crashlytics.android.b.a_2 beta, l core) {
        this.core = core;
    }

    @Override
    protected void onRegistered(Context context) {
        registered = this;
    }

    private static boolean recording() {
        a_2 kit = registered;
        return kit == null || !kit.core.isDisabled();
    }

    /** Logs a message with a priority and tag (tag may be null). */
    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, message);
        record(message);
    }

    /** Logs a message. */
    public static void a(String message) {
        Log.d(TAG, message);
        record(message);
    }

    /** Logs a caught exception. */
    public static void a(Throwable throwable) {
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

    /** Builder: a = Answers, b = Beta, c = core, d = builder of a core. */
    public static class a_3 {
        public com.crashlytics.android.a.b_2 a;
        public com.crashlytics.android.b.a_2 b;
        public l c;
        public l.a_2 d;
    }
}
