// Stand-in for the Maps map-click listener interface, under the short name the app calls.
package com.google.android.gms.maps.a;

import com.google.android.gms.maps.model.LatLng;

public interface j {
    void a(LatLng latLng);
}
