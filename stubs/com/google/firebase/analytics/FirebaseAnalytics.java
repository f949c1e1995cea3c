// Stand-in for FirebaseAnalytics: one per process; logged events are kept in memory (the last
// 100, oldest first), where a test reads them. Nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final int KEPT_EVENTS = 100;
    private static FirebaseAnalytics instance;

    /** Measurement client; the app reaches through it to turn on debug measurement. */
    public final Measurement a = new Measurement();
    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Any name is kept here, while the library checks event names (length, characters, reserved
     * prefixes) and drops invalid events.
     */
    public synchronized void logEvent(String name, Bundle params) {
        if (events.size() == KEPT_EVENTS) {
            events.remove(0);
        }
        // A copy, so later changes to the caller's bundle do not change the record.
        events.add(Pair.create(name, params == null ? null : new Bundle(params)));
    }

    /** The logged events (name, params), oldest first. */
    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    public static final class Measurement {
        public final Service h_2 = new Service();
    }

    public static final class Service {
        public final Config a = new Config();
    }

    public static final class Config {
        public DebugSettings d() {
            return new DebugSettings();
        }
    }

    public static final class DebugSettings {
        /** Turns on debug measurement; nothing is measured here, so there is nothing to turn on. */
        public void v() {
        }
    }
}
