// Stand-in for Crashlytics under its full name; the work is done by the kit a_2.
package com.crashlytics.android;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        a_2.a(throwable);
    }

    public static void a(String message) {
        a_2.a(message);
    }
}
