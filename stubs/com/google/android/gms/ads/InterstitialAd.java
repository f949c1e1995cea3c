// Stand-in for the mobile ads library's InterstitialAd (plain stand-in: no network, nothing shown
// full screen; showing is only recorded).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    /** The internal ad object the app reaches into. */
    public final Internal a = new Internal();
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The load completes later on the main thread. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> a.loaded = true);
    }

    public static final class Internal {
        private boolean loaded;
        /** How many times this ad was shown; read by tests. */
        public int timesShown;

        /** isLoaded: true once a load has completed and the ad was not shown since. */
        public boolean a() {
            return loaded;
        }

        /** show: records the showing; a loaded ad is used up by it. */
        public void c() {
            if (loaded) {
                loaded = false;
                timesShown++;
            }
        }
    }
}
