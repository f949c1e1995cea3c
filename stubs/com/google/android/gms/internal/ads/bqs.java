// Stand-in for the mobile ads library's builder of the settings client, under the short name the
// app calls (plain stand-in: the client is local, no remote service).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bqs {
    public bqs(bqm clientApi, Context context) {
    }

    /** Creates the settings client (a bse). */
    public Object a(Context context, boolean remoteOnly) {
        return new bse();
    }
}
