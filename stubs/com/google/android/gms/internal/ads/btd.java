// Stand-in for the mobile ads library's MobileAds singleton, under the short name the app calls
// (plain stand-in: no network).
package com.google.android.gms.internal.ads;

public final class btd {
    /** Lock under which the client is created. */
    public static final Object a = new Object();
    private static final btd INSTANCE = new btd();

    /** The settings client; null until initialized. */
    public bse b;

    private btd() {
    }

    /** The single instance. */
    public static btd a() {
        return INSTANCE;
    }
}
