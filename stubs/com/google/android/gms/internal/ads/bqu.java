// Stand-in for the mobile ads library's holder of the client API factory, under the short name the
// app calls (plain stand-in).
package com.google.android.gms.internal.ads;

public final class bqu {
    private static final bqm CLIENT_API = new bqm();

    private bqu() {
    }

    /** The client API factory. */
    public static bqm b() {
        return CLIENT_API;
    }
}
