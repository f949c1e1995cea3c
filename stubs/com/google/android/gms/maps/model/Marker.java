// Stand-in for the Maps Marker: its state lives in the delegate `a`.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.a.i;

public final class Marker {
    public final i a;

    public Marker(i delegate) {
        a = delegate;
    }

    public LatLng getPosition() {
        return a.position;
    }
}
