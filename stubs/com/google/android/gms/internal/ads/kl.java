// Stand-in for the mobile ads library's mediation adapter creator, under the short name the app
// calls (plain stand-in: no adapters).
package com.google.android.gms.internal.ads;

public final class kl {
    public kl() {
    }
}
