// Stand-in for Fabric (the crash-reporting kit host), under the short name the app calls:
// registering kits makes them the ones the static Crashlytics calls use. No network.
package b.a.a.a;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    /** Fabric.with: registers each kit. */
    public static void a(Context context, i... kits) {
        for (i kit : kits) {
            kit.onRegistered(context.getApplicationContext());
        }
    }
}
