// Stand-in for FirebaseApp: one app per process, made on first use. No network.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** Returns the app, making it on the first call. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // Never null in this stub, unlike the library, which gives null when the app's resources
        // hold no Firebase options.
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    /** The app made by initializeApp(Context). */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
