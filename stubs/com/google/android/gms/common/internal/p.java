// Stand-in for the Play services Preconditions helper, under the short name the app calls.
package com.google.android.gms.common.internal;

public final class p {
    private p() {
    }

    /** checkState: IllegalStateException with the message when the condition is false. */
    public static void a(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /** checkArgument: IllegalArgumentException with the message when the condition is false. */
    public static void b(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
