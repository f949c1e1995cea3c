// Stand-in for the mobile ads library's client API factory, under the short name the app calls
// (plain stand-in).
package com.google.android.gms.internal.ads;

public final class bqm {
    bqm() {
    }
}
