// Stand-in for the remote-config fetch request, under the short name the app calls. The
// stand-in's backend needs nothing from it.
package com.google.android.gms.internal.d;

import android.content.Context;

public final class bf {
    public bf(Context context) {
    }
}
