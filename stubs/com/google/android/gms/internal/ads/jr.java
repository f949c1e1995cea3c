// Stand-in for the mobile ads library's flag/measurement setup, under the short name the app calls
// (plain stand-in: there is nothing to set up).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

public final class jr {
    private jr() {
    }

    /** Sets up the SDK's settings for the app; the stand-in keeps none. */
    public static void a(Context context, String appId, Bundle settings) {
    }
}
