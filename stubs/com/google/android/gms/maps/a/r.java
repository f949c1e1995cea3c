// Stand-in for the Maps my-location-button listener interface, under the short name the app calls.
package com.google.android.gms.maps.a;

public interface r {
    boolean a();
}
