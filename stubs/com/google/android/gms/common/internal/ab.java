// Stand-in for Play services' Preconditions, under the short name the app calls.
package com.google.android.gms.common.internal;

import android.os.Looper;

public final class ab {
    private ab() {
    }

    /** checkMainThread: throws IllegalStateException with the message off the main thread. */
    public static void b(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
