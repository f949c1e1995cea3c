// Stand-in for the mobile ads library's AdListener (plain stand-in: no ads are served).
package com.google.android.gms.ads;

public class AdListener {
    /** Called on the main thread once a load has completed. */
    public void onAdLoaded() {
    }
}
