// Stand-in for the mobile ads library's AdRequest (plain stand-in: no ads are served, no network).
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        /** The stand-in serves no ads, so there is nothing to mark. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
