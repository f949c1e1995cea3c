// Stand-in for Fabric (the crash-reporting kit host): registering kits makes them the ones the
// static Crashlytics calls use. No network.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    /** Registers each kit. */
    public static void with(Context context, Kit... kits) {
        // Kits register at once here and nothing is returned; the library's with returns the
        // Fabric instance.
        for (Kit kit : kits) {
            kit.onRegistered(context.getApplicationContext());
        }
    }
}
